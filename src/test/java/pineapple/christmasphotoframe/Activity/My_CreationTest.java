/*
 * Checks the My Creations screen against a pictures folder filled before the activity exists.
 * writePng puts files of chosen names and sizes on disk, then setup() builds the screen, and the
 * test checks the grid's contents, a full-screen dialog on click, and the back button.
 */
package pineapple.christmasphotoframe.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

import pineapple.christmasphotoframe.R;
import pineapple.christmasphotoframe.TestPictures;
import pineapple.christmasphotoframe.Splash.AdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class My_CreationTest {
    @Before
    public void setUp() {
        host.Host.install();
    }

    /** A noisy picture, so its PNG is well above 1 KB; size 1 gives a tiny one. */
    void writePng(String name, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[size * size];
        // Seeding with the size makes the noise repeat from run to run for a given size.
        Random random = new Random(size);
        for (int i = 0; i < pixels.length; i++) {
            // OR-ing 0xFF000000 makes every pixel fully opaque while its low 24 bits vary. Random
            // colours compress badly, which keeps the 700-pixel PNGs large.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        // The stride equals size because the rows sit back to back in pixels.
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        TestPictures.write("Christmas Photo Frame/" + name, bitmap);
    }

    @Test
    public void listsSavedPicturesShowsOneFullScreenAndGoesHome() throws Exception {
        // Img3 is a single pixel, so it is too small. notes.txt is written as a picture but has
        // the wrong extension. That leaves Img1 and Img2.
        writePng("Img1.png", 700);
        writePng("Img2.jpg", 700);
        writePng("Img3.png", 1);
        writePng("notes.txt", 100);

        My_Creation activity = Robolectric.buildActivity(My_Creation.class).setup().get();
        GridView grid = activity.findViewById(R.id.lv_my_creation);
        // Only the pictures above 1 KB with a picture extension are listed.
        assertEquals(2, grid.getAdapter().getCount());
        // Each cell holds its picture decoded at half size.
        ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
        // The 700-pixel picture halved gives 350.
        assertEquals(350, cell.getDrawable().getIntrinsicWidth());

        // Position 1 is the second listed picture. The dialog it shows is the latest dialog.
        grid.performItemClick(cell, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_image)).getDrawable());

        // One click both starts AdActivity and finishes this screen.
        activity.findViewById(R.id.back).performClick();
        assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
