/*
 * Tests the text stickers that MainActivity.strw draws over a plain green photo. picture()
 * snapshots strw's drawing cache, so each tap can be judged by whether the picture changed.
 * typeText drives the text dialog. current() reads the sticker the panel edits through
 * textStickerIndex, which counts from 1. The tests cover adding, editing and styling text, a
 * two-finger zoom, and choosing which sticker the panel edits by tapping it.
 */
package pineapple.christmasphotoframe.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import pineapple.christmasphotoframe.R;
import pineapple.christmasphotoframe.TestPictures;
import unnamed.TextStickerItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        host.Host.install();
        File photo = TestPictures.write("photo.png", TestPictures.plain(300, 400, Color.rgb(120, 200, 120)));
        activity = Robolectric.buildActivity(MainActivity.class, TestPictures.editor(photo)).setup().get();
    }

    /** The saved picture: strw's drawing cache. */
    private Bitmap picture() {
        // Idling first lets any posted redraws land before the cache is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying before building makes the cache show the current state rather than an older
        // snapshot.
        MainActivity.strw.destroyDrawingCache();
        MainActivity.strw.buildDrawingCache();
        // The view manages its drawing cache and can rebuild or recycle it, so a copy keeps a
        // fixed snapshot for later comparison.
        return MainActivity.strw.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
    }

    private Dialog typeText(int button, String text) {
        // The dialog this click opens is the latest dialog.
        activity.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        // The dialog is returned so a caller can check it stayed open, as it does for blank text.
        dialog.findViewById(R.id.okay).performClick();
        return dialog;
    }

    private TextStickerItem current() {
        // The index is 1-based. With two stickers and the second selected it is 2, which reads
        // list entry 1.
        return activity.textStickers.get(activity.textStickerIndex - 1);
    }

    /** Runs a tap and checks that the picture changed. */
    private void changes(Runnable tap) {
        Bitmap before = picture();
        tap.run();
        // sameAs compares size, config and every pixel, so any visible change passes.
        assertFalse(before.sameAs(picture()));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void tapItem(int recyclerId, int position, int viewId) {
        // Idling first lets the RecyclerView lay out its items. findViewHolderForAdapterPosition
        // returns null for a position that has not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(recyclerId);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to strw rather than through the activity's window.
        MainActivity.strw.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void addsEditsAndStylesTextStickers() {
        Bitmap empty = picture();
        // Two spaces count as empty, so the dialog stays open with et_error on the field.
        Dialog dialog = typeText(R.id.btn_text, "  ");
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.et_error), ((EditText) dialog.findViewById(R.id.edittext)).getError().toString());
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Happy");
        dialog.findViewById(R.id.okay).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, MainActivity.strw.stickers.size());
        assertEquals("Happy", current().text);
        assertFalse(empty.sameAs(picture()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textStickerOperationLayout).getVisibility());

        // addTextTab creates a second sticker and selects it, which makes the index 2.
        typeText(R.id.addTextTab, "Noel");
        assertEquals(2, MainActivity.strw.stickers.size());
        assertEquals(2, activity.textStickerIndex);
        // keyBoardTab rewrites the selected sticker instead of adding one, so the count stays at
        // 2. The newline is kept in the text.
        changes(() -> typeText(R.id.keyBoardTab, "Joy\nto all"));
        assertEquals(2, MainActivity.strw.stickers.size());
        assertEquals("Joy\nto all", current().text);
        assertEquals("Happy", activity.textStickers.get(0).text);

        String[] fonts = activity.getResources().getStringArray(R.array.FontFamily);
        click(R.id.fontStyleTab);
        // The font at position 1 sets fontPath to FontFamily[1].
        changes(() -> tapItem(R.id.rvListandFont, 1, R.id.textStyle));
        assertEquals(fonts[1], current().fontPath);
        click(R.id.colorTab);
        changes(() -> tapItem(R.id.textColorGridRecyclerview, 2, R.id.colorimg));
        assertEquals(Color.parseColor("#D32F2F"), current().textColor);
        // The slider's value is stored as the opacity unchanged.
        changes(() -> ((SeekBar) activity.findViewById(R.id.opacitySeekBar)).setProgress(100));
        assertEquals(100, current().opacity);
        // A new text leaves the last one as it was, though the slider goes back to full.
        typeText(R.id.addTextTab, "Peace");
        assertEquals("Joy\nto all", activity.textStickers.get(1).text);
        assertEquals(100, activity.textStickers.get(1).opacity);
        // The new sticker starts at 255, the full value.
        assertEquals(255, current().opacity);

        click(R.id.listTab);
        changes(() -> click(R.id.txtBold));
        assertEquals(Typeface.BOLD, current().textPaint.getTypeface().getStyle());
        // The chosen style's button is the one in the accent colour.
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.colorAccent), PorterDuff.Mode.MULTIPLY),
                ((ImageView) activity.findViewById(R.id.txt_bold)).getColorFilter());
        changes(() -> click(R.id.txtItalic));
        assertEquals(Typeface.ITALIC, current().textPaint.getTypeface().getStyle());
        changes(() -> click(R.id.txtBoldItalic));
        // fontStyle holds the string "Bolditalic" exactly as written.
        assertEquals("Bolditalic", current().fontStyle);
        assertEquals(Typeface.BOLD_ITALIC, current().textPaint.getTypeface().getStyle());
        changes(() -> click(R.id.txtNormal));
        assertEquals(Typeface.NORMAL, current().textPaint.getTypeface().getStyle());
        changes(() -> click(R.id.txtShadow));
        assertTrue(current().hasShadow);
        changes(() -> click(R.id.txtUnderline));
        assertTrue(current().textPaint.isUnderlineText());
        changes(() -> click(R.id.alignLeft));
        assertEquals(Layout.Alignment.ALIGN_NORMAL, current().alignment);
        changes(() -> click(R.id.alignRight));
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, current().alignment);
        changes(() -> click(R.id.alignCenter));
        assertEquals(Layout.Alignment.ALIGN_CENTER, current().alignment);
        // None of this touched the first sticker.
        assertEquals(Color.BLACK, activity.textStickers.get(0).textColor);

        // Done clears the selection, hides the panel and changes the picture.
        changes(() -> click(R.id.doneTab));
        assertNull(MainActivity.strw.handlingSticker);
        assertEquals(View.GONE, activity.findViewById(R.id.textStickerOperationLayout).getVisibility());
    }

    private void touch2(int action, float x, float y, float x2, float y2) {
        // Two pointers with ids 0 and 1 at the given points.
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x;
        coords[0].y = y;
        coords[1].x = x2;
        coords[1].y = y2;
        long now = SystemClock.uptimeMillis();
        // After the pointer arrays come meta state 0, x and y precision 1, device 0, edge flags 0,
        // source 0 and flags 0.
        MainActivity.strw.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, new int[]{0, 1}, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void twoFingersZoomTheTouchedSticker() {
        typeText(R.id.btn_text, "Happy");
        float x = MainActivity.strw.getWidth() / 2f;
        float y = MainActivity.strw.getHeight() / 2f;
        // mapRadius(1) gives the matrix's scale. For example, a sticker shown at 1.5x returns 1.5.
        float width = MainActivity.strw.handlingSticker.matrix.mapRadius(1);
        touch(MotionEvent.ACTION_DOWN, x - 20, y);
        // The second finger goes down at pointer index 1, 40 pixels from the first, with both
        // straddling the centre.
        touch2(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
        // The fingers spread from 40 to 80 apart. That ratio of 2 is the factor the scale must
        // grow by.
        touch2(MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        touch2(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 40, y, x + 40, y);
        touch(MotionEvent.ACTION_UP, x - 40, y);
        assertEquals(2 * width, MainActivity.strw.handlingSticker.matrix.mapRadius(1), 0.01f);
    }

    @Test
    public void aTappedStickerIsTheOneThePanelEdits() {
        typeText(R.id.btn_text, "Happy");
        typeText(R.id.addTextTab, "Noel");
        // Done clears the selection, so the drag starts with no sticker selected.
        click(R.id.doneTab);
        // Both start in the middle: drag the second one down, off the first.
        float x = MainActivity.strw.getWidth() / 2f;
        float y = MainActivity.strw.getHeight() / 2f;
        // Both stickers sit at the centre, and the drag moves the second one, Noel, 120 pixels
        // down. A later tap at the centre then reaches only the first one.
        changes(() -> {
            touch(MotionEvent.ACTION_DOWN, x, y);
            touch(MotionEvent.ACTION_MOVE, x, y + 120);
            touch(MotionEvent.ACTION_UP, x, y + 120);
        });
        // Dragging alone does not open the panel.
        assertEquals(View.GONE, activity.findViewById(R.id.textStickerOperationLayout).getVisibility());

        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // The tap at the old centre hits the first sticker, so the index becomes 1.
        assertEquals(1, activity.textStickerIndex);
        assertEquals(activity.textStickers.get(0), MainActivity.strw.handlingSticker);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textStickerOperationLayout).getVisibility());

        // Restyling it keeps its own text and leaves the other sticker alone.
        click(R.id.colorTab);
        tapItem(R.id.textColorGridRecyclerview, 2, R.id.colorimg);
        assertEquals("Happy", activity.textStickers.get(0).text);
        assertEquals(Color.parseColor("#D32F2F"), activity.textStickers.get(0).textColor);
        assertEquals(Color.BLACK, activity.textStickers.get(1).textColor);
    }
}
