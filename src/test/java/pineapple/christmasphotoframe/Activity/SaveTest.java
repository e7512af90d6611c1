package pineapple.christmasphotoframe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import pineapple.christmasphotoframe.R;
import unnamed.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    @Before
    public void setUp() {
        host.Host.install();
    }

    @Test
    public void saveWritesThePictureAndOpensTheSavedScreen() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("path", photo.getAbsolutePath()).putExtra("pathposition", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_save).performClick();

        File saved = new File(Environment.getExternalStorageDirectory(), "Christmas Photo Frame/Img" + Utils.savedImageId + ".png");
        assertTrue(saved.length() > 1024);
        Bitmap picture = BitmapFactory.decodeFile(saved.getAbsolutePath());
        // The composition: the photo's blue in the middle, the frame (not the photo) at the edge.
        assertEquals(MainActivity.strw.getWidth(), picture.getWidth());
        int middle = picture.getPixel(150, 200);
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 50);
        assertTrue(Color.blue(picture.getPixel(2, 2)) < 100);
        assertEquals(activity.getString(R.string.save_msg), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Saveimageview.class.getName(), next.getComponent().getClassName());
        // The saved screen shows the picture just written.
        Saveimageview screen = Robolectric.buildActivity(Saveimageview.class, next).setup().get();
        ImageView view = screen.findViewById(R.id.save_img_view);
        assertEquals(picture.getWidth(), ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
