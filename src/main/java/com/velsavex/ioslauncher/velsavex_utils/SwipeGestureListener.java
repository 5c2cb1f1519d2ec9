package com.velsavex.ioslauncher.velsavex_utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import panel.PanelCallback;

/**
 * A swipe up opens the control panel, a swipe down closes it.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;
    private final PanelCallback callback;

    public SwipeGestureListener(PanelCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // e1 is null when the detector missed the touch's start.
        if (e1 == null || Math.abs(velocityY) < SWIPE_VELOCITY) {
            return false;
        }
        float distance = e1.getY() - e2.getY();
        if (distance > SWIPE_DISTANCE) {
            this.callback.expandPanel();
        } else if (distance < -SWIPE_DISTANCE) {
            this.callback.collapsePanel();
        } else {
            return false;
        }
        return true;
    }
}
