/*
 * Drives the splash, preview and intro activities under Robolectric, each built from the intent
 * the screen before it started, and checks timing, shown views and which activity each action
 * opens. Started activities are read from the application shadow's queue of started intents, so
 * each check takes one intent off that queue in the order they were started. The main looper runs
 * only when a test idles it, so posted work and delays happen exactly where each test lets time
 * pass.
 */
package com.velsavex.ioslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The splash, preview and intro screens, each opened as the one before it opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the oldest queued intent off the queue, so successive calls must follow the order in
     * which activities were started.
     */
    private Intent nextStarted(Class<?> expected) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private velsavex_AppPreviewAndApplyLauncherActivity openPreview() {
        velsavex_AppPreviewAndApplyLauncherActivity preview = Robolectric.buildActivity(velsavex_AppPreviewAndApplyLauncherActivity.class).setup().get();
        // Runs the work the screen posted while starting before callers look at its views.
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    @Test
    public void splashOpensThePreviewAfterTwoSecondsAndIgnoresBack() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        velsavex_SplashScreen splash = Robolectric.buildActivity(velsavex_SplashScreen.class, launch).setup().get();
        // Back is pressed before any time passes, so the later checks show the splash still waits
        // and is not finishing.
        splash.onBackPressed();
        // Building the screen lets a few frames pass, so a little less than 2 s is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // 1900 ms plus these 100 ms reach the splash's 2 s, so the preview is now started and the
        // splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        nextStarted(velsavex_AppPreviewAndApplyLauncherActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void previewShowsTheNativeAdAndOpensTheIntroOrTheHomeScreen() {
        velsavex_AppPreviewAndApplyLauncherActivity preview = openPreview();
        View container = preview.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull(container.findViewById(R.id.native_ad_call_to_action));

        // Preview opens the intro but keeps this screen; Apply below opens the home screen and
        // finishes it.
        Views.withText(preview, "Preview").performClick();
        nextStarted(velsavex_AppIntroActivity.class);
        assertFalse(preview.isFinishing());

        Views.withText(preview, "Apply").performClick();
        nextStarted(velsavex_MainActivity.class);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void introHasTwoSlidesWithoutSkipAndDoneOpensTheHomeScreen() {
        Views.withText(openPreview(), "Preview").performClick();
        velsavex_AppIntroActivity intro = Robolectric.buildActivity(velsavex_AppIntroActivity.class, nextStarted(velsavex_AppIntroActivity.class)).setup().get();
        ViewPager slides = intro.findViewById(com.github.paolorotolo.appintro.R.id.view_pager);
        assertEquals(2, slides.getAdapter().getCount());
        // INVISIBLE rather than GONE: the skip button keeps its place but is not shown.
        assertEquals(View.INVISIBLE, intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).getVisibility());

        // Index 1 is the last of the two slides; idling lets the page change settle before Done is
        // clicked.
        slides.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        nextStarted(velsavex_MainActivity.class);
        assertTrue(intro.isFinishing());
    }
}
