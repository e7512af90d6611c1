/*
 * Stand-in for the Audience Network ads SDK (com.facebook.ads), which no registry serves.
 * Only the members this app calls; every load reports "no fill" to its listener, so the app
 * takes its no-ad path. No ad is ever shown.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
