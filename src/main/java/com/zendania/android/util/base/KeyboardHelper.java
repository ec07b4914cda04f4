/*
 * Hides the soft keyboard; it does nothing when no view has focus or the input service is
 * unavailable.
 */
package com.zendania.android.util.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of an activity's focused view.
 */
public final class KeyboardHelper {
    public static void hide(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Uses the focused view's window token, which the input manager needs in order to
                // close the keyboard.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
