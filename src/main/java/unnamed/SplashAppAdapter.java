/*
 * Feeds the home screen's grid with one cell per entry in names, showing that name and an image
 * downloaded from the entry at the same position in images. The lists are read by the same
 * position, so images needs an entry for every name. Each getView starts its own background thread
 * to download and decode the image, then posts the bitmap back to the view, where a tag check
 * drops results meant for an earlier position of a reused cell.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import pineapple.christmasphotoframe.R;

/** The home screen's more-apps grid: each app's name and its image from its app_img URL. */
public class SplashAppAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> urls;
    public ArrayList<String> images;
    public ArrayList<String> names;

    public SplashAppAdapter(Context context, ArrayList<String> urls, ArrayList<String> images, ArrayList<String> names) {
        this.context = context;
        this.urls = urls;
        this.images = images;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The count comes from names alone; getView reads images at the same position, so images
        // must be at least as long.
        return this.names.size();
    }

    @Override
    public Object getItem(int position) {
        return this.names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.splash_app_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.splash_app_name)).setText(this.names.get(position));
        final ImageView imageView = (ImageView) view.findViewById(R.id.splash_app_image);
        final String image = this.images.get(position);
        // The placeholder goes in first so a reused cell stops showing the previous app's image
        // while the new one downloads.
        imageView.setImageResource(R.drawable.splash_app_placeholder);
        // The tag records which image URL this cell wants now; the posted callback compares
        // against it before setting a bitmap.
        imageView.setTag(image);
        // A new thread runs on every getView call, including repeated calls for the same position,
        // and nothing keeps the downloaded bitmap for later calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream stream = new URL(image).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    // post runs the update on the thread that owns the view, since views must not
                    // be changed from the download thread.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            // A recycled view may show another app by now.
                            if (bitmap != null && image.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failed download or decode is only printed; the cell keeps the placeholder.
                    e.printStackTrace();
                }
            }
        }).start();
        return view;
    }
}
