/*
 * Shows a two-slide intro with no skip button. When Done is pressed it starts the main activity in
 * a new task and finishes itself, so Back does not return to the intro.
 */
package com.velsavex.ioslauncher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.github.paolorotolo.appintro.AppIntro;

import intro.IntroSlideOne;
import intro.IntroSlideTwo;

public class velsavex_AppIntroActivity extends AppIntro {
    void launchMainActivity() {
        startActivity(new Intent(this, velsavex_MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window draw past the system bar limits, so the slides can fill the whole
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        addSlide(new IntroSlideOne());
        addSlide(new IntroSlideTwo());
        // With skip hidden, pressing Done is the only path from the intro to the main activity.
        showSkipButton(false);
    }

    @Override
    public void onDonePressed(Fragment fragment) {
        super.onDonePressed(fragment);
        launchMainActivity();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    public void onSkipPressed(Fragment fragment) {
        super.onSkipPressed(fragment);
    }
}
