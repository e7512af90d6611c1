/*
 * Adapts a list of saved image file paths for My_Creation's grid, keeping the caller's list by
 * reference, so count and items follow whatever that list holds. Each row is decoded from disk on
 * every getView call, in two passes: bounds first, then a sampled decode.
 */
package pineapple.christmasphotoframe.Activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import pineapple.christmasphotoframe.R;

/** My_Creation's grid: one picture per saved path, decoded scaled down. */
public class GallaryAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> paths;

    public GallaryAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a reused view keeps only its layout and gets a new bitmap below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_creation, parent, false);
        }
        // A sample size keeps the longer side near 300 pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, nothing is allocated; only outWidth and outHeight are
        // filled in.
        BitmapFactory.decodeFile(paths.get(position), options);
        // For a 4000x3000 photo, 4000 / 300 = 13; BitmapFactory rounds a sample size down to a
        // power of two, so 8 is used and the row holds 500x375. Anything under 600 pixels on its
        // longer side gives 0, raised to 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 300);
        options.inJustDecodeBounds = false;
        ((ImageView) convertView.findViewById(R.id.img_creation)).setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
        return convertView;
    }
}
