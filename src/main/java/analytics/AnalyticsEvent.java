package analytics;

import android.os.Bundle;

/**
 * An analytics event posted on the default EventBus by the editor and camera screens. UserActivity
 * logs it under its name, with the params bundle when it has one.
 */
public class AnalyticsEvent {

    public final String name;

    public Bundle params;

    public AnalyticsEvent(String name) {
        this.name = name;
    }
}
