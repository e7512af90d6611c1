/*
 * Paints its child views first, then each StickerItem in list order, then a border around
 * handlingSticker mapped through that sticker's matrix. onInterceptTouchEvent takes a gesture only
 * when its first touch lands on a sticker; from then on onTouchEvent rebuilds the sticker's matrix
 * from a snapshot taken whenever the set of fingers changes. A gesture that neither gains a second
 * finger nor moves past the touch slop is reported to the listener on up.
 */
package pineapple.christmasphotoframe.newlib.com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import pineapple.christmasphotoframe.R;
import unnamed.StickerItem;

/**
 * Holds the picture's views and draws its stickers over them, so they are part of its drawing
 * cache. handlingSticker gets a border; one finger moves the touched sticker, two zoom it, and a
 * tap reports it to onStickerOperationListener.
 */
public class StickerView extends FrameLayout {
    /**
     * List order is draw order; later entries are drawn on top and are hit first.
     */
    public List<StickerItem> stickers = new ArrayList<>();
    /**
     * Stays set after the finger lifts, so its border keeps showing until another sticker is
     * touched.
     */
    public StickerItem handlingSticker;
    public OnStickerOperationListener onStickerOperationListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private float downX;
    private float downY;
    private float downDistance;
    private boolean moved;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts stickers over all child views.
        super.dispatchDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null) {
            canvas.save();
            canvas.concat(handlingSticker.matrix);
            canvas.drawRect(0, 0, handlingSticker.getWidth(), handlingSticker.getHeight(), borderPaint);
            canvas.restore();
        }
    }

    /** The topmost sticker under (x, y), or null. */
    private StickerItem findSticker(float x, float y) {
        // Searching from the end returns the topmost sticker, the one drawn last.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only a down on a sticker is taken from the children; every other gesture goes to them as
        // usual.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                StickerItem touched = findSticker(event.getX(), event.getY());
                if (touched == null) {
                    // Returning false on down means no further events of this gesture come here.
                    return false;
                }
                handlingSticker = touched;
                // Each move resets the matrix to this snapshot and applies the total change since
                // it, so deltas do not pile up.
                downMatrix.set(touched.matrix);
                downX = event.getX();
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // start the gesture again from here with the fingers that stay down
                moved = true;
                // keep is the index, in this event, of a finger that stays down: when pointer 0
                // lifts, pointer 1 stays; otherwise pointer 0 is kept.
                int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                // Re-snapshotting here makes the next move continue from the sticker's current
                // state instead of jumping back.
                downMatrix.set(handlingSticker.matrix);
                downX = event.getX(keep);
                downY = event.getY(keep);
                downDistance = event.getPointerCount() > 1 ? distance(event) : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                handlingSticker.matrix.set(downMatrix);
                // Fingers 100 pixels apart at the snapshot and 150 now give scale 1.5 about their
                // midpoint, applied to downMatrix.
                if (event.getPointerCount() > 1 && downDistance > 0) {
                    float scale = distance(event) / downDistance;
                    handlingSticker.matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                } else {
                    handlingSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    // The |= keeps moved true once the finger has gone past the slop, even if it
                    // comes back.
                    moved |= Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a gesture that stayed still and used one finger counts as a click.
                if (!moved && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerClicked(handlingSticker);
                }
                break;
        }
        // Every event redraws, since the sticker matrix or the bordered sticker may have changed.
        invalidate();
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public interface OnStickerOperationListener {
        void onStickerClicked(StickerItem sticker);
    }
}
