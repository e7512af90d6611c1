/*
 * Exercises the editor's stickers on a MainActivity opened with a plain blue photo. setUp makes
 * AsyncTasks run inline and then idles the main looper, so the sticker lists are filled before
 * each test begins. Small helpers click, touch, read a sticker's bitmap and list the panel's
 * sliders. Stickers are added from the thumbnail strip, the category list, StickerActivity and the
 * gallery, and the tests check the panel, the transform buttons, selection and deletion. The
 * controller is kept so a test can stop and resume the editor around another screen.
 */
package pineapple.christmasphotoframe.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pineapple.christmasphotoframe.R;
import pineapple.christmasphotoframe.TestPictures;
import pineapple.christmasphotoframe.Subfile.StickerImageView;
import pineapple.christmasphotoframe.sticker.library.StickerView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /**
     * Kept so a test can drive the editor's lifecycle while StickerActivity covers it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private File photo;

    @Before
    public void setUp() throws Exception {
        host.Host.install();
        // The same photo later comes back as the gallery result in
        // galleryImageBecomesAStickerWithAShadowSlider.
        photo = TestPictures.write("photo.png", TestPictures.plain(300, 400, Color.BLUE));
        // LoadStickersTask lists assets/stick on the test thread; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The executor is overridden before setup() so that the task runs inline when setup starts
        // it.
        controller = Robolectric.buildActivity(MainActivity.class, TestPictures.editor(photo)).setup();
        activity = controller.get();
        // Delivers the result that the task posted to the main looper.
        idle();
    }

    private static void idle() {
        // The main looper is paused under this runner, so posted work runs only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A one-pointer event whose down time and event time are both now, with no meta keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets any work the click posted finish before the assertions run.
        idle();
    }

    private View lastSticker() {
        // New stickers are appended to rel_frame, so the newest one is its last child.
        return activity.rel_frame.getChildAt(activity.rel_frame.getChildCount() - 1);
    }

    private static Bitmap bitmapOf(View sticker) {
        // Reads the view's private field named bitmap by reflection.
        return ReflectionHelpers.getField(sticker, "bitmap");
    }

    private List<SeekBar> panelSliders() {
        List<SeekBar> sliders = new ArrayList<>();
        // The panel's second child holds one row per slider, and each row's SeekBar is its second
        // child. The list's size is therefore the number of sliders the panel offers.
        ViewGroup rows = (ViewGroup) activity.seekbarLayout.getChildAt(1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            sliders.add((SeekBar) ((ViewGroup) rows.getChildAt(i)).getChildAt(1));
        }
        return sliders;
    }

    @Test
    public void stickerTabAddsAThumbnailStickerWithItsPanel() {
        click(R.id.btn_sticker);
        HorizontalListView list = activity.findViewById(R.id.stickers_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(39, list.getChildCount());
        View thumb = list.getChildAt(1);
        // The child's bounds are in content coordinates, so the scroll offset is subtracted to get
        // a touch position. For example, a child from 100 to 200 with scroll 0 gives x = 150.
        float x = (thumb.getLeft() + thumb.getRight()) / 2f - list.getScrollX();
        // A down followed at once by an up is a tap, which adds a StickerView.
        touch(list, MotionEvent.ACTION_DOWN, x, 10);
        touch(list, MotionEvent.ACTION_UP, x, 10);
        idle();
        StickerView sticker = (StickerView) lastSticker();
        // The sticker's bitmap equals the drawable for the thumbnail at position 1.
        assertTrue(bitmapOf(sticker).sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumb_sticker_00002)));
        assertEquals(sticker, activity.currentSticker);
        assertEquals(View.VISIBLE, activity.opt_stickere.getVisibility());
        // A thumbnail sticker's panel shows one slider, while the gallery sticker in a later test
        // shows two.
        assertEquals(1, panelSliders().size());

        panelSliders().get(0).setProgress(100);
        // The slider's value is read back unchanged as the alpha: 100 gives 100.
        assertEquals(100, sticker.getalpha());

        // Rotating turns the sticker about its own center; each flip mirrors it.
        PointF center = new PointF();
        sticker.getCenterPoint(center);
        // A copy is taken because sticker.matrix is changed in place.
        Matrix before = new Matrix(sticker.matrix);
        click(R.id.btn_rotate);
        assertNotEquals(before, sticker.matrix);
        PointF turned = new PointF();
        sticker.getCenterPoint(turned);
        // The centre staying put within 0.01 shows the turn pivots on the sticker's centre, not on
        // the view's origin.
        assertEquals(center.x, turned.x, 0.01f);
        assertEquals(center.y, turned.y, 0.01f);
        before.set(sticker.matrix);
        click(R.id.btn_fliph);
        assertTrue(sticker.isHorizontalMirror);
        assertNotEquals(before, sticker.matrix);
        before.set(sticker.matrix);
        click(R.id.btn_flipv);
        assertNotEquals(before, sticker.matrix);

        click(R.id.btn_delete);
        // Deleting removes the sticker from both rel_frame and arl_stickerView, and hides the
        // panel.
        assertEquals(-1, activity.rel_frame.indexOfChild(sticker));
        assertFalse(activity.arl_stickerView.contains(sticker));
        assertEquals(View.INVISIBLE, activity.opt_stickere.getVisibility());

        // A second tap on the same thumbnail adds a new sticker and brings the panel back. The
        // arrow then hides the panel without deleting anything.
        touch(list, MotionEvent.ACTION_DOWN, x, 10);
        touch(list, MotionEvent.ACTION_UP, x, 10);
        idle();
        assertEquals(View.VISIBLE, activity.opt_stickere.getVisibility());
        click(R.id.btn_sticker_arrow);
        assertEquals(View.INVISIBLE, activity.opt_stickere.getVisibility());

        // A long press adds the thumbnail as a StickerImageView (MainActivity$13) instead; a tap
        // on one shows its own controls.
        StickerImageView[] images = new StickerImageView[2];
        for (int i = 0; i < 2; i++) {
            touch(list, MotionEvent.ACTION_DOWN, x, 10);
            // Advancing the paused looper by a second while the finger is down lets the long-press
            // timeout fire before the up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            touch(list, MotionEvent.ACTION_UP, x, 10);
            images[i] = (StickerImageView) lastSticker();
            // list_stickerid records each long-press sticker's view id in the order they were
            // added.
            assertEquals(images[i].getId(), (int) activity.list_stickerid.get(i));
        }
        activity.removeStickerPaddings();
        images[0].performClick();
        // Only the tapped image shows its border.
        assertEquals(View.VISIBLE, images[0].border.getVisibility());
        assertEquals(View.INVISIBLE, images[1].border.getVisibility());
    }

    @Test
    public void categoriesAndStickerActivityAddAssetStickers() {
        // Position 2 in this list, used below, is s10.png.
        assertArrayEquals(new String[]{"s1.png", "s2.png", "s10.png", "s21.png"}, activity.category);
        click(R.id.btn_add);
        assertEquals(activity.stickerCategoryAdapter, activity.frame_rec.getAdapter());
        // Adapter position 2 is category[2], so the sticker added comes from stick/s10.png.
        activity.frame_rec.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sticker_img).performClick();
        idle();
        assertTrue(bitmapOf(lastSticker()).sameAs(MainActivity.decodeAsset(activity, "stick/s10.png")));

        // Twice through StickerActivity, which covers the editor: each pick adds one sticker.
        for (int trip = 0; trip < 2; trip++) {
            click(R.id.downloadbtn);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(StickerActivity.class.getName(), opened.getComponent().getClassName());
            // Pausing and stopping the editor stands for it going behind StickerActivity.
            controller.pause().stop();
            StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, opened).setup().get();
            ViewGroup grid = picker.findViewById(R.id.sticker_grid);
            // Cell 3 of the four is the one whose pick must add stick/s21.png.
            assertEquals(4, grid.getChildCount());
            int count = activity.rel_frame.getChildCount();
            grid.getChildAt(3).performClick();
            // The pick finishes the picker. The editor's child count is checked only after it
            // comes back through restart, start and resume.
            assertTrue(picker.isFinishing());
            idle();
            controller.restart().start().resume();
            // Each trip adds exactly one sticker: the count before the pick plus one.
            assertEquals(count + 1, activity.rel_frame.getChildCount());
            assertTrue(bitmapOf(lastSticker()).sameAs(MainActivity.decodeAsset(activity, "stick/s21.png")));
        }
    }

    @Test
    public void galleryImageBecomesAStickerWithAShadowSlider() {
        click(R.id.right_btn);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        assertEquals(1, request.intent.getIntExtra("fromsticker", 0));
        // Returns the photo's path as the result data with result code 2, standing in for the
        // gallery's answer.
        shadowOf(activity).receiveResult(request.intent, 2, new Intent().putExtra("path", photo.getAbsolutePath()));
        idle();
        StickerView sticker = (StickerView) lastSticker();
        // Width 300 is the photo's own width.
        assertEquals(300, bitmapOf(sticker).getWidth());
        assertEquals(2, panelSliders().size());

        // The shadow slider blurs the sticker's shape under it: pixels just outside it darken.
        PointF center = new PointF();
        sticker.getCenterPoint(center);
        float[] corner = {0, 0};
        // Maps the bitmap's top-left corner through the sticker's matrix into view coordinates.
        // The delete handle is touched at this point later.
        sticker.matrix.mapPoints(corner);
        // Three pixels left of the sticker's edge, at its centre height, is just outside its
        // shape.
        int outsideX = (int) corner[0] - 3;
        int plain = pixel(sticker, outsideX, (int) center.y);
        panelSliders().get(1).setProgress(20);
        assertEquals(20, sticker.getprogress());
        assertNotEquals(plain, pixel(sticker, outsideX, (int) center.y));
        panelSliders().get(1).setProgress(0);
        // Progress 0 drops the filter altogether instead of keeping one of strength zero.
        assertNull(sticker.shadowFilter);

        // A tap on the sticker reopens its panel with both sliders; its delete handle removes it.
        click(R.id.btn_sticker_arrow);
        // A tap at the centre selects the sticker again.
        touch(sticker, MotionEvent.ACTION_DOWN, center.x, center.y);
        touch(sticker, MotionEvent.ACTION_UP, center.x, center.y);
        idle();
        assertEquals(View.VISIBLE, activity.opt_stickere.getVisibility());
        assertEquals(2, panelSliders().size());
        // A down at the mapped corner hits the delete handle. That removes the sticker from the
        // frame and from both lists without an up event.
        touch(sticker, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        assertEquals(-1, activity.rel_frame.indexOfChild(sticker));
        assertFalse(activity.arl_stickerViews.contains(sticker));
        assertFalse(activity.arl_stickerView.contains(sticker));
    }

    private static int pixel(View view, int x, int y) {
        // The whole view is drawn into a fresh ARGB_8888 bitmap of its own size, so each read
        // includes everything the view draws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
