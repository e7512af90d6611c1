/*
 * Draws one bitmap through matrix: optionally a blurred alpha shadow first, then the bitmap with
 * paint's alpha, then in edit mode a border along the mapped corners and a filled handle at the
 * mapped top-left. Touch hit-testing maps the finger back into bitmap coordinates with the inverse
 * matrix, so it follows any scale or rotation applied through applyMatrix. A move only begins once
 * the finger has left the down point by more than the touch slop.
 */
package pineapple.christmasphotoframe.sticker.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * An image sticker: draws its bitmap through matrix with its alpha. In edit mode it draws a border
 * and a delete handle (a red circle at the bitmap's top-left corner). A finger on the bitmap moves
 * it; a touch on the delete handle calls onDeleteClick, and a tap calls onSelect. Touches off the
 * bitmap are left to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);

        void onSelect(StickerView stickerView);
    }

    /**
     * It has to be set before a tap or a touch on the handle reaches onTouchEvent, since both call
     * it directly.
     */
    public OperationListener operationListener;
    public boolean isHorizontalMirror = false;
    // Blur drawn under the bitmap's shape as its shadow; null (defaultFilter) draws none.
    public MaskFilter defaultFilter = null;
    /**
     * Field initializers run in order, so this starts as defaultFilter's value; setshadow replaces
     * it and assigning defaultFilter again removes the shadow.
     */
    public MaskFilter shadowFilter = defaultFilter;
    public final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private boolean inEdit = false;
    /**
     * Only stored and returned here; nothing in this view draws from it.
     */
    private int progress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private float lastX;
    private float lastY;
    private boolean moved;

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        handlePaint.setStrokeWidth(handleRadius / 4);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public int getalpha() {
        return paint.getAlpha();
    }

    public void setalphabt(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    public int getprogress() {
        return progress;
    }

    public void setprogress(int progress) {
        this.progress = progress;
    }

    public void setshadow(int radius) {
        shadowFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        invalidate();
    }

    /**
     * The bitmap's center in view coordinates.
     */
    public void getCenterPoint(PointF point) {
        // The bitmap has to be set first; its center in bitmap pixels is mapped through matrix.
        float[] center = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(center);
        point.set(center[0], center[1]);
    }

    /**
     * Applies m after the current matrix, in view coordinates.
     */
    public void applyMatrix(Matrix m) {
        // postConcat applies m after the current transform, so m works in view coordinates.
        matrix.postConcat(m);
        invalidate();
    }

    /**
     * On the first layout the bitmap is centered, scaled down to at most half the shorter side.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The view's first size change is the only one with zero old sizes, so later resizes keep
        // the user's placement.
        if (oldw == 0 && oldh == 0) {
            // In a 1080x1920 view an 800x400 bitmap gets 540 / 800 = 0.675 and is offset by (270,
            // 825); a 200x100 bitmap would get 2.7, capped at 1, so it is never enlarged.
            float scale = Math.min(1f, Math.min(w, h) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shadowFilter != null) {
            Paint shadowPaint = new Paint();
            shadowPaint.setMaskFilter(shadowFilter);
            shadowPaint.setAlpha(paint.getAlpha());
            // extractAlpha gives the bitmap's shape alone, so the blur follows its outline; it is
            // drawn in the paint's default black at the sticker's alpha, and a new alpha bitmap is
            // made on every draw.
            canvas.drawBitmap(bitmap.extractAlpha(), matrix, shadowPaint);
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            // Corners go clockwise from top-left so consecutive pairs are edges after mapping.
            float[] corners = {0, 0, w, 0, w, h, 0, h};
            matrix.mapPoints(corners);
            handlePaint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                // The modulo wraps the last corner back to the first, closing the outline.
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], handlePaint);
            }
            handlePaint.setColor(Color.RED);
            canvas.drawCircle(corners[0], corners[1], handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is tested before the bitmap so a touch on its part outside the bitmap
                // still counts; this path returns without updating lastX or lastY.
                float[] corner = {0, 0};
                matrix.mapPoints(corner);
                if (inEdit && Math.hypot(x - corner[0], y - corner[1]) <= handleRadius) {
                    operationListener.onDeleteClick();
                    return true;
                }
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                float[] point = {x, y};
                inverse.mapPoints(point);
                // A down outside the bitmap returns false, so this gesture goes to the views below
                // and no further events of it arrive here.
                if (point[0] < 0 || point[1] < 0 || point[0] > bitmap.getWidth() || point[1] > bitmap.getHeight()) {
                    return false;
                }
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Until moved is set, lastX and lastY stay at the down point, because the early
                // return skips their update, so the slop is measured from where the finger landed.
                // Once it is exceeded, the first translate covers the whole distance from that
                // point.
                if (Math.hypot(x - lastX, y - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                if (moved) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                    break;
                }
                // Skipping the position update here is what keeps the slop measured from the down
                // point.
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Reached only when the finger never went past the slop, so it counts as a
                    // tap.
                    operationListener.onSelect(this);
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
