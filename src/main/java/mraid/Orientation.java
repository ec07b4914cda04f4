/*
 * Maps each orientation choice to the ActivityInfo screen-orientation constant applied for it;
 * NONE uses the unspecified value, which leaves the choice to the system.
 */
package mraid;

import android.content.pm.ActivityInfo;

public enum Orientation {
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    NONE(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    public final int value;

    Orientation(int value) {
        this.value = value;
    }
}
