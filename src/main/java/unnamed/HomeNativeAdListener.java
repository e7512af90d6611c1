/*
 * Shows or hides the home screen's native ad box in the host AdActivity: nativeAdContainer becomes
 * visible once the ad loads and gone on an error, which is also logged. The other callbacks do
 * nothing.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import pineapple.christmasphotoframe.Splash.AdActivity;

/** The home screen's native ad: its box shows when the ad loads and hides when it fails. */
public class HomeNativeAdListener implements NativeAdListener {
    public final AdActivity activity;

    public HomeNativeAdListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("NativeAd", "onError: " + adError.getErrorMessage());
        // Hiding the container keeps an empty ad box from taking room on the screen when no ad
        // will fill it.
        this.activity.nativeAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
