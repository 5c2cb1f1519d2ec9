package com.velsavex.ioslauncher.velsavex_utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Shows a drawable as the background of a screen's window.
 */
public class WallpaperLoader {
    private static WallpaperLoader instance;

    /**
     * The activity given to applyBackground loads the drawable, so no context is kept.
     */
    public static WallpaperLoader getInstance(Context context) {
        if (instance == null) {
            instance = new WallpaperLoader();
        }
        return instance;
    }

    public void applyBackground(int drawableId, Activity activity) {
        activity.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, drawableId));
    }
}
