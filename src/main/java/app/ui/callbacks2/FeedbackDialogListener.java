/*
 * Dialog button handler for the photo gallery screen. It closes the dialog, then opens the link
 * stored under the remote config key feedback_form_url through the fragment's activity. It then
 * logs a feedback_write_click analytics event when analytics is available.
 */
package app.ui.callbacks2;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;
import app.share.IntentHelper;
import app.ui.NavigationActivity;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.PhotoGalleryFragment;

public final class FeedbackDialogListener implements DialogInterface.OnClickListener {
    public final PhotoGalleryFragment fragment;

    public FeedbackDialogListener(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any exception, such as the activity not being a UserActivity, ends the handler silently
        // and skips the later steps, so the event is logged only after openLink returned without
        // throwing.
        try {
            dialog.dismiss();
            NavigationActivity activity = fragment.activity;
            IntentHelper.openLink(activity, ((UserActivity) activity).getRemoteConfig().getString("feedback_form_url"));
            FirebaseAnalytics analytics = ((UserActivity) fragment.activity).getAnalytics();
            if (analytics != null) {
                analytics.logEvent("feedback_write_click", null);
            }
        } catch (Exception ignored) {
        }
    }
}
