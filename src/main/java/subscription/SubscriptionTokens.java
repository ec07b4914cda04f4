package subscription;

import android.content.Context;

import app.prefs.AppPrefs;

/**
 * The subscription token sent with each API request: the one the server returned for the last purchase
 * sent to it, kept in the prefs ("" when there is none).
 */
public final class SubscriptionTokens {

    private SubscriptionTokens() {
    }

    public static String getToken(Context context) {
        return AppPrefs.getSubsToken(context);
    }
}
