package events;

import android.view.WindowInsets;

/**
 * The window insets of an activity's content, posted sticky whenever they are applied.
 */
public final class InsetsEvent {
    public final int type;
    public final WindowInsets insets;

    public InsetsEvent(int type, WindowInsets insets) {
        this.type = type;
        this.insets = insets;
    }
}
