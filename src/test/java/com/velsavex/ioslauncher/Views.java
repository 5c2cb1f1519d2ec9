/*
 * Searches an activity's view tree depth-first from the decor view for the first TextView whose
 * text equals the given string, and fails the test with an AssertionError when none matches.
 */
package com.velsavex.ioslauncher;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds a shown view by its text, as a user would.
 */
final class Views {
    private Views() {
    }

    static View withText(Activity activity, String text) {
        View found = withText(activity.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    private static View withText(View view, String text) {
        // contentEquals compares characters, so styled or spanned text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched in order, so the first match found wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
