/*
 * Builds a FrameLayout with two fixed children: a full-size border view, then a delete label
 * pinned top-start, drawn above the border because it is added later. Content a subclass inserts
 * at index 0 is drawn beneath both. Tapping the label detaches the whole sticker from whatever
 * ViewGroup holds it, and setControlItemsHidden toggles both controls together.
 */
package pineapple.christmasphotoframe.Subfile;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import pineapple.christmasphotoframe.R;

/**
 * A sticker frame: its content (added by a subclass) under a border and a delete control at the
 * top-left corner, which removes the sticker from its parent. setControlItemsHidden hides both.
 */
public class DemoStickerView extends FrameLayout {

    public interface Callback {
    }

    public final View border;
    public final TextView deleteControl;

    public DemoStickerView(Context context, Callback callback) {
        super(context);
        border = new View(context);
        border.setBackgroundResource(R.drawable.sticker_border);
        // MATCH_PARENT makes the border follow the sticker's size, which comes from its content.
        addView(border, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        deleteControl = new TextView(context);
        deleteControl.setText(R.string.sticker_delete);
        deleteControl.setTextColor(Color.WHITE);
        deleteControl.setBackgroundResource(R.drawable.sticker_delete);
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(DemoStickerView.this);
            }
        });
        addView(deleteControl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE rather than GONE keeps both controls in layout, so hiding them does not change
        // the sticker's size or position.
        border.setVisibility(hidden ? INVISIBLE : VISIBLE);
        deleteControl.setVisibility(hidden ? INVISIBLE : VISIBLE);
    }
}
