package com.velsavex.ioslauncher.velsavex_utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Shows a drawable as the background of a screen's window.
 */
public class WallpaperLoader {
    private static Context context;
    private static WallpaperLoader instance;

    /**
     * Like QuickToggleManager, each call replaces the context that loads the drawables.
     */
    public static WallpaperLoader getInstance(Context context) {
        WallpaperLoader.context = context;
        if (instance == null) {
            instance = new WallpaperLoader();
        }
        return instance;
    }

    public void applyBackground(int drawableId, Activity activity) {
        activity.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, drawableId));
    }
}
