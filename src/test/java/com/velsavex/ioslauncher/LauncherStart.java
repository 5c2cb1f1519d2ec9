package com.velsavex.ioslauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as the Android system would, and does no more: the activity that the manifest
 * marks MAIN/LAUNCHER, then each activity of this app that a started intent names, until a screen
 * starts none and so waits for the user. For each screen it prints the visible texts and writes
 * target/screens/N-Name.png. Its name keeps it out of `mvn test`; run it with
 * `mvn -B test -Dtest=LauncherStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets the posted work and a few frames run, so the screen is laid out as shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            File png = new File("target/screens/" + screen + "-" + type.getSimpleName() + ".png");
            System.out.println("== " + type.getSimpleName() + " (" + png + ")");
            printTexts(activity.getWindow().getDecorView());
            save(activity.getWindow().getDecorView(), png);
            // Lets the screen's timers run, such as the splash's 2 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = nextOwnActivity(app);
        }
    }

    private static Intent nextOwnActivity(Application app) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
                return started;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, File png) throws Exception {
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
