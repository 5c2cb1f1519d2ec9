package com.velsavex.ioslauncher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

import intro.IntroSlideOne;
import intro.IntroSlideTwo;

public class velsavex_AppIntroActivity extends AppIntro {
    void launchMainActivity() {
        // The intro finishes itself after starting the main screen, so Back does not return to it.
        startActivity(new Intent(this, velsavex_MainActivity.class).setFlags(268435456));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(512, 512);
        addSlide(new IntroSlideOne());
        addSlide(new IntroSlideTwo());
        // With Skip hidden, Done is the way forward out of the intro.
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
