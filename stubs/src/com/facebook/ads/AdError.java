/*
 * Stand-in for the Audience Network ads SDK (com.facebook.ads), which no registry serves.
 * Only the members this app calls; every load reports "no fill" to its listener, so the app
 * takes its no-ad path. No ad is ever shown.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
