package com.velsavex.ioslauncher.velsavex_utils;

import android.app.Application;

import com.velsavex.ioslauncher.InstalledAppsLoader;
import com.velsavex.ioslauncher.velsavex_MainActivity;

import java.util.List;

import model.AppInfo;

/**
 * Loads the launchable apps when the app starts, before any screen needs them.
 */
public class velsavex_MyApplication extends Application {

    /**
     * The apps that the last load found, or null when it found none.
     */
    public static List<AppInfo> getAppList() {
        return InstalledAppsLoader.getApps();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Blocks until InstalledAppsLoader has run.
        velsavex_MainActivity.newInstance().loadApps(this);
    }
}
