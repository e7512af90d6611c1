/*
 * Adapts a list of drawable resource ids into padded ImageViews, one per id, for an adapter-backed
 * list. getItem returns the id itself and the item id is just the position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One ImageView per drawable id, as tall as the list and as wide as its image keeps it.
 */
public class StickerThumbAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> ids;

    public StickerThumbAdapter(Context context, ArrayList<Integer> ids) {
        this.context = context;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Padding and image are set again on every call because a reused view still carries the
        // previous position's image.
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
        // 8 dp in pixels: at density 2.0 the padding is 16 px on each side, and at 2.75 the
        // product 22.0 also gives 22 after the cast drops any fraction.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        image.setPadding(pad, pad, pad, pad);
        // Lets the view's bounds follow the drawable's aspect ratio instead of a fixed box.
        image.setAdjustViewBounds(true);
        image.setImageResource(ids.get(position));
        return image;
    }
}
