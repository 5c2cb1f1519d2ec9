/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: a load reports loaded to its
 * listener on the main thread, show draws nothing, and native ads carry placeholder words.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
