package pineapple.christmasphotoframe.Galary;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import pineapple.christmasphotoframe.Activity.FramePicker;

import unnamed.GridFragment;
import unnamed.ImagePathResolver;
import unnamed.ua;

public class GridItemClickListener implements View.OnClickListener {

    public final GridFragment.RecyclerGridView holder;
    public final int position;

    public GridItemClickListener(GridFragment.RecyclerGridView holder, int position) {

        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(((GalleryView)holder.gridFragment.e()).fromSticker == 1)
        {
            Intent data1 = new Intent();
            data1.putExtra("path",ImagePathResolver.getPath(holder.gridFragment.images.get(position),holder.gridFragment.e()));
            holder.gridFragment.e().setResult(2, data1);
            holder.gridFragment.e().finish();
        }else if(((GalleryView)holder.gridFragment.e()).fromSticker == 2)
        {
            Intent data1 = new Intent();
            data1.putExtra("path",ImagePathResolver.getPath(holder.gridFragment.images.get(position),holder.gridFragment.e()));
            holder.gridFragment.e().setResult(1, data1);
            holder.gridFragment.e().finish();
        }
        else {
            Intent i = new Intent(holder.gridFragment.e(), FramePicker.class);
            i.putExtra("picture", ImagePathResolver.getPath(
                    holder.gridFragment.images.get(position), holder.gridFragment.e()));
            i.putExtra("mode", 0);
            Fragment fragment = holder.gridFragment;
            ua host = fragment.s;
            if (host != null) {
                host.n(fragment, i, -1, null);
                holder.gridFragment.e().finish();
                return;
            }
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
    }
}
