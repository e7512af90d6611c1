package pineapple.christmasphotoframe.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The photo under the frame. setImageBt shows a new photo fitted (centre crop); the first touch
 * takes that fit over as the image matrix, then one finger moves the photo and two fingers zoom
 * it. mainBitmap is the bitmap on show, so a flip or an effect starts from what is seen.
 */
public class Zoonimageview extends ImageView {
    public Bitmap mainBitmap;
    public boolean isFlipped = false;
    public RelativeLayout bottomLayout;
    public RelativeLayout frameLayout;
    public RelativeLayout userLayout;
    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    private float lastDistance;

    public Zoonimageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setimg(RelativeLayout relativeLayout) {
        this.frameLayout = relativeLayout;
    }

    public void setrel(RelativeLayout relativeLayout) {
        this.userLayout = relativeLayout;
    }

    public void setImageBt(Bitmap bitmap) {
        setScaleType(ScaleType.CENTER_CROP);
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.mainBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left down goes on moving the photo from where it is
                int other = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(other), event.getY(other));
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float d = distance(event);
                    matrix.postScale(d / lastDistance, d / lastDistance, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastDistance = d;
                } else {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    last.set(event.getX(), event.getY());
                }
                break;
        }
        setImageMatrix(matrix);
        return true;
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
