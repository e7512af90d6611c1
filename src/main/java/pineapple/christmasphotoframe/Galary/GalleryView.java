/*
 * Hosts the photo picker: once read access to external storage is granted, it places a folder-list
 * fragment in the frame container and wires the back control. The "fromsticker" extra read in
 * onCreate is kept in fromSticker, which GridItemClickListener reads to decide whether a tapped
 * image is returned to the caller or opened in FramePicker. The system back key and the on-screen
 * back button both pop the fragment back stack first and hide the folder title. Only with an empty
 * stack do they leave: the back key opens AdActivity, while the button just finishes.
 */
package pineapple.christmasphotoframe.Galary;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import pineapple.christmasphotoframe.R;
import pineapple.christmasphotoframe.Splash.AdActivity;

import unnamed.FolderFragment;

public class GalleryView extends FragmentActivity {
    public String[] permissions;
    public TextView folderName;
    public RelativeLayout backButton;
    /**
     * Selection mode from the launching intent: 1 and 2 make a grid tap return the path with
     * result code 2 or 1, and any other value (0 by default) opens FramePicker instead.
     */
    public int fromSticker = 0;

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Stack entries exist only after fragments are pushed on top of the base folder fragment,
        // which is itself never on the back stack.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Pop the back stack instead of leaving the gallery
            fragmentManager.popBackStack();
            // 4 is View.INVISIBLE, so the title keeps its layout space while hidden; the pushed
            // fragment presumably shows it again, and it is hidden here once that fragment is
            // popped.
            folderName.setVisibility(4);
            return;
        }
        // With nothing left to pop, the back key returns to the home screen and finishes this
        // activity so the gallery is not left underneath it.
        startActivity(new Intent(GalleryView.this, AdActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.galaryview);
        // The launching intent must carry extras, because getExtras() is dereferenced directly; if
        // extras exist but lack "fromsticker", Bundle.getInt yields 0, the FramePicker mode.
        fromSticker = getIntent().getExtras().getInt("fromsticker");
        String[] requiredPermissions = {"android.permission.READ_EXTERNAL_STORAGE"};
        permissions = requiredPermissions;
        // Below API 23 runtime permissions do not exist, since they are granted at install, so the
        // gallery can be shown at once.
        if (Build.VERSION.SDK_INT < 23) {
            showGallery();
        } else if (ContextCompat.checkSelfPermission(this, requiredPermissions[0]) != 0) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            showGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        // Only request code 1 comes from this activity; other codes go to the superclass
        // unchanged.
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
            return;
        }
        // allGranted becomes 1 only if there is at least one result and every result is 0. For
        // example, [0] gives 1, [0, -1] stops at index 1 with 0, and an empty array from a
        // cancelled request stays 0.
        int length = grantResults.length;
        int index = 0;
        int allGranted = 0;
        while (true) {
            if (index >= length) {
                break;
            } else if (grantResults[index] != 0) {
                allGranted = 0;
                break;
            } else {
                index++;
                allGranted = 1;
            }
        }
        if (allGranted == 0) {
            // On denial, a dialog that cannot be cancelled re-requests the permission from its
            // only button, so the gallery is not shown until access is granted.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("ASS").setTitle("ppp");
            builder.setPositiveButton("Okk", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    GalleryView galleryView = GalleryView.this;
                    ActivityCompat.requestPermissions(galleryView, galleryView.permissions, 1);
                }
            });
            builder.show();
        } else if (Build.VERSION.SDK_INT >= 23) {
            showGallery();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint({"WrongConstant"})
    public void showGallery() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The folder fragment is added without addToBackStack, so it stays as the base layer that
        // back presses return to but never remove.
        transaction.add(R.id.frame, new FolderFragment());
        transaction.commit();
        // folderName and backButton are assigned only here, after permission is granted, so they
        // are null before showGallery has run.
        folderName = (TextView) findViewById(R.id.foldername);
        folderName.setVisibility(4);
        RelativeLayout backView = (RelativeLayout) findViewById(R.id.btn_back);
        backButton = backView;
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                FragmentManager fragmentManager = GalleryView.this.getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                    GalleryView.this.folderName.setVisibility(4);
                    return;
                }
                // Unlike the back key, the on-screen button just finishes, returning to whatever
                // activity started the gallery.
                GalleryView.this.finish();
            }
        });
    }
}
