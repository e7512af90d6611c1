package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import pineapple.christmasphotoframe.Activity.MainActivity;
import pineapple.christmasphotoframe.Activity.Saveimageview;

/**
 * The interstitial after a save: shown once loaded; when it is closed or fails to load, the
 * progress dialog goes and the saved picture opens in Saveimageview.
 */
public class SaveAdListener implements InterstitialAdListener {
    public final MainActivity activity;

    public SaveAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.interstitialAd.show();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        openSaved();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        openSaved();
    }

    public void openSaved() {
        activity.dismissProgrssDialog();
        activity.startActivity(new Intent(activity, Saveimageview.class));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
