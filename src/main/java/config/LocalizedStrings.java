package config;

import java.util.Locale;

/**
 * Texts and numbers from the remote config, in the user's language where the config has a value for it:
 * key_<language> (e.g. share_message_de) wins over key.
 */
public final class LocalizedStrings {

    private LocalizedStrings() {
    }

    public static String getString(RemoteConfig config, String key) {
        return getString(config, key, Locale.getDefault().getLanguage());
    }

    public static String getString(RemoteConfig config, String key, String language) {
        String value = config.getString(key + "_" + language);
        return value.isEmpty() ? config.getString(key) : value;
    }

    /** 0 when the value is missing or not a whole number. */
    public static int getInt(RemoteConfig config, String key) {
        try {
            return Integer.parseInt(getString(config, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
