/*
 * Handles a tap on one image cell of the gallery grid. It resolves the chosen image to a file path
 * through ImagePathResolver and acts on the hosting GalleryView's fromSticker value. Modes 1 and 2
 * put the path in a "path" result extra with result codes 2 and 1, then finish. Any other value
 * starts FramePicker with the path as "picture" and mode 0, then finishes the gallery.
 */
package pineapple.christmasphotoframe.Galary;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import pineapple.christmasphotoframe.Activity.FramePicker;

import unnamed.GridFragment;
import unnamed.ImagePathResolver;

public class GridItemClickListener implements View.OnClickListener {

    /**
     * Captured when the cell is bound; gridFragment supplies the host activity and the images list
     * that position indexes into.
     */
    public final GridFragment.RecyclerGridView holder;
    public final int position;

    public GridItemClickListener(GridFragment.RecyclerGridView holder, int position) {

        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The host activity must be a GalleryView, otherwise this cast throws ClassCastException.
        if(((GalleryView)holder.gridFragment.getActivity()).fromSticker == 1)
        {
            Intent data = new Intent();
            data.putExtra("path",ImagePathResolver.getPath(holder.gridFragment.images.get(position),holder.gridFragment.getActivity()));
            holder.gridFragment.getActivity().setResult(2, data);
            holder.gridFragment.getActivity().finish();
        }else if(((GalleryView)holder.gridFragment.getActivity()).fromSticker == 2)
        {
            Intent data = new Intent();
            data.putExtra("path",ImagePathResolver.getPath(holder.gridFragment.images.get(position),holder.gridFragment.getActivity()));
            holder.gridFragment.getActivity().setResult(1, data);
            holder.gridFragment.getActivity().finish();
        }
        else {
            Intent i = new Intent(holder.gridFragment.getActivity(), FramePicker.class);
            i.putExtra("picture", ImagePathResolver.getPath(
                    holder.gridFragment.images.get(position), holder.gridFragment.getActivity()));
            i.putExtra("mode", 0);
            Fragment fragment = holder.gridFragment;
            Object host = fragment.getHost();
            // Fragment.startActivity needs an attached host, so a detached fragment raises this
            // explicit IllegalStateException instead.
            if (host != null) {
                fragment.startActivity(i);
                // Finishing the gallery after the launch means that backing out of FramePicker
                // does not land in the gallery again.
                holder.gridFragment.getActivity().finish();
                return;
            }
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
    }
}
