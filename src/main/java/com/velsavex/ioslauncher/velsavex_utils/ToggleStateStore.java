package com.velsavex.ioslauncher.velsavex_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Do Not Disturb and rotation flags of the control panel, kept across restarts in
 * SharedPreferences.
 */
public class ToggleStateStore {
    private static final String PREFERENCES = "toggle_state";
    private static final String DO_NOT_DISTURB = "do_not_disturb";
    private static final String ROTATION = "rotation";
    private static Context context;
    private static ToggleStateStore instance;

    /**
     * Like QuickToggleManager, each call replaces the context whose preferences are used; the
     * application's is kept, not the caller's, so no activity outlives its screen here.
     */
    public static ToggleStateStore getInstance(Context context) {
        ToggleStateStore.context = context.getApplicationContext();
        if (instance == null) {
            instance = new ToggleStateStore();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isDoNotDisturbEnabled() {
        return preferences().getBoolean(DO_NOT_DISTURB, false);
    }

    public void setDoNotDisturbEnabled(boolean enabled) {
        preferences().edit().putBoolean(DO_NOT_DISTURB, enabled).apply();
    }

    public boolean isRotationEnabled() {
        return preferences().getBoolean(ROTATION, false);
    }

    public void setRotationEnabled(boolean enabled) {
        preferences().edit().putBoolean(ROTATION, enabled).apply();
    }
}
