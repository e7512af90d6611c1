/*
 * Exercises GalleryView under Robolectric on three 8×8 PNGs: one in Camera and two in Pictures.
 * open() launches it with a "fromsticker" extra and drains the main looper. shown() reads whatever
 * the frame currently holds, which is the folder ListView or an image RecyclerView. A tap on an
 * image finishes the activity with the picture's path in the result. The first test grants the
 * storage permission up front. The second test answers the permission request by hand.
 */
package pineapple.christmasphotoframe.Galary;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pineapple.christmasphotoframe.R;
import pineapple.christmasphotoframe.TestPictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewTest {
    private GalleryView gallery;

    @Before
    public void setUp() throws Exception {
        // Host.install registers the media store provider and starts the apps server before any
        // picture or activity exists.
        host.Host.install();
        // These counts drive the later asserts: two folders, and two images once Pictures is open.
        for (String name : new String[]{"Camera/a.png", "Pictures/b.png", "Pictures/c.png"}) {
            TestPictures.write(name, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
    }

    private GalleryView open(int fromSticker) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryView.class).putExtra("fromsticker", fromSticker);
        gallery = Robolectric.buildActivity(GalleryView.class, intent).setup().get();
        // Idling lets work the activity posted during setup land before the caller looks at its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    private View shown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first matters because a folder click or the back button swaps the frame's child
        // through posted work, so reading it straight away could give the old view.
        return ((ViewGroup) gallery.findViewById(R.id.frame)).getChildAt(0);
    }

    private void tapImage(int folder, int image) {
        shadowOf((ListView) shown()).performItemClick(folder);
        RecyclerView grid = (RecyclerView) shown();
        // This works only after the grid has laid out; a position without a bound holder gives
        // null here.
        grid.findViewHolderForAdapterPosition(image).itemView.performClick();
    }

    @Test
    public void listsFoldersShowsAFolderGoesBackAndReturnsTheTappedPhoto() {
        // With the permission already granted, open() can list folders at once with no request to
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fromsticker of 2 leads to result code 1 at the end of this test, whereas 1 leads to
        // result code 2 in the next.
        open(2);
        ListView folders = (ListView) shown();
        assertEquals(2, folders.getCount());
        // Camera sits at position 0 and Pictures at 1.
        assertEquals("Pictures", folders.getItemAtPosition(1));
        shadowOf(folders).performItemClick(1);
        assertEquals(2, ((RecyclerView) shown()).getAdapter().getItemCount());
        assertEquals("Pictures", gallery.folderName.getText().toString());
        assertEquals(View.VISIBLE, gallery.folderName.getVisibility());
        gallery.findViewById(R.id.btn_back).performClick();
        assertTrue(shown() instanceof ListView);
        assertEquals(View.INVISIBLE, gallery.folderName.getVisibility());
        // Folder 1, image 1 is Pictures/c.png, the second file of that folder.
        tapImage(1, 1);
        assertTrue(gallery.isFinishing());
        assertEquals(1, shadowOf(gallery).getResultCode());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/c.png").getPath(),
                shadowOf(gallery).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void stickerCallerGetsResultTwoOnceThePermissionIsGranted() {
        open(1);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 with grant result 0 (PackageManager.PERMISSION_GRANTED) stands for the
        // user allowing the request.
        gallery.onRequestPermissionsResult(1, gallery.permissions, new int[]{0});
        // Camera holds only a.png, so folder 0, image 0 is that file.
        tapImage(0, 0);
        assertEquals(2, shadowOf(gallery).getResultCode());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Camera/a.png").getPath(),
                shadowOf(gallery).getResultIntent().getStringExtra("path"));
    }
}
