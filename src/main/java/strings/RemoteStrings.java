package strings;

import android.content.Context;

import config.LocalizedStrings;
import config.RemoteConfig;

/**
 * A remote config text in the language of the given context's configuration.
 */
public final class RemoteStrings {

    private RemoteStrings() {
    }

    public static String getString(Context context, String key) {
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return LocalizedStrings.getString(RemoteConfig.getInstance(), key, language);
    }
}
