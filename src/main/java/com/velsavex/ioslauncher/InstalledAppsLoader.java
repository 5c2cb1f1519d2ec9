/*
 * Asks the package manager in the background for every launcher activity and gathers each one as
 * an AppInfo into a static list. The constructor starts a fresh list, doInBackground fills it
 * through loadApps, and getApps hands it out only when it holds entries. Every instance shares the
 * one list, so creating a new loader replaces what readers of getApps see.
 */
package com.velsavex.ioslauncher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import model.AppInfo;

/**
 * Raw AsyncTask: onPostExecute casts its Object argument to the concrete type. doInBackground
 * passes nothing on to loadApps: a raw execute() hands it an Object[], which no cast makes a
 * Void[].
 */
public class InstalledAppsLoader extends AsyncTask {
    public static ArrayList<AppInfo> apps;
    public Context context;

    public InstalledAppsLoader(Context context) {
        this.context = context;
        apps = new ArrayList<>();
    }

    public static ArrayList<AppInfo> getApps() {
        // Returns null rather than an empty list when nothing is loaded, so callers must check for
        // null.
        if (apps != null && apps.size() > 0) {
            return apps;
        }
        return null;
    }

    protected ArrayList<AppInfo> loadApps() {
        if (apps != null && apps.size() > 0) {
            apps.clear();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> info = this.context.getPackageManager().queryIntentActivities(intent, 0);
        if (apps.size() > 0) {
            apps.clear();
        }
        for (ResolveInfo ri : info) {
            AppInfo ai = new AppInfo(ri.activityInfo.loadLabel(this.context.getPackageManager()).toString(), ri.activityInfo.packageName, ri.activityInfo.loadIcon(this.context.getPackageManager()));
            // Skips any entry that AppInfo.equals reports as already in the list.
            if (!apps.contains(ai)) {
                apps.add(ai);
            }
        }
        return apps;
    }

    protected void postApps(ArrayList<AppInfo> arrayList) {
        // Calls only the base onPostExecute; the result stays in the static list for readers of
        // getApps.
        super.onPostExecute(arrayList);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return loadApps();
    }

    @Override
    protected void onPostExecute(Object obj) {
        postApps((ArrayList) obj);
    }
}
