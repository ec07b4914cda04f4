package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendania.android.model.stories.StorySettingsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's own settings, in the prefs file the screens also use ("data.com.nymf.android"): the premium
 * flag, the device and subscription tokens, the story player settings and the favourite photos and posts.
 */
public final class AppPrefs {
    public static final String FILE = "data.com.nymf.android";
    private static final String KEY_PRO = "pro";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_SUBS_TOKEN = "subs_token";
    /** Written as JSON by the story settings dialog, under this same key. */
    private static final String KEY_STORY_SETTINGS = "story_settings";
    private static final String KEY_FAVORITE_PHOTOS = "favorite_photos";
    private static final String KEY_FAVORITE_POSTS = "favorite_posts";

    private AppPrefs() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Whether the user has an active subscription, as the billing state last reported it. */
    public static boolean isPro(Context context) {
        return prefs(context).getBoolean(KEY_PRO, false);
    }

    public static void setPro(Context context, boolean pro) {
        prefs(context).edit().putBoolean(KEY_PRO, pro).apply();
    }

    /** Made once, at the first call, and kept: it names this installation to the API. */
    public static synchronized String getDeviceToken(Context context) {
        String token = prefs(context).getString(KEY_DEVICE_TOKEN, null);
        if (token == null || token.isEmpty()) {
            token = UUID.randomUUID().toString();
            prefs(context).edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }

    /** The token the API returned for the last purchase sent to it; "" when there is none. */
    public static String getSubsToken(Context context) {
        return prefs(context).getString(KEY_SUBS_TOKEN, "");
    }

    public static void saveSubsToken(Context context, String token) {
        prefs(context).edit().putString(KEY_SUBS_TOKEN, token).apply();
    }

    /** The saved story settings, or the defaults when none were saved or they can't be read. */
    public static StorySettingsModel getStorySettings(Context context) {
        try {
            StorySettingsModel settings = new Gson().fromJson(prefs(context).getString(KEY_STORY_SETTINGS, null), StorySettingsModel.class);
            if (settings != null) {
                return settings;
            }
        } catch (Exception ignored) {
            // unreadable JSON: the defaults below
        }
        return StorySettingsModel.createDefault();
    }

    /** The ids of the favourite photos, in the order they were added; never null. */
    public static List<Integer> getFavorites(Context context) {
        return readIds(context, KEY_FAVORITE_PHOTOS);
    }

    public static void setFavorites(Context context, List<Integer> photoIds) {
        prefs(context).edit().putString(KEY_FAVORITE_PHOTOS, new Gson().toJson(photoIds)).apply();
    }

    /** The ids of the favourite posts, in the order they were added; never null. */
    public static List<Integer> getFavoritePosts(Context context) {
        return readIds(context, KEY_FAVORITE_POSTS);
    }

    public static void setFavoritePosts(Context context, List<Integer> postIds) {
        prefs(context).edit().putString(KEY_FAVORITE_POSTS, new Gson().toJson(postIds)).apply();
    }

    private static List<Integer> readIds(Context context, String key) {
        try {
            List<Integer> ids = new Gson().fromJson(prefs(context).getString(key, null), new TypeToken<ArrayList<Integer>>() {
            }.getType());
            if (ids != null) {
                return ids;
            }
        } catch (Exception ignored) {
            // unreadable JSON counts as no favourites
        }
        return new ArrayList<>();
    }
}
