/*
 * Drives the editor's save button from click to file. The first test saves the plain blue photo in
 * its frame and checks the file, the toast and the Saveimageview screen that opens. It then adds a
 * sticker and a text, saves again, and follows the home button to My Creations. The second test
 * puts a file where the folder should be and expects a failure toast and no new screen.
 */
package pineapple.christmasphotoframe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import pineapple.christmasphotoframe.R;
import pineapple.christmasphotoframe.TestPictures;
import unnamed.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        // A 300x400 solid blue photo, handed to MainActivity through the intent that
        // TestPictures.editor returns.
        File photo = TestPictures.write("photo.png", TestPictures.plain(300, 400, Color.BLUE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, TestPictures.editor(photo)).setup().get();

        activity.findViewById(R.id.btn_save).performClick();

        // The file name is built from Utils.savedImageId after the click, so the test follows
        // whatever id the save chose.
        File saved = new File(Environment.getExternalStorageDirectory(), "Christmas Photo Frame/Img" + Utils.savedImageId + ".png");
        // Over 1024 bytes is also what My Creations needs before it lists a file, so the final
        // count of 2 depends on it.
        assertTrue(saved.length() > 1024);
        Bitmap picture = BitmapFactory.decodeFile(saved.getAbsolutePath());
        // The composition: the photo's blue in the middle, the frame (not the photo) at the edge.
        assertEquals(MainActivity.strw.getWidth(), picture.getWidth());
        // Thresholds rather than exact colours leave room for scaling or blending of the photo in
        // the composition.
        int middle = picture.getPixel(150, 200);
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 50);
        // The pixel at (2, 2) is in the frame's border, where the photo's strong blue must not
        // show.
        assertTrue(Color.blue(picture.getPixel(2, 2)) < 100);
        assertEquals(activity.getString(R.string.save_msg), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so later calls see only newer
        // starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Saveimageview.class.getName(), next.getComponent().getClassName());
        // The saved screen shows the picture just written.
        Saveimageview screen = Robolectric.buildActivity(Saveimageview.class, next).setup().get();
        ImageView view = screen.findViewById(R.id.save_img_view);
        assertEquals(picture.getWidth(), ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        // A sticker and a text are part of the next picture; My Creations lists both saves.
        activity.findViewById(R.id.btn_sticker).performClick();
        HorizontalListView stickers = activity.findViewById(R.id.stickers_list);
        // Tapping the first thumbnail adds a sticker to the next composition.
        stickers.performItemClick(stickers.getChildAt(0), 0, 0);
        activity.findViewById(R.id.btn_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Happy");
        dialog.findViewById(R.id.okay).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        // The second save has moved savedImageId on, so this is a different file in the same
        // folder.
        Bitmap second = BitmapFactory.decodeFile(new File(saved.getParentFile(), "Img" + Utils.savedImageId + ".png").getAbsolutePath());
        assertFalse(second.sameAs(picture));
        // The same corner pixel shows the frame is unchanged, so the difference comes from the
        // sticker and the text.
        assertEquals(picture.getPixel(2, 2), second.getPixel(2, 2));
        screen.findViewById(R.id.home).performClick();
        // The intent started by the home button is replayed to build My_Creation, whose grid must
        // count both saves.
        My_Creation creations = Robolectric.buildActivity(My_Creation.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(2, creations.gridView.getAdapter().getCount());
    }

    @Test
    public void aFailedWriteIsNotReportedAsSaved() throws Exception {
        File photo = TestPictures.write("photo.png", TestPictures.plain(300, 400, Color.BLUE));
        // A file where the pictures' folder should be: the picture cannot be written.
        TestPictures.write("Christmas Photo Frame", TestPictures.plain(1, 1, Color.BLUE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, TestPictures.editor(photo)).setup().get();

        activity.findViewById(R.id.btn_save).performClick();

        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // Null means no screen was started after the failed write.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
