/*
 * Binds each frame key to a thumbnail decoded again on every bind, and colours the row whose
 * position equals the static Utils.selectedFramePosition, which FramePicker also writes. A tap
 * stores the new position, rebinds every row so the old highlight clears, and passes the key to
 * the context cast as FrameClickHandler.Listener, which must therefore implement that interface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pineapple.christmasphotoframe.Activity.MainActivity;
import pineapple.christmasphotoframe.R;

/**
 * Thumbnails of the frames frame_original/<Utils.getFrameName(key)>.png; the one at
 * Utils.selectedFramePosition has the accent around it. A tap records that position and hands the
 * key to the context, a FrameClickHandler.Listener, which changes the frame.
 */
public class FrameRecyclerAdapter extends RecyclerView.Adapter<FrameRecyclerAdapter.FrameViewHolder> {
    public Context context;
    public String[] frameList;

    public FrameRecyclerAdapter(Context context, int type, String[] frameList, String text, ImageView frameView, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.context = context;
        this.frameList = frameList;
    }

    @Override
    public int getItemCount() {
        return frameList.length;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_thumb_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, final int position) {
        // The key is turned into an asset path the same way FramePicker does it.
        holder.img.setImageBitmap(MainActivity.decodeAsset(context, "frame_original/" + Utils.getFrameName(frameList[position]) + ".png"));
        // Holders are recycled, so the transparent case has to be set explicitly or a reused row
        // would keep an old highlight.
        holder.itemView.setBackgroundColor(position == Utils.selectedFramePosition ? ContextCompat.getColor(context, R.color.colorAccent) : Color.TRANSPARENT);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time matches the item because the array is never
                // changed here and every row is rebound after a tap.
                Utils.selectedFramePosition = position;
                // A full rebind is used because both the old and the new highlighted rows change.
                notifyDataSetChanged();
                ((FrameClickHandler.Listener) context).onFrameClick(frameList[position]);
            }
        });
    }

    /**
     * The holder keeps the thumbnail's lookup so binding does not search the row again.
     */
    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public FrameViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.frame_thumb_img);
        }
    }
}
