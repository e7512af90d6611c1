/*
 * Hooks an interstitial's callbacks to its AdActivity so the album opens after the ad. The ad is
 * shown as soon as it loads, through the activity's interstitialAd field, and both a dismissal and
 * an error lead to openAlbum; display, click and impression events are ignored.
 */
package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import pineapple.christmasphotoframe.Activity.My_Creation;
import pineapple.christmasphotoframe.Splash.AdActivity;

/** My Album's interstitial: shown when it loads; once closed or failed, My_Creation opens. */
public class AlbumInterstitialListener implements InterstitialAdListener {
    public final AdActivity activity;

    public AlbumInterstitialListener(AdActivity activity) {
        this.activity = activity;
    }

    /**
     * One exit for both outcomes, so the album opens whether the ad was seen or failed.
     */
    public void openAlbum() {
        this.activity.hideProgress();
        this.activity.startActivity(new Intent(this.activity, My_Creation.class));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        openAlbum();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        openAlbum();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the activity's interstitialAd field rather than the ad argument, so that field
        // must hold the ad this listener was registered on.
        this.activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
