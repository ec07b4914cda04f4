package config;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zendania.android.NymfApp;
import com.zendania.android.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote settings: Firebase Remote Config over the defaults the app ships in
 * res/xml/remote_config_defaults.xml. Until a fetch is activated, and wherever Firebase is not set up
 * (no app id) or Google can't be reached, the values are those defaults. A missing key reads as "",
 * false or 0, as in Firebase.
 */
public final class RemoteConfig {
    private static RemoteConfig instance;

    public final Map<String, String> defaults;
    /** Null where Firebase is not set up; the defaults answer then. */
    public final FirebaseRemoteConfig firebase;

    public RemoteConfig(Context context) {
        defaults = readDefaults(context);
        FirebaseRemoteConfig remote = null;
        try {
            if (!FirebaseApp.getApps(context).isEmpty()) {
                remote = FirebaseRemoteConfig.getInstance();
                remote.setDefaultsAsync(new HashMap<String, Object>(defaults));
            }
        } catch (Exception e) {
            remote = null;
        }
        firebase = remote;
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig(NymfApp.I);
        }
        return instance;
    }

    public String getString(String key) {
        if (firebase != null) {
            try {
                return firebase.getString(key);
            } catch (Exception ignored) {
                // fall back to the shipped value
            }
        }
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    /** "true", "1", "yes", "y" and "on" are true, as Firebase reads booleans. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("y") || value.equals("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Fetches the server's values (cached for up to the given seconds); they apply once activated. */
    public Task<Void> fetch(long minimumFetchIntervalSeconds) {
        if (firebase == null) {
            return Tasks.forException(new IllegalStateException("Firebase is not set up: the defaults stay"));
        }
        return firebase.fetch(minimumFetchIntervalSeconds);
    }

    /** Makes the last fetched values the ones read; answers whether anything changed. */
    public Task<Boolean> activate() {
        if (firebase == null) {
            return Tasks.forResult(false);
        }
        return firebase.activate();
    }

    /** Reads the defaults file: <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>. */
    public static Map<String, String> readDefaults(Context context) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.remote_config_defaults)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if (tag.equals("entry")) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText();
                    } else if (tag.equals("value")) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        values.put(key.trim(), value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable remote config defaults", e);
        }
        return values;
    }
}
