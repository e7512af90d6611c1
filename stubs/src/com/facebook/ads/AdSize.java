/*
 * Stand-in for the Audience Network ads SDK (com.facebook.ads), which no registry serves.
 * Only the members this app calls; every load reports "no fill" to its listener, so the app
 * takes its no-ad path. No ad is ever shown.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
