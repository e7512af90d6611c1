/*
 * Shows a saved PNG and offers share and navigation. onCreate builds the file path from
 * Utils.savedImageId and the app_name string, decodes the file into save_img_view, and wires three
 * clicks. The toolbar finishes this activity, share sends the file through a chooser, and home
 * opens My_Creation.
 */
package pineapple.christmasphotoframe.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

import pineapple.christmasphotoframe.R;

import unnamed.Utils;

public class Saveimageview extends Activity {

    public Button shareButton;
    public ImageView homeButton;


    public ImageView saveImageView;
    public File imageFile;
    public String imagePath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flags are set on the window before super.onCreate and setContentView run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saveimageview);

        this.saveImageView = (ImageView) findViewById(R.id.save_img_view);

        AdView adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.RECTANGLE_HEIGHT_250);
        ((LinearLayout)findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd();

        this.shareButton = (Button) findViewById(R.id.share);
        this.homeButton = (ImageView) findViewById(R.id.home);
        String folderPath = String.valueOf(Environment.getExternalStorageDirectory());
        // The file name is built from Utils.savedImageId. For example, 3 gives Img3.png,
        // inside an app_name folder at the external storage root.
        String fileName = "Img" + Utils.savedImageId + ".png";
        this.imageFile = new File(new File(new StringBuilder(String.valueOf(folderPath)).append("/").append(getResources().getString(R.string.app_name)).toString()), fileName);
        this.imagePath = this.imageFile.getAbsolutePath().toString();
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, in which case
        // the view shows no image.
        this.saveImageView.setImageBitmap(BitmapFactory.decodeFile(this.imagePath));
        findViewById(R.id.save_view_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Saveimageview.this.finish();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                File fileShare = new File(Saveimageview.this.imagePath);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                // On API 22 and above the file is shared as a content URI from FileProvider, and
                // the authority string must match a provider declared for the app; on older
                // releases a file URI is used instead.
                if (Build.VERSION.SDK_INT >= 22) {
                    shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(Saveimageview.this.getApplicationContext(), "pineapple.christmasphotoframe.frame.nature.provider", fileShare));
                } else {
                    shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(fileShare));
                }
                // The read grant lets the receiving app open the shared URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Saveimageview.this.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
            }
        });
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View view) {
                Intent intentHome = new Intent(Saveimageview.this.getApplicationContext(), My_Creation.class);
                // With CLEAR_TOP, if a My_Creation is already in the task, the activities above it
                // are closed rather than a second copy being stacked on top.
                intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Saveimageview.this.startActivity(intentHome);
            }
        });
    }
}
