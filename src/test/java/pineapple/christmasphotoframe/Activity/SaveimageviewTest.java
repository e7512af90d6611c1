/*
 * Checks the screen that shows the last saved picture. The screen finds the file through
 * Utils.savedImageId, shares it as a content Uri wrapped in a chooser, and leaves by its home
 * button or toolbar. The file and the id are both set before the activity is built, so the picture
 * seen after setup() is this one.
 */
package pineapple.christmasphotoframe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pineapple.christmasphotoframe.R;
import pineapple.christmasphotoframe.TestPictures;
import unnamed.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveimageviewTest {
    @Before
    public void setUp() {
        host.Host.install();
    }

    @Test
    public void showsSharesAndLeavesTheSavedPicture() throws Exception {
        // The name Img-42.png pairs with the id -42. The name follows the same Img + id + .png
        // pattern that SaveTest reads back.
        TestPictures.write("Christmas Photo Frame/Img-42.png", TestPictures.plain(120, 80, Color.RED));
        Utils.savedImageId = -42;

        Saveimageview activity = Robolectric.buildActivity(Saveimageview.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.save_img_view)).getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        // (60, 40) is the middle of the 120x80 picture.
        assertEquals(Color.RED, shown.getPixel(60, 40));

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is shared as a content Uri, not a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("pineapple.christmasphotoframe.frame.nature.provider", uri.getAuthority());
        // The Uri resolves, through the app's provider, to the saved picture.
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        // Reading the Uri through the ContentResolver shows it maps back to the red file.
        assertEquals(Color.RED, shared.getPixel(0, 0));

        activity.findViewById(R.id.home).performClick();
        assertEquals(My_Creation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The toolbar click finishes the screen instead of starting another one.
        activity.findViewById(R.id.save_view_toolbar).performClick();
        assertTrue(activity.isFinishing());
    }
}
