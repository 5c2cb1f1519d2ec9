/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: a load reports loaded to its
 * listener on the main thread, show draws nothing, and native ads carry placeholder words.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A native ad's media; this stand-in draws only the background its layout gives.
 */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
