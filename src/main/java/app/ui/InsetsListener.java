package app.ui;

import android.view.View;
import android.view.WindowInsets;

import events.InsetsEvent;

import kt.b_2;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // The insets are returned unchanged, so the view still applies them after the event is
        // posted.
        b_2.b().h(new InsetsEvent(5, insets));
        return insets;
    }
}
