/*
 * Shows a splash layout for two seconds, then opens velsavex_AppPreviewAndApplyLauncherActivity
 * and finishes itself, so back does not return here.
 */
package com.velsavex.ioslauncher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class velsavex_SplashScreen extends AppCompatActivity {
    /**
     * Tied to the looper of the thread that creates the activity, and cleared in onDestroy.
     */
    private final Handler handler = new Handler();

    /**
     * Left empty so back is ignored while the splash shows.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velsavex_activity_first_splash);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(velsavex_SplashScreen.this, velsavex_AppPreviewAndApplyLauncherActivity.class);
                startActivity(i);
                finish();
            }
        }, 2000);
    }

    /**
     * A splash destroyed during the delay, or recreated on rotation, opens nothing.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
