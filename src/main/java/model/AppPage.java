package model;

import java.util.List;

/**
 * The apps of one home screen page.
 */
public class AppPage {
    private final List<AppInfo> apps;

    public AppPage(List<AppInfo> apps) {
        this.apps = apps;
    }

    public List<AppInfo> getApps() {
        return this.apps;
    }
}
