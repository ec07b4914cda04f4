/*
 * Static helpers for common UI actions: copying text, opening links in a custom tab or a viewer,
 * sharing plain text, reading screen metrics and showing toasts. Most helpers catch any exception
 * and either ignore it or show a short toast, so failures never reach the caller.
 */
package app.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.zendania.android.R;

import androidx.browser.customtabs.CustomTabsIntent;
import app.ui.NavigationActivity;

public final class IntentHelper {
    public static void copyToClipboard(Activity activity, String text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData       clip       = ClipData.newPlainText("label", text);
            // When the clipboard service is unavailable, nothing is copied and no toast appears.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(activity, R.string.text_copy, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ign) { }
    }
    public static void openCustomTab(Context context, String url) {
        try {
            CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
            // Share state on plus the default share item let the user share the page from the
            // tab's menu.
            customTabsIntentBuilder.setShareState(CustomTabsIntent.SHARE_STATE_ON);
            customTabsIntentBuilder.addDefaultShareMenuItem();
            int color = context.getResources().getColor(R.color.colorPrimary);
            customTabsIntentBuilder.setToolbarColor(color);
            customTabsIntentBuilder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();
            // A malformed or unlaunchable URL lands in the catch block, which shows a toast
            // instead of throwing.
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
            showToast(context, "Can't open");
        }
    }
    public static int getScreenWidth(Context context) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        } catch (Exception e) {
            return 0;
        }
    }
    public static int getStatusBarHeight(NavigationActivity activity) {
        int result      = 0;
        // getIdentifier returns 0 when the system dimension is absent, so the result then stays 0.
        int resourceId  = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) result = activity.getResources().getDimensionPixelSize(resourceId);
        return result;
    }
    public static void openLink(NavigationActivity activity, String url) {
        try {
            String str = url;
            if (!str.startsWith("http://") && !str.startsWith("https://")) str = "http://".concat(String.valueOf(str));
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Exception ign) {
            showToast(activity, "Invalid link");
        }
    }
    public static void shareText(Activity activity, String text) {
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TEXT", text);
            // The chooser lets the user pick the target app, under the title taken from the
            // send_to string.
            activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.send_to)));
        } catch (Exception ign) {
            showToast(activity, "Can't share");
        }
    }
    public static void showToast(Context context, String msg) {
        // Uses the short duration, unlike the long toasts used for clipboard and link messages
        // elsewhere.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
