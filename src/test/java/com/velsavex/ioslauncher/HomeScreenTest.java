/*
 * Builds fake installed apps in Robolectric's package manager, starts the app through the preview
 * screen's Apply button, and checks the home screen's pages of app grids, the taps that start
 * apps, the uninstall dialog and broadcast, the dock icons and the window background. install is
 * also used by ControlPanelTest to add launcher activities. Each openHome call reruns the
 * application's onCreate, so the app list comes from the apps installed so far in the test.
 */
package com.velsavex.ioslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import model.AppInfo;

/**
 * The home screen: app pages, launch, uninstall, dock and background.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Gives the package manager a launchable activity of the package under the label.
     */
    static void install(String packageName, String activity, String label) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + "." + activity);
        // addActivityIfNotPresent returns the activity's info, whose nonLocalizedLabel becomes the
        // label shown for the app.
        packages.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        // A MAIN action with the LAUNCHER category is what makes the activity count as launchable.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(component, filter);
    }

    /**
     * Starts the app with the apps installed so far and goes from the preview screen's Apply to the
     * home screen.
     */
    private velsavex_MainActivity openHome() {
        // Rerunning onCreate reloads the app list, which was first loaded at startup before this
        // test installed anything.
        app.onCreate();
        velsavex_AppPreviewAndApplyLauncherActivity preview = Robolectric.buildActivity(velsavex_AppPreviewAndApplyLauncherActivity.class).setup().get();
        Views.withText(preview, "Apply").performClick();
        // Robolectric records started activities without launching them, so the home screen is
        // built from the recorded intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        velsavex_MainActivity home = Robolectric.buildActivity(velsavex_MainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static List<GridView> pages(velsavex_MainActivity home) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        List<GridView> grids = new ArrayList<>();
        // Only pages the pager has instantiated are children; with its default offscreen limit of
        // one, both of two pages are.
        for (int i = 0; i < pager.getChildCount(); i++) {
            grids.add((GridView) pager.getChildAt(i));
        }
        return grids;
    }

    /**
     * The item of the app on a page, bound by the page's own adapter.
     */
    private static View itemOf(GridView page, String label) {
        ListAdapter adapter = page.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh view with nothing to recycle carries the listeners the adapter binds, which
            // the tap tests rely on.
            View item = adapter.getView(i, null, page);
            if (label.contentEquals(((TextView) item.findViewById(R.id.tv_app_label)).getText())) {
                return item.findViewById(R.id.layoutAppItem);
            }
        }
        return null;
    }

    @Test
    public void showsTheAppsInPagesOfTwentyWithTheirIcons() {
        // With this app's own launcher activity, 24 apps, one of them with two launcher activities.
        for (int i = 0; i < 23; i++) {
            // App 7 is labelled Camera so its icon can be checked against the camera drawable.
            install("com.example.app" + i, "Main", i == 7 ? "Camera" : "App " + i);
        }
        // A second launcher activity for com.example.app3; AppInfo equality by package keeps one
        // entry, so this label never appears.
        install("com.example.app3", "Second", "App 3 again");
        velsavex_MainActivity home = openHome();

        List<GridView> pages = pages(home);
        // 24 apps at 20 a page make a full first page and 4 on the second.
        assertEquals(2, pages.size());
        assertEquals(20, pages.get(0).getAdapter().getCount());
        assertEquals(4, pages.get(1).getAdapter().getCount());
        assertNull(itemOf(pages.get(0), "App 3 again"));
        assertNull(itemOf(pages.get(1), "App 3 again"));

        ImageView camera = itemOf(pages.get(1), "Camera").findViewById(R.id.imageViewApp);
        // The Camera-labelled app is expected to show the bundled ic_camera drawable rather than
        // its own icon.
        assertEquals(R.drawable.ic_camera, shadowOf(camera.getDrawable()).getCreatedFromResId());
        AppInfo own = (AppInfo) pages.get(0).getAdapter().getItem(0);
        ImageView ownIcon = itemOf(pages.get(0), own.getLabel()).findViewById(R.id.imageViewApp);
        // Other apps show the very drawable object stored in their AppInfo.
        assertSame(own.getIcon(), ownIcon.getDrawable());

        assertEquals(R.drawable.bg, shadowOf(home.getWindow().getDecorView().getBackground()).getCreatedFromResId());
    }

    @Test
    public void opensWithFewerAppsThanAPageAndATapStartsTheApp() {
        install("com.example.notes", "Main", "Notes");
        install("com.example.maps", "Main", "Maps");
        List<GridView> pages = pages(openHome());
        assertEquals(1, pages.size());
        // Two installed apps plus this app's own launcher entry make 3 items on one page.
        assertEquals(3, pages.get(0).getAdapter().getCount());

        itemOf(pages.get(0), "Notes").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.notes", started.getComponent().getPackageName());

        // An app that lost its launcher activity since the list was built starts nothing.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.example.maps", "com.example.maps.Main"));
        // The item stays on the page, but its click now finds nothing to start.
        itemOf(pages.get(0), "Maps").performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aLongPressAsksAndYesUninstalls() {
        install("com.example.notes", "Main", "Notes");
        GridView page = pages(openHome()).get(0);

        itemOf(page, "Notes").performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and starts nothing; the page keeps both items,
        // Notes and this app's own entry.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, page.getAdapter().getCount());

        itemOf(page, "Notes").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The delete intent names the package in a package: URI, the form ACTION_DELETE uses.
        assertEquals("package:com.example.notes", delete.getDataString());
        // The item goes only when the system reports the package removed.
        assertEquals(2, page.getAdapter().getCount());
        // The removal broadcast carries the same package URI; handling it drops Notes from the
        // page's adapter.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, delete.getData()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getAdapter().getCount());
        assertNull(itemOf(page, "Notes"));
    }

    @Test
    public void dockIconsStartTheirAppsWhenInstalled() {
        install("com.sec.android.app.camera", "Main", "Camera");
        velsavex_MainActivity home = openHome();
        home.findViewById(R.id.imgCamera).performClick();
        // The camera dock icon starts the installed camera package.
        assertEquals("com.sec.android.app.camera", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // No music app is installed, so the music dock icon starts nothing.
        home.findViewById(R.id.imgMusic).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
