package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When things last happened (a hint shown, the biometric unlock, the last purchase sync), as
 * System.currentTimeMillis() values under the event's name.
 */
public final class TimePrefs {
    public static final String FILE = "time_prefs";

    private TimePrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Records that the event happened now. */
    public static void saveTimestamp(Context context, String key) {
        prefs(context).edit().putLong(key, System.currentTimeMillis()).apply();
    }

    /** When the event last happened; 0 when it never did. */
    public static long getTimestamp(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static boolean hasTimestamp(Context context, String key) {
        return prefs(context).contains(key);
    }
}
