/*
 * Lists saved images from a "Christmas Photo Frame" folder on external storage in a grid, and
 * opens a tapped image full screen in a dialog. onCreate hands the static creationPaths list to
 * the grid adapter, clears it, refills it from the folder scan, and only then attaches the
 * adapter. The item click handler stores the tapped position in selectedIndex and reads the path
 * back from that same list. Back starts AdActivity in a fresh task.
 */
package pineapple.christmasphotoframe.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import pineapple.christmasphotoframe.R;
import pineapple.christmasphotoframe.Splash.AdActivity;

public class My_Creation extends AppCompatActivity {
    /**
     * Static, so it outlives any one instance; each onCreate clears and refills it.
     */
    public static ArrayList<String> creationPaths = new ArrayList();
    public static int selectedIndex;
    public ImageView backButton;
    public GallaryAdapter galleryAdapter;
    public GridView gridView;

    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(this, AdActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing back stack, so AdActivity starts
        // as the only activity in its task.
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startMain);
        finish();
        ExitHelper.onExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        AdView adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_90);
        ((LinearLayout)findViewById(R.id.banner_container2)).addView(adView);
        adView.loadAd();

        this.gridView = findViewById(R.id.lv_my_creation);
        this.galleryAdapter = new GallaryAdapter(this, creationPaths);
        creationPaths.clear();

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Christmas Photo Frame/");

        // listFiles returns null when the path is not a readable directory, which is handled by
        // the else branch.
        File[] listFile = file.listFiles();
        if (listFile != null) {
            int length = listFile.length;
            // Walks the array from its last index down to 0, so creationPaths ends up in the
            // reverse of listFiles order; for 3 files it visits 2, 1, 0 and stops when index
            // becomes -1.
            while (true) {
                int index = length - 1;
                if (index < 0) {
                    break;
                }
                String path = listFile[index].toString();
                File creationFile = new File(path);
                // Keeps only files larger than 1024 bytes. The extension test is a substring match
                // on the whole path, not only on its ending.
                if (creationFile.length() > 1024 && (creationFile.toString().contains(".jpg") || creationFile.toString().contains(".png") || creationFile.toString().contains(".jpeg"))) {
                    creationPaths.add(path);
                }
                // Every path is printed, whether it is kept or not.
                System.out.println(path);
                length = index;
            }
        } else {
            System.out.println("Empty Folder");
        }
        this.gridView.setAdapter(this.galleryAdapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                My_Creation.selectedIndex = position;

                Activity activity = My_Creation.this;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                double height = metrics.heightPixels;
                double width = metrics.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_screen_view);
                // The factor 1.0 sizes the dialog to the full screen width and height.
                dialog.getWindow().setLayout((int) (1.0d * width), (int) (1.0d * height));
                dialog.setCanceledOnTouchOutside(true);
                ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(My_Creation.creationPaths.get(My_Creation.selectedIndex)));
                dialog.show();
            }
        });
    }
}
