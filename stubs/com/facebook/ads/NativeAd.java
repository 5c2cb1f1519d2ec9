/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: a load reports loaded to its
 * listener on the main thread, show draws nothing, and native ads carry placeholder words.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * An ad that the app lays out itself: loadAd reports loaded on the main thread, and its texts are
 * placeholder words.
 */
public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "Social context";
    }

    public String getAdBodyText() {
        return "Ad text";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Nothing is tracked by this stand-in.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }

    /**
     * A destroyed ad drops its listener and reports nothing more.
     */
    public void destroy() {
        this.listener = null;
    }
}
