/*
 * Posts each window-insets dispatch as a sticky EventBus InsetsEvent, so subscribers that register
 * later still get the latest insets, and returns the insets unchanged.
 */
package app.ui;

import android.view.View;
import android.view.WindowInsets;

import events.InsetsEvent;

import org.greenrobot.eventbus.EventBus;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        EventBus.getDefault().postSticky(new InsetsEvent(5, insets));
        return insets;
    }
}
