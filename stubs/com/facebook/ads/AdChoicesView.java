/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: a load reports loaded to its
 * listener on the main thread, show draws nothing, and native ads carry placeholder words.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * The ad's choices icon; this stand-in shows nothing.
 */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
