/*
 * Adds a single ImageView under the inherited border and delete controls, and forwards
 * setImageResource to it.
 */
package pineapple.christmasphotoframe.Subfile;

import android.content.Context;
import android.widget.ImageView;

/**
 * A DemoStickerView showing one image under its controls.
 */
public class StickerImageView extends DemoStickerView {

    public final ImageView image;

    public StickerImageView(Context context, DemoStickerView.Callback callback) {
        super(context, callback);
        image = new ImageView(context);
        // Index 0 puts the image beneath the border and delete label that the super constructor
        // already added.
        addView(image, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }
}
