package model;

import android.graphics.drawable.Drawable;

/**
 * One launchable app: its label, package name and icon. Two are equal when their package names
 * are, so an app with several launcher activities is listed once.
 */
public class AppInfo {
    private final String label;
    private final String packageName;
    private final Drawable icon;

    public AppInfo(String label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getLabel() {
        return this.label;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof AppInfo) && this.packageName.equals(((AppInfo) other).packageName);
    }

    @Override
    public int hashCode() {
        return this.packageName.hashCode();
    }
}
