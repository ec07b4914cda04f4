/*
 * Dialog button handler that closes the dialog, opens a store page link through the fragment's
 * activity and then finishes that activity.
 */
package app.ui.callbacks2;

import android.content.DialogInterface;

import app.share.IntentHelper;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.PhotoGalleryFragment;

public final class RateAppDialogListener implements DialogInterface.OnClickListener {
    public final PhotoGalleryFragment fragment;

    public RateAppDialogListener(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        // If any earlier step throws, the exception is swallowed before finish runs, so the
        // activity stays open.
        try {
            dialog.dismiss();
            IntentHelper.openLink(fragment.activity, "https://play.google.com/store/apps/details?id=YOUR_APP_ID");
            ((UserActivity) fragment.activity).finish();
        } catch (Exception ignored) {
        }
    }
}
