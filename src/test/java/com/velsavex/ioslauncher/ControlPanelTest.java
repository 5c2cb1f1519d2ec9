/*
 * Drives the home screen's slide-up control panel under Robolectric: it opens
 * velsavex_MainActivity, swipes or clicks its views, then checks the panel state, the system
 * setting each tile changes through the shadowed services, and the drawable each tile shows. Tiles
 * for hardware the shadowed device lacks only show a toast; declaring features, granting
 * permissions or allowing app ops in the shadows lets the same click take effect. Values written
 * to system settings outlive an activity within a test, so a second activity can read them back.
 */
package com.velsavex.ioslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The home screen's slide-up control panel: swipes, tiles and sliders.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest {
    /**
     * The test application; its shadow records started activities and granted permissions, which
     * the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static velsavex_MainActivity openHome() {
        // setup runs create, start, resume and the rest of the startup lifecycle, so the panel and
        // tiles are bound before the test touches them.
        velsavex_MainActivity home = Robolectric.buildActivity(velsavex_MainActivity.class).setup().get();
        // Runs what startup posted to the main looper, so assertions see the views in their
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The panel slides by computeScroll, which nothing draws here to call.
     */
    private static PanelState settle(velsavex_MainActivity home) {
        SlidingUpPanelLayout panel = home.findViewById(R.id.sliding_layout);
        // 100 steps of 10 ms give the slide up to a second of simulated time; the fixed count
        // bounds the wait instead of polling for an end state.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            panel.computeScroll();
        }
        return panel.getPanelState();
    }

    /**
     * A swipe that no view of the screen takes, so it reaches the activity.
     */
    private static void swipe(Activity activity, float fromY, float toY) {
        // All three events share one down time and span 100 ms, so a swipe from 400 to 100 moves
        // 300 pixels upward in that time.
        long start = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 150, fromY, 0));
        // The midpoint move gives the velocity tracking a sample between the down and up points.
        activity.onTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, 150, (fromY + toY) / 2, 0));
        activity.onTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, 150, toY, 0));
    }

    private static int imageOf(Activity activity, int id) {
        // getCreatedFromResId gives the resource a drawable was loaded from, so tests compare
        // resource ids instead of bitmaps.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int backgroundOf(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void swipeUpExpandsAndSwipeDownOrBackHides() {
        velsavex_MainActivity home = openHome();
        // From y 400 to 100 is upward, so the panel should end expanded; the reverse swipe hides
        // it.
        swipe(home, 400, 100);
        assertEquals(PanelState.EXPANDED, settle(home));
        swipe(home, 100, 400);
        assertEquals(PanelState.HIDDEN, settle(home));

        swipe(home, 400, 100);
        assertEquals(PanelState.EXPANDED, settle(home));
        // Back while the panel is open hides it and is consumed, so the home activity does not
        // finish.
        home.onBackPressed();
        assertEquals(PanelState.HIDDEN, settle(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void wifiTileSwitchesWifiAndItsHighlight() {
        // The tile both reads and changes wifi state, so both permissions are granted before the
        // screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wifi starts off, so the tile must start unselected and the first click must turn wifi
        // on.
        wifi.setWifiEnabled(false);
        velsavex_MainActivity home = openHome();
        assertEquals(R.drawable.layout_widget_unselected_bg, backgroundOf(home, R.id.layoutWifi));

        home.findViewById(R.id.layoutWifi).performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.layout_widget_selected_bg, backgroundOf(home, R.id.layoutWifi));
        home.findViewById(R.id.layoutWifi).performClick();
        assertFalse(wifi.isWifiEnabled());
        assertEquals(R.drawable.layout_widget_unselected_bg, backgroundOf(home, R.id.layoutWifi));
    }

    @Test
    public void bluetoothTileSwitchesBluetoothOrSaysItIsMissing() {
        velsavex_MainActivity home = openHome();
        // Until the bluetooth feature is declared, the click only shows this toast.
        home.findViewById(R.id.layoutBluetooth).performClick();
        assertEquals("Sorry, Your mobile doesn't support bluetooth", ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        // With the feature declared the same tile now switches the default adapter and its
        // background.
        home.findViewById(R.id.layoutBluetooth).performClick();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(R.drawable.layout_widget_selected_bg, backgroundOf(home, R.id.layoutBluetooth));
        home.findViewById(R.id.layoutBluetooth).performClick();
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(R.drawable.layout_widget_unselected_bg, backgroundOf(home, R.id.layoutBluetooth));
    }

    @Test
    public void rotationTileSwitchesAutoRotateAndKeepsItsFlag() {
        velsavex_MainActivity home = openHome();
        // The click writes 1 to the system accelerometer_rotation setting, which turns auto-rotate
        // on.
        home.findViewById(R.id.layoutRotation).performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "accelerometer_rotation", -1));
        assertEquals(R.drawable.ic_rotation_selected, imageOf(home, R.id.imgScreenRotation));

        // A second activity shows the selected icon at once, so the flag comes from stored state,
        // not from the first activity's views.
        velsavex_MainActivity again = openHome();
        assertEquals(R.drawable.ic_rotation_selected, imageOf(again, R.id.imgScreenRotation));
        again.findViewById(R.id.layoutRotation).performClick();
        // Clicking in the second activity writes 0 back and shows the unselected icon.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "accelerometer_rotation", -1));
        assertEquals(R.drawable.ic_rotation_unselected, imageOf(again, R.id.imgScreenRotation));
    }

    @Test
    public void doNotDisturbTileSilencesOrAsksForPolicyAccess() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        velsavex_MainActivity home = openHome();
        // Without notification policy access the click leaves the ringer alone and opens the
        // policy access settings for a result with request code 980.
        home.findViewById(R.id.layoutDontDistrube).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, asked.intent.getAction());
        assertEquals(980, asked.requestCode);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(R.drawable.ic_distrub_unselect, imageOf(home, R.id.imgDistrub));

        // Coming back without access leaves it off; with access granted, it tries again.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        // A result returned without access starts no second request.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        home.findViewById(R.id.layoutDontDistrube).performClick();
        asked = shadowOf(home).getNextStartedActivityForResult();
        // Access is granted before this result arrives, so handling it switches the ringer to
        // silent and selects the icon.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(R.drawable.ic_distrub_selected, imageOf(home, R.id.imgDistrub));

        // With access held, later clicks switch directly between normal and silent ringer modes,
        // with no new request.
        home.findViewById(R.id.layoutDontDistrube).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(R.drawable.ic_distrub_unselect, imageOf(home, R.id.imgDistrub));
        home.findViewById(R.id.layoutDontDistrube).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void torchTileSwitchesTheFlashlightOrSaysItIsMissing() {
        velsavex_MainActivity home = openHome();
        // With no flash feature declared, the click only shows this toast.
        home.findViewById(R.id.layoutTourch).performClick();
        assertEquals("Sorry,Your device doesn't support flash light", ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // Both the flash feature and the camera permission are set up before the click that
        // switches the torch.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.layoutTourch).performClick();
        assertEquals(R.drawable.flashlight_on, imageOf(home, R.id.imgTourch));
        // A second click turns the torch off and shows the off icon again.
        home.findViewById(R.id.layoutTourch).performClick();
        assertEquals(R.drawable.flashlight_off, imageOf(home, R.id.imgTourch));
    }

    @Test
    public void shortcutTilesStartTheirScreensAndHideThePanel() {
        // These packages get launcher activities so the tiles that open them by package have
        // something to start.
        HomeScreenTest.install("com.sec.android.app.clockpackage", "Main", "Clock");
        HomeScreenTest.install("com.sec.android.app.popupcalculator", "Main", "Calculator");
        HomeScreenTest.install("com.sec.android.app.camera", "Main", "Camera");
        velsavex_MainActivity home = openHome();
        // Each row holds the tile id, the expected package or action of the started intent, and
        // the panel state after the click. The data and airplane settings tiles leave the panel
        // expanded; every other tile hides it.
        Object[][] tiles = {
                {R.id.layoutCellularData, Settings.ACTION_WIRELESS_SETTINGS, PanelState.EXPANDED},
                {R.id.layoutPlane, Settings.ACTION_AIRPLANE_MODE_SETTINGS, PanelState.EXPANDED},
                {R.id.layoutSetting, Settings.ACTION_SETTINGS, PanelState.HIDDEN},
                {R.id.layoutPlayer, Intent.ACTION_MAIN, PanelState.HIDDEN},
                {R.id.layoutStopWatch, "com.sec.android.app.clockpackage", PanelState.HIDDEN},
                {R.id.layoutCalculator, "com.sec.android.app.popupcalculator", PanelState.HIDDEN},
                {R.id.layoutCamera, "com.sec.android.app.camera", PanelState.HIDDEN},
        };
        for (Object[] tile : tiles) {
            // Each tile is clicked from a freshly expanded panel, since earlier tiles hide it.
            home.expandPanel();
            settle(home);
            home.findViewById((Integer) tile[0]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            // Package launches carry a component, settings and main-action intents only an action,
            // so whichever is present is compared with the row.
            String opened = started.getComponent() != null ? started.getComponent().getPackageName() : started.getAction();
            assertEquals(tile[1], opened);
            assertEquals(tile[2], settle(home));
        }
        // The music tile asks for any app of the music category.
        home.findViewById(R.id.layoutPlayer).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_MUSIC));
    }

    private static void drag(View bar, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and up at the same y tap the bar at that height; y 0 is the bar's top, which the
        // tests expect to mean the maximum.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void brightnessBarWritesTheSettingOrAsksForTheGrant() {
        velsavex_MainActivity home = openHome();
        home.expandPanel();
        settle(home);
        View bar = home.findViewById(R.id.progressbar_brightness);
        // Brightness starts at 10, so an unchanged value after the denied tap shows nothing was
        // written.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 10);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED on WRITE_SETTINGS makes the app lack the write grant, so the tap must send
        // the user to the grant screen instead.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        drag(bar, 0);
        Intent grant = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        // The grant screen is opened for this app's own package.
        assertEquals("package:" + app.getPackageName(), grant.getDataString());
        assertEquals(10, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The bar's midpoint is expected to give 128, about half of the 0 to 255 brightness range.
        drag(bar, bar.getHeight() / 2f);
        assertEquals(128, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void volumeBarSetsTheRingVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Ring volume starts at 0, so reaching the stream's maximum can only come from the tap.
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        velsavex_MainActivity home = openHome();
        home.expandPanel();
        settle(home);
        // A tap at the bar's top sets the ring stream to its maximum.
        drag(home.findViewById(R.id.progressbar_volume), 0);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
    }
}
