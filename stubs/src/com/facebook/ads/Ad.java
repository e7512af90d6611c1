/*
 * Stand-in for the Audience Network ads SDK (com.facebook.ads), which no registry serves.
 * Only the members this app calls; every load reports "no fill" to its listener, so the app
 * takes its no-ad path. No ad is ever shown.
 */
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
