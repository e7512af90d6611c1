/*
 * Stand-in for the Audience Network ads SDK (com.facebook.ads), which no registry serves.
 * Only the members this app calls; every load reports "no fill" to its listener, so the app
 * takes its no-ad path. No ad is ever shown.
 */
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {
    public static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
