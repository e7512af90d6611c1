/*
 * Shows the images named by the fragment's "images" argument, a list of media store Uris, as a
 * three-column grid of thumbnails. onCreateView reads the argument into the images field, builds
 * the RecyclerView in code and gives it an anonymous adapter whose holders keep a reference back
 * to this fragment. Each bind turns the Uri into a file path through ImagePathResolver, decodes a
 * reduced bitmap and hands taps to a GridItemClickListener built from the holder and its position.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pineapple.christmasphotoframe.Galary.GridItemClickListener;
import pineapple.christmasphotoframe.R;

/** One folder's images (argument "images": media store Uris) as a grid; a tap is GridItemClickListener's. */
public class GridFragment extends Fragment {
    /**
     * Set in onCreateView from the "images" argument; getItemCount and onBindViewHolder both read
     * it, so a missing argument leaves it null and the grid fails on its first count.
     */
    public List<Uri> images;

    /**
     * Holder for one grid cell: the cell's ImageView plus the fragment that owns the grid.
     */
    public static class RecyclerGridView extends RecyclerView.ViewHolder {
        public GridFragment gridFragment;
        public ImageView image;

        public RecyclerGridView(View itemView, GridFragment gridFragment) {
            super(itemView);
            this.gridFragment = gridFragment;
            this.image = (ImageView) itemView.findViewById(R.id.grid_image);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        images = getArguments().getParcelableArrayList("images");
        RecyclerView grid = new RecyclerView(getActivity());
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerGridView>() {
            @Override
            public RecyclerGridView onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerGridView(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false), GridFragment.this);
            }

            @Override
            public void onBindViewHolder(RecyclerGridView holder, int position) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000
                // photo decodes to 1000x750, a sixteenth of the memory of a full decode.
                options.inSampleSize = 4;
                holder.image.setImageBitmap(BitmapFactory.decodeFile(ImagePathResolver.getPath(images.get(position), getActivity()), options));
                // A fresh listener is set on every bind, so a recycled cell reports the position
                // it now shows.
                holder.itemView.setOnClickListener(new GridItemClickListener(holder, position));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        return grid;
    }
}
