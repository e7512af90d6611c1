/*
 * Robolectric tests that drive the photo editor as a user would: each opens it through FramePicker
 * with a 200x100 picture whose left half is red and right half blue, then checks the photo layer,
 * the frame layer and the card holding them. Colours at known pixels show which picture or frame
 * is on screen, and the shared Utils.selectedFramePosition and selectedFilterPosition record what
 * was picked. The tests cover the frames and effects tabs, replacing the photo from the gallery,
 * flipping, folding the bottom panel and the discard dialog on back. Most steps run the main
 * looper for half a second so posted work has finished before the checks.
 */
package pineapple.christmasphotoframe.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pineapple.christmasphotoframe.Galary.GalleryView;
import pineapple.christmasphotoframe.R;
import pineapple.christmasphotoframe.Splash.AdActivity;
import pineapple.christmasphotoframe.TestPictures;

import unnamed.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private File photo;

    @Before
    public void setUp() throws Exception {
        host.Host.install();
        // 200x100: left half red, right half blue.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(bitmap).drawRect(100, 0, 200, 100, blue);
        // Written to a new file in setUp before each test, through TestPictures.
        photo = TestPictures.write("photo.png", bitmap);
    }

    /** As a user: the frame picker with the photo, a tap on the first frame, then the editor. */
    private MainActivity openEditor() {
        // The picker gets only the picture extra, no mode, and a tap on its first frame starts the
        // editor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FramePicker.class).putExtra("picture", photo.getPath());
        FramePicker picker = Robolectric.buildActivity(FramePicker.class, intent).setup().get();
        shadowOf((GridView) picker.findViewById(R.id.frame_grid)).performItemClick(0);
        // The editor is built from the intent the picker started, so it receives the same extras a
        // real tap sends.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // Runs work the editor posts during setup before any test looks at its views.
        idle();
        return activity;
    }

    private static void idle() {
        // Moves the paused main looper's clock 500 ms ahead and runs every task due by then,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Bitmap shown(ImageView view) {
        // Casts to BitmapDrawable, so the pixel checks only work while the view shows a bitmap.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private Bitmap asset(int frame) throws Exception {
        // Frame numbers here count from 1: asset(1) opens frame_original/frame_1.png, the file for
        // key "1" through Utils.getFrameName.
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("frame_original/frame_" + frame + ".png"));
    }

    /**
     * Builds a MotionEvent from x,y pairs, one pointer per pair with ids 0 and 1; two numbers give
     * a one-finger event and four a two-finger one.
     */
    private static MotionEvent touch(int action, float... xy) {
        int[] ids = {0, 1};
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < coords.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, device, edge flags, source and flags are all zero and both precisions
        // 1, leaving only the action and pointers to matter.
        return MotionEvent.obtain(0, 0, action, coords.length, ids, coords, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] matrix(ImageView view) {
        float[] values = new float[9];
        // The nine values follow Matrix order, so MTRANS_X and MSCALE_X index the horizontal shift
        // and scale.
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void opensWithThePhotoUnderTheFrameFittedAndMovable() throws Exception {
        MainActivity activity = openEditor();
        Zoonimageview photoView = activity.touchimageView;
        // Pixel (10, 50) lies in the red left half, so red means the photo shows unflipped.
        assertEquals(Color.RED, shown(photoView).getPixel(10, 50));
        // The first frame was tapped, so the frame layer's corner pixel must equal asset 1's.
        assertEquals(asset(1).getPixel(0, 0), shown(activity.frame).getPixel(0, 0));
        // The photo's layer lies under the frame's and fills the frame's pixel size.
        ViewGroup str = activity.findViewById(R.id.str);
        assertSame(str, activity.frame.getParent());
        assertTrue(str.indexOfChild(activity.re_user) < str.indexOfChild(activity.frame));
        // The product must be 120000, the area of a frame 300 by 400 pixels.
        assertEquals(300 * 400, photoView.getWidth() * photoView.getHeight());
        // The card is scaled to fit the screen's width and the room above the bottom panels.
        CardView card = activity.frameCard;
        float scale = card.getScaleX();
        assertTrue(scale < 1);
        // The card is centred: two side offsets plus the scaled width equal the layout width
        // within a pixel, e.g. width 320 and scale 0.8 give 240 for the card and 40 for the
        // offset.
        assertEquals(activity.findViewById(R.id.mainlayout).getWidth(), 2 * card.getTranslationX() + 300 * scale, 1);
        // The scaled card's bottom edge must sit at or above the top of the bottom panel.
        assertTrue(card.getTranslationY() + 400 * scale <= activity.findViewById(R.id.fullBottom).getTop());
        // One finger moves the photo, two fingers zoom it.
        float[] before = matrix(photoView);
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 70, 60));
        // A 20-pixel drag to the right must move the photo's horizontal translation by exactly 20.
        assertEquals(before[Matrix.MTRANS_X] + 20, matrix(photoView)[Matrix.MTRANS_X], 0.01);
        // A second pointer goes down at index 1, 100 pixels right of the first finger.
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 70, 60, 170, 60));
        // Moving the second finger to x 270 doubles the gap between fingers from 100 to 200, so
        // the scale must double.
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 70, 60, 270, 60));
        assertEquals(before[Matrix.MSCALE_X] * 2, matrix(photoView)[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void framesTabAndFramePickerChangeTheFrame() throws Exception {
        MainActivity activity = openEditor();
        activity.findViewById(R.id.btn_frame).performClick();
        idle();
        RecyclerView list = activity.frame_rec;
        // Four frames are listed, as many as the keys in Utils.frameList.
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 2 is the third frame, so the frame layer must then match asset 3.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.frame_thumb_img).performClick();
        idle();
        assertEquals(2, Utils.selectedFramePosition);
        assertEquals(asset(3).getPixel(0, 0), shown(activity.frame).getPixel(0, 0));
        int accent = activity.getColor(R.color.colorAccent);
        // The tapped cell's background becomes the accent colour while the others stay
        // transparent.
        assertEquals(accent, ((ColorDrawable) list.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) list.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());

        // This button opens FramePicker for a result in mode 2 with request code 12; the picker's
        // result is then delivered back to the editor by hand.
        activity.findViewById(R.id.downloadbtn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FramePicker.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(2, request.intent.getIntExtra("mode", 0));
        assertEquals(12, request.requestCode);
        FramePicker picker = Robolectric.buildActivity(FramePicker.class, request.intent).setup().get();
        shadowOf((GridView) picker.findViewById(R.id.frame_grid)).performItemClick(3);
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Position 3 in the picker is the fourth frame, so the frame layer must now match asset 4.
        assertEquals(asset(4).getPixel(0, 0), shown(activity.frame).getPixel(0, 0));
    }

    @Test
    public void effectsTabAppliesTheTappedFilter() throws Exception {
        MainActivity activity = openEditor();
        activity.findViewById(R.id.btn_filter).performClick();
        idle();
        RecyclerView.Adapter adapter = activity.frame_rec.getAdapter();
        // Expected filter class names as GPUImage<name>Filter by position; entry 0 goes unused
        // because the loop starts at 1, and Red, Green and Blue all use the RGB filter.
        String[] filters = {"", "Gamma", "GaussianBlur", "Grayscale", "Exposure", "Hue", "Vignette", "SepiaTone", "RGB", "RGB",
                "RGB", "Monochrome", "Sharpen", "Emboss", "Lookup", "Haze", "Sketch", "ColorInvert"};
        StringBuilder names = new StringBuilder();
        // Holders are created and bound straight through the adapter so that every position gets
        // one, not only those the list has laid out.
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[adapter.getItemCount()];
        for (int i = 0; i < holders.length; i++) {
            holders[i] = adapter.createViewHolder(activity.frame_rec, 0);
            adapter.bindViewHolder(holders[i], i);
            names.append(((TextView) holders[i].itemView.findViewById(R.id.txt_effect)).getText()).append(' ');
            assertTrue(((ImageView) holders[i].itemView.findViewById(R.id.recycleImage)).getDrawable() != null);
        }
        assertEquals("Original Gamma Blur Gray Exposure Hue Vignette Sepia Red Green Blue Mono Sharpen Emboss Lookup Haze Sketch Invert ", names.toString());
        Field filter = GPUImage.class.getDeclaredField("filter");
        filter.setAccessible(true);
        for (int i = 1; i < holders.length; i++) {
            // A flipped picture first, so the picture shown after the tap is the one the render handed back.
            activity.findViewById(R.id.btn_flip).performClick();
            holders[i].itemView.findViewById(R.id.recycleImage).performClick();
            assertEquals(i, Utils.selectedFilterPosition);
            assertEquals("GPUImage" + filters[i] + "Filter", filter.get(activity.gpuImage).getClass().getSimpleName());
            // After each tap the photo view shows the very bitmap object held in
            // activity.original.
            assertSame(activity.original, shown(activity.touchimageView));
        }
        activity.findViewById(R.id.btn_flip).performClick();
        holders[14].itemView.findViewById(R.id.recycleImage).performClick();
        // The lookup filter has been given its table bitmap, checked by its 512-pixel width.
        assertEquals(512, ((GPUImageLookupFilter) filter.get(activity.gpuImage)).getBitmap().getWidth());
        // Rebinding after the tap refreshes the cards: the selected effect's card takes the accent
        // colour and the others stay transparent.
        adapter.bindViewHolder(holders[14], 14);
        adapter.bindViewHolder(holders[17], 17);
        assertEquals(activity.getColor(R.color.colorAccent), ((CardView) holders[14].itemView.findViewById(R.id.filter_rel)).getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.TRANSPARENT, ((CardView) holders[17].itemView.findViewById(R.id.filter_rel)).getCardBackgroundColor().getDefaultColor());
        activity.findViewById(R.id.btn_flip).performClick();
        // Position 0 brings back the unfiltered picture and resets the selection to 0.
        holders[0].itemView.findViewById(R.id.recycleImage).performClick();
        assertEquals(0, Utils.selectedFilterPosition);
        assertSame(activity.original, shown(activity.touchimageView));
    }

    @Test
    public void photoButtonReplacesThePhotoFromTheGallery() throws Exception {
        MainActivity activity = openEditor();
        // A filter choice is set first to show that loading a new photo resets it to 0.
        Utils.selectedFilterPosition = 5;
        activity.findViewById(R.id.btn_galary).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryView.class.getName(), request.intent.getComponent().getClassName());
        // The gallery is opened for a result with fromsticker set to 2.
        assertEquals(2, request.intent.getIntExtra("fromsticker", 0));
        File other = TestPictures.write("other.png", TestPictures.plain(50, 50, Color.GREEN));
        // The gallery's answer is simulated with result code 1 and a 50x50 green picture's path in
        // the path extra.
        shadowOf(activity).receiveResult(request.intent, 1, new Intent().putExtra("path", other.getPath()));
        assertEquals(Color.GREEN, shown(activity.touchimageView).getPixel(10, 10));
        assertSame(activity.original, shown(activity.touchimageView));
        assertEquals(0, Utils.selectedFilterPosition);
    }

    @Test
    public void flipMirrorsThePhotoAndBack() {
        MainActivity activity = openEditor();
        View flip = activity.findViewById(R.id.btn_flip);
        flip.performClick();
        // After the flip the blue right half appears at x 10, so the picture was mirrored left to
        // right.
        assertEquals(Color.BLUE, shown(activity.touchimageView).getPixel(10, 50));
        assertTrue(activity.touchimageView.isFlipped);
        flip.performClick();
        // A second flip brings red back there and clears isFlipped.
        assertEquals(Color.RED, shown(activity.touchimageView).getPixel(10, 50));
        assertFalse(activity.touchimageView.isFlipped);
    }

    @Test
    public void arrowClosesAndReopensTheBottomPanel() {
        MainActivity activity = openEditor();
        float fitted = activity.frameCard.getScaleX();
        // Hiding the bottom panel gives the card more room, so its fitted scale grows, and the
        // arrow's tag records the direction.
        activity.findViewById(R.id.btn_arrow).performClick();
        idle();
        assertEquals(View.GONE, activity.ll_bottom.getVisibility());
        assertEquals("up", activity.arrowimg.getTag());
        assertTrue(activity.frameCard.getScaleX() > fitted);
        activity.findViewById(R.id.btn_arrow).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.ll_bottom.getVisibility());
        assertEquals("down", activity.arrowimg.getTag());
        // Reopening the panel returns the card to the earlier scale within 0.001.
        assertEquals(fitted, activity.frameCard.getScaleX(), 0.001);
    }

    @Test
    public void backAsksBeforeDiscarding() {
        MainActivity activity = openEditor();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.discard_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the editor open and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
