/*
 * Home screen that offers three ways to get a photo into FramePicker, along with ads, a
 * promoted-apps grid and a rating prompt. Picking from the gallery uses request code 1 and the
 * camera uses request code 2, writing into a temp file; onActivityResult forwards either result as
 * a "picture" path with mode 0. The grid is built from JSON cached in SplashPreferences and is
 * refetched on a worker thread once the cache is six hours old; the fetch callback re-enters
 * checkSplashTime to display it. The back key shows a rating dialog until "rateus" is stored as
 * true, and after that an exit dialog with a banner ad.
 */
package pineapple.christmasphotoframe.Splash;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pineapple.christmasphotoframe.Activity.FramePicker;
import pineapple.christmasphotoframe.R;

import unnamed.AlbumInterstitialListener;
import unnamed.HomeNativeAdListener;
import unnamed.ResponseReader;
import unnamed.SplashAppAdapter;
import unnamed.SplashPreferences;

public class AdActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set at the end of onCreate; the rating handlers read its package name to build the store
     * link.
     */
    public static AppCompatActivity instance;
    /**
     * appImages, appNames and appUrls are parallel lists indexed alike, filled by loadSplashApps
     * and shared statically with SplashAppAdapter; a grid position indexes appUrls.
     */
    public static ArrayList<String> appImages = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appUrls = new ArrayList<>();
    public InterstitialAd interstitialAd;
    public Dialog exitDialog;
    public ProgressDialog progressDialog;
    public LinearLayout nativeAdContainer;
    public LinearLayout startButton;
    public LinearLayout albumButton;
    public LinearLayout cameraButton;
    public NativeAd nativeAd;
    public GridView splashGrid;
    public SplashPreferences splashPreferences;
    public SharedPreferences ratePreferences;
    public long timeDifference = 0;
    /**
     * Set by the fetch callback so that an empty server array triggers at most one fetch per
     * activity instance instead of a loop.
     */
    public boolean jsonFetched = false;
    /**
     * Whole hours since the cached JSON was saved, truncated from timeDifference in milliseconds.
     */
    public int hoursSinceFetch;
    public SharedPreferences.Editor rateEditor;
    /**
     * Written by createImageFile before the camera is launched and read when request 2 returns,
     * because the capture result carries no path of its own.
     */
    public String currentPhotoPath;

    /**
     * Decides whether the cached promoted-app list is fresh. The current time is formatted and
     * parsed back through the same pattern, so both dates have second precision. For example,
     * saved 10:00:00 and now 16:30:00 give 23,400,000 ms / 3,600,000 = 6 hours, which triggers a
     * fetch; 5 hours reuses the cache.
     */
    public final void checkSplashTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String now = simpleDateFormat.format(calendar.getTime());
        String savedTime = this.splashPreferences.getValue("time_of_get_app_splash");
        try {
            Date nowDate = simpleDateFormat.parse(now);
            Date savedDate = simpleDateFormat.parse(savedTime);
            this.timeDifference = nowDate.getTime() - savedDate.getTime();
            this.hoursSinceFetch = (int) (this.timeDifference / 3600000);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or unparsable saved time counts as 0 hours, so the cache path runs, and
            // loadSplashApps fetches anyway when nothing is stored.
            this.hoursSinceFetch = 0;
        }
        int hours = this.hoursSinceFetch;
        // The cached list is reused for six hours before it is fetched again
        if (hours < 0 || hours >= 6) {
            if (isNetworkAvailable()) {
                fetchSplashJson();
            } else {
                loadSplashApps();
            }
        } else {
            loadSplashApps();
        }
    }

    /**
     * Rebuilds the three static lists from the cached JSON array, which needs "app_name", "url"
     * and "app_img" in every element, then installs a fresh adapter. An empty or absent cache
     * triggers a fetch instead; an empty array triggers one only while jsonFetched is false.
     */
    public final void loadSplashApps() {
        String savedJson = this.splashPreferences.getValue("splash1_json");
        if (!TextUtils.isEmpty(savedJson)) {
            try {
                JSONArray apps = new JSONArray(savedJson);
                if (apps.length() != 0) {
                    appImages.clear();
                    appNames.clear();
                    appUrls.clear();
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject app = apps.getJSONObject(i);
                        String appName = app.getString("app_name");
                        String appUrl = app.getString("url");
                        String appImage = app.getString("app_img");
                        System.out.println("app_name -" + appName);
                        System.out.println("url -" + appUrl);
                        System.out.println("app_img -" + appImage);
                        appImages.add(appImage);
                        appNames.add(appName);
                        appUrls.add(appUrl);
                    }
                    final SplashAppAdapter appAdapter = new SplashAppAdapter(AdActivity.this, AdActivity.appUrls, AdActivity.appImages, AdActivity.appNames);
                    // This can run on the fetch worker thread through onResponse and
                    // checkSplashTime, so the adapter is set on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdActivity.this.splashGrid.setAdapter(appAdapter);
                        }
                    });
                } else if (!this.jsonFetched) {
                    fetchSplashJson();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchSplashJson();
        }
        // Registered on every call and replacing any earlier listener; a click opens the app's URL
        // with a VIEW intent and shows a toast when no activity can handle it.
        this.splashGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Uri uri = Uri.parse(AdActivity.appUrls.get(position));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    AdActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AdActivity.this, "You don't have Google Play installed", 1).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1 is the gallery pick from onClick, and it needs a returned URI to query.
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null) {
            Uri data = intent.getData();
            // "_data" is the MediaStore column holding the file path; FramePicker receives a path,
            // not a URI.
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(data, projection, null, null, null);
            if (cursor != null) {
                int column = cursor.getColumnIndex(projection[0]);
                // getColumnIndex returns -1 when the provider lacks the column, and an empty
                // cursor fails moveToFirst; either way path stays null and nothing is launched.
                String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                cursor.close();
                if (path == null) {
                    return;
                }
                Log.i("Image_URI", ": Gallary " + path);
                Intent galleryIntent = new Intent(getApplicationContext(), FramePicker.class);
                galleryIntent.putExtra("picture", path);
                galleryIntent.putExtra("mode", 0);
                startActivity(galleryIntent);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Intent cameraIntent = new Intent(getApplicationContext(), FramePicker.class);
            cameraIntent.putExtra("picture", this.currentPhotoPath);
            cameraIntent.putExtra("mode", 0);
            startActivity(cameraIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // Once "rateus" is true the rating dialog is skipped for good and only the exit dialog
        // appears.
        if (this.ratePreferences.getBoolean("rateus", false)) {
            showExitDialog();
            return;
        }
        // Builds the rating dialog on each back press. Stars 1 to 3 only fill up to the tapped
        // star and reveal Rate Now (0 is View.VISIBLE). Stars 4 and 5 store "rateus" as true and
        // open the store page. "Maybe" stores false, so the prompt returns on the next back press,
        // and moves on to the exit dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_cusyom_dialog);
        dialog.setCancelable(false);
        // A transparent window background lets the custom layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final ImageView star1 = (ImageView) dialog.findViewById(R.id.star1);
        final ImageView star2 = (ImageView) dialog.findViewById(R.id.star2);
        final ImageView star3 = (ImageView) dialog.findViewById(R.id.star3);
        final ImageView star4 = (ImageView) dialog.findViewById(R.id.star4);
        final ImageView star5 = (ImageView) dialog.findViewById(R.id.star5);
        TextView maybeButton = (TextView) dialog.findViewById(R.id.maybe);
        final TextView rateNowButton = (TextView) dialog.findViewById(R.id.ratenow);
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                star1.setImageResource(R.drawable.filled);
                star2.setImageResource(R.drawable.empty);
                star3.setImageResource(R.drawable.empty);
                star4.setImageResource(R.drawable.empty);
                star5.setImageResource(R.drawable.empty);
                rateNowButton.setVisibility(0);
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                star1.setImageResource(R.drawable.filled);
                star2.setImageResource(R.drawable.filled);
                star3.setImageResource(R.drawable.empty);
                star4.setImageResource(R.drawable.empty);
                star5.setImageResource(R.drawable.empty);
                rateNowButton.setVisibility(0);
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                star1.setImageResource(R.drawable.filled);
                star2.setImageResource(R.drawable.filled);
                star3.setImageResource(R.drawable.filled);
                star4.setImageResource(R.drawable.empty);
                star5.setImageResource(R.drawable.empty);
                rateNowButton.setVisibility(0);
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdActivity.this.rateEditor.putBoolean("rateus", true);
                AdActivity.this.rateEditor.commit();
                AdActivity.this.rateEditor.apply();
                star1.setImageResource(R.drawable.filled);
                star2.setImageResource(R.drawable.filled);
                star3.setImageResource(R.drawable.filled);
                star4.setImageResource(R.drawable.filled);
                star5.setImageResource(R.drawable.empty);
                dialog.dismiss();
                // The market URI uses the package name from the static instance, which onCreate
                // assigns before any back press can happen.
                AdActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + AdActivity.instance.getPackageName())));
            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdActivity.this.rateEditor.putBoolean("rateus", true);
                AdActivity.this.rateEditor.commit();
                AdActivity.this.rateEditor.apply();
                star1.setImageResource(R.drawable.filled);
                star2.setImageResource(R.drawable.filled);
                star3.setImageResource(R.drawable.filled);
                star4.setImageResource(R.drawable.filled);
                star5.setImageResource(R.drawable.filled);
                dialog.dismiss();
                AdActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + AdActivity.instance.getPackageName())));
            }
        });
        maybeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdActivity.this.rateEditor.putBoolean("rateus", false);
                AdActivity.this.rateEditor.commit();
                AdActivity.this.rateEditor.apply();
                star1.setImageResource(R.drawable.empty);
                star2.setImageResource(R.drawable.empty);
                star3.setImageResource(R.drawable.empty);
                star4.setImageResource(R.drawable.empty);
                star5.setImageResource(R.drawable.empty);
                dialog.dismiss();
                AdActivity.this.showExitDialog();
            }
        });
        final AdActivity activity = this;
        rateNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rate Now also marks the app as rated, then shows a comment dialog whose two
                // buttons only dismiss it.
                AdActivity.this.rateEditor.putBoolean("rateus", true);
                AdActivity.this.rateEditor.commit();
                AdActivity.this.rateEditor.apply();
                dialog.dismiss();
                final Dialog commentDialog = new Dialog(activity);
                commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                commentDialog.setContentView(R.layout.comment_diaog);
                commentDialog.setCancelable(false);
                commentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                ((Button) commentDialog.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commentDialog.dismiss();
                    }
                });
                ((Button) commentDialog.findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(activity, "Thnank For Submit Feedback", 1).show();
                        commentDialog.dismiss();
                    }
                });
                commentDialog.show();
                Toast.makeText(AdActivity.this, "Thanks For Give FeedBack", 1).show();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the start and album buttons use this listener; the camera button has its own
        // handler set in onCreate.
        int id = view.getId();
        if (id != R.id.myalbum_btn) {
            if (id == R.id.start_btn) {
                // ACTION_PICK over external images; the chosen URI comes back to onActivityResult
                // under request code 1.
                startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
            return;
        }
        // Any earlier loading dialog is closed first so that a second tap does not stack dialogs;
        // AlbumInterstitialListener receives this activity and presumably closes it when the ad
        // responds.
        hideProgress();
        ProgressDialog loadingDialog = new ProgressDialog(this);
        this.progressDialog = loadingDialog;
        loadingDialog.setTitle("Please wait...");
        this.progressDialog.setMessage("Ad is loading...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        this.interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstile2));
        this.interstitialAd.setAdListener(new AlbumInterstitialListener(this));
        this.interstitialAd.loadAd();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ad);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdSettings.addTestDevice(getResources().getString(R.string.test_devise));
        // On API 23 and above, all four permissions are requested together with code 10 if any one
        // of them is missing.
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.SET_WALLPAPER") != 0 || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") != 0)) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.SET_WALLPAPER", "android.permission.CAMERA"}, 10);
        }
        this.nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container1);
        // The native ad container is shown and loaded only when a network is present; otherwise
        // GONE removes it from the layout.
        if (isNetworkAvailable()) {
            this.nativeAdContainer.setVisibility(View.VISIBLE);
            this.nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            this.nativeAd.setAdListener(new HomeNativeAdListener(this));
            this.nativeAd.loadAd();
        } else {
            this.nativeAdContainer.setVisibility(View.GONE);
        }
        // The static context and prefsName are assigned before the shared instance is created or
        // used; the fetch callback writes through these same statics.
        SplashPreferences.context = this;
        SplashPreferences.prefsName = getString(R.string.app_name);
        if (SplashPreferences.instance == null) {
            SplashPreferences.instance = new SplashPreferences();
        }
        this.splashPreferences = SplashPreferences.instance;
        this.startButton = (LinearLayout) findViewById(R.id.start_btn);
        this.albumButton = (LinearLayout) findViewById(R.id.myalbum_btn);
        this.startButton.setOnClickListener(this);
        this.albumButton.setOnClickListener(this);
        this.cameraButton = (LinearLayout) findViewById(R.id.homeCameraButton);
        this.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The capture is started only when some activity can handle IMAGE_CAPTURE; a
                // failed file creation shows a toast and launches nothing.
                if (intent.resolveActivity(AdActivity.this.getPackageManager()) != null) {
                    File file = null;
                    try {
                        file = AdActivity.this.createImageFile();
                    } catch (IOException e) {
                        Toast.makeText(AdActivity.this, "Error occurred while creating the File", 0).show();
                    }
                    if (file != null) {
                        // FileProvider turns the temp file into a content URI; the authority must
                        // match a declared provider.
                        Uri photoUri = FileProvider.getUriForFile(AdActivity.this, "pineapple.christmasphotoframe.frame.nature.provider", file);
                        intent.putExtra("output", photoUri);
                        // On API 21 and below, setting EXTRA_OUTPUT does not grant the camera app
                        // access to the URI, so ClipData plus the read and write grant flags carry
                        // the permission.
                        if (Build.VERSION.SDK_INT <= 21) {
                            intent.setClipData(ClipData.newRawUri("", photoUri));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        AdActivity.this.startActivityForResult(intent, 2);
                    }
                }
            }
        });
        this.splashGrid = (GridView) findViewById(R.id.splash_app);
        // Runs before ratePreferences and instance are assigned; neither is needed until the user
        // presses back or taps a star.
        checkSplashTime();
        // Mode 0 is MODE_PRIVATE; the "rate" file holds only the "rateus" flag.
        SharedPreferences sharedPreferences = getSharedPreferences("rate", 0);
        this.ratePreferences = sharedPreferences;
        this.rateEditor = sharedPreferences.edit();
        instance = this;
    }

    /**
     * Fetches the promoted-app JSON on a new thread with a 20 s connect timeout. On HTTP 200 the
     * body and the current time are committed to preferences, and checkSplashTime runs again on
     * this worker thread. The fresh timestamp now gives 0 hours, so loadSplashApps shows the new
     * list. Any other status reads the error stream, stores nothing and leaves jsonFetched false.
     */
    public final void fetchSplashJson() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                class ResponseHandler {
                    public void onResponse(int code, String response) {
                        // The flag is set before anything is stored, so if the array turns out
                        // empty, loadSplashApps does not fetch again and the cycle ends.
                        AdActivity.this.jsonFetched = true;
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + code);
                        SharedPreferences.Editor jsonEditor = SplashPreferences.context.getSharedPreferences(SplashPreferences.prefsName, 0).edit();
                        jsonEditor.putString("splash1_json", response);
                        jsonEditor.commit();
                        Calendar calendar = Calendar.getInstance();
                        // The same "dd-MM-yyyy HH:mm:ss" pattern that checkSplashTime parses, so
                        // the two must change together.
                        String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime());
                        SharedPreferences.Editor timeEditor = SplashPreferences.context.getSharedPreferences(SplashPreferences.prefsName, 0).edit();
                        timeEditor.putString("time_of_get_app_splash", now);
                        timeEditor.commit();
                        AdActivity.this.checkSplashTime();
                    }
                }
                ResponseHandler responseHandler = new ResponseHandler();
                HttpURLConnection httpURLConnection = null;
                try {
                    StringBuilder sb = new StringBuilder();
                    // The query string carries the app id and the "splash" category; the logged
                    // message repeats the query part only.
                    sb.append("http://apps.example/api/search.php?");
                    sb.append("");
                    sb.append("app_id=");
                    sb.append("YOUR_APP_ID");
                    sb.append("&category=");
                    sb.append("splash");
                    URL url = new URL(sb.toString());
                    StringBuilder logMessage = new StringBuilder();
                    logMessage.append("callGet: ");
                    logMessage.append("app_id=");
                    logMessage.append("YOUR_APP_ID");
                    logMessage.append("&category=");
                    logMessage.append("splash");
                    Log.i("CallAPI", logMessage.toString());
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setConnectTimeout(20000);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setRequestMethod("GET");
                    int responseCode = httpURLConnection.getResponseCode();
                    if (responseCode == 200) {
                        String response = ResponseReader.read(httpURLConnection.getInputStream());
                        httpURLConnection.disconnect();
                        responseHandler.onResponse(responseCode, response);
                    } else {
                        ResponseReader.read(httpURLConnection.getErrorStream());
                        httpURLConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ResponseReader.read(httpURLConnection.getErrorStream());
                }
            }
        }).start();
    }

    /**
     * createTempFile adds a unique number between the timestamped prefix and ".jpg", so two
     * captures in the same second still get distinct files in the app's own Pictures directory.
     */
    public final File createImageFile() throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("IMG_");
        sb.append(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
        sb.append("_");
        File imageFile = File.createTempFile(sb.toString(), ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        // Kept for onActivityResult, because the camera returns no path for a request that sets
        // EXTRA_OUTPUT.
        this.currentPhotoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Does nothing when no loading dialog has been created yet or the current one is already
     * closed.
     */
    public final void hideProgress() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Creates a new exit dialog on each call, with a rectangle banner ad 250 high loaded into its
     * container. No just dismisses it; Yes finishes every activity in the task and ends the
     * process.
     */
    public void showExitDialog() {
        Dialog dialog = new Dialog(this);
        this.exitDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setContentView(R.layout.exit_dialog);
        this.exitDialog.setCancelable(false);
        this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        AdView adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.RECTANGLE_HEIGHT_250);
        ((LinearLayout) this.exitDialog.findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd();
        ((Button) this.exitDialog.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdActivity.this.exitDialog.dismiss();
            }
        });
        ((Button) this.exitDialog.findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdActivity.this.finish();
                AdActivity.this.finishAffinity();
                System.exit(0);
                AdActivity.this.exitDialog.dismiss();
            }
        });
        this.exitDialog.show();
    }

    /**
     * "connectivity" is the CONNECTIVITY_SERVICE name; a network that is still connecting also
     * counts as available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
