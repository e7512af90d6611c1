/*
 * Queries MediaStore for every image's id and bucket name, groups content URIs by bucket in the
 * order the cursor returns them, and lists the bucket names. A tap passes that bucket's URIs to a
 * new GridFragment, replaces the container with it on the back stack, and sets the host
 * GalleryView's folder label.
 */
package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pineapple.christmasphotoframe.Galary.GalleryView;
import pineapple.christmasphotoframe.R;

/**
 * The device's image folders (MediaStore.Images by bucket name); a tap shows that folder's
 * images in a GridFragment on the back stack.
 */
public class FolderFragment extends Fragment {
    /**
     * A LinkedHashMap keeps buckets in the order they are first met, which is the order the names
     * list and the rows use.
     */
    public LinkedHashMap<String, ArrayList<Uri>> folders = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is rebuilt when coming back from the back stack, so the map is refilled from
        // scratch rather than appended to.
        folders.clear();
        // No selection or sort order is given, so every external image is read in the provider's
        // default order.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "bucket_display_name"}, null, null, null);
        while (cursor.moveToNext()) {
            if (!folders.containsKey(cursor.getString(1))) {
                folders.put(cursor.getString(1), new ArrayList<Uri>());
            }
            // Each image is addressed by its content URI built from _id.
            folders.get(cursor.getString(1)).add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
        }
        cursor.close();
        // This snapshot of the keys lets a row position be turned back into a bucket name.
        final ArrayList<String> names = new ArrayList<>(folders.keySet());
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.folder_item, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridFragment gridFragment = new GridFragment();
                Bundle args = new Bundle();
                // The URIs travel as a parcelable list under "images".
                args.putParcelableArrayList("images", folders.get(names.get(position)));
                gridFragment.setArguments(args);
                // addToBackStack lets Back return to this folder list.
                getParentFragmentManager().beginTransaction().replace(R.id.frame, gridFragment).addToBackStack(null).commit();
                // The host activity is cast to GalleryView, so this fragment only works inside it.
                TextView folderName = ((GalleryView) getActivity()).folderName;
                folderName.setText(names.get(position));
                folderName.setVisibility(View.VISIBLE);
            }
        });
        return list;
    }
}
