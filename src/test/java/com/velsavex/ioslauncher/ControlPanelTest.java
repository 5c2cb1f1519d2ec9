package com.velsavex.ioslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The home screen's slide-up control panel: swipes, tiles and sliders.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static velsavex_MainActivity openHome() {
        velsavex_MainActivity home = Robolectric.buildActivity(velsavex_MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The panel slides by computeScroll, which nothing draws here to call.
     */
    private static PanelState settle(velsavex_MainActivity home) {
        SlidingUpPanelLayout panel = home.findViewById(R.id.sliding_layout);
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
        long start = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 150, fromY, 0));
        activity.onTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, 150, (fromY + toY) / 2, 0));
        activity.onTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, 150, toY, 0));
    }

    private static int imageOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int backgroundOf(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void swipeUpExpandsAndSwipeDownOrBackHides() {
        velsavex_MainActivity home = openHome();
        swipe(home, 400, 100);
        assertEquals(PanelState.EXPANDED, settle(home));
        swipe(home, 100, 400);
        assertEquals(PanelState.HIDDEN, settle(home));

        swipe(home, 400, 100);
        assertEquals(PanelState.EXPANDED, settle(home));
        home.onBackPressed();
        assertEquals(PanelState.HIDDEN, settle(home));
        assertFalse(home.isFinishing());
    }
}
