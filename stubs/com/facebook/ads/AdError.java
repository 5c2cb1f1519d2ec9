/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: a load reports loaded to its
 * listener on the main thread, show draws nothing, and native ads carry placeholder words.
 */
package com.facebook.ads;

/**
 * Why an ad failed; this stand-in never fails.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
