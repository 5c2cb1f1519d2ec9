/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: a load reports loaded to its
 * listener on the main thread, show draws nothing, and native ads carry placeholder words.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad: loadAd reports loaded on the main thread; show draws nothing and reports the
 * ad displayed, then dismissed, as a closed ad would be.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    /**
     * A shown ad is used up: it has to be loaded again before it can be shown again.
     */
    public boolean show() {
        if (!this.loaded) {
            return false;
        }
        this.loaded = false;
        if (this.listener != null) {
            this.listener.onInterstitialDisplayed(this);
            this.listener.onInterstitialDismissed(this);
        }
        return true;
    }

    /**
     * A destroyed ad drops its listener and reports nothing more.
     */
    public void destroy() {
        this.listener = null;
        this.loaded = false;
    }
}
