/*
 * Completion handler for a short dynamic link request. It closes the progress dialog first, then
 * either copies the short link to the clipboard or hands it to the share sheet, depending on the
 * action code. A failed task or any exception shows a "link not created" toast.
 */
package app.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.zendania.android.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import app.ui.NavigationActivity;

public final class ShareLinkCallback implements OnCompleteListener<ShortDynamicLink> {
    public final ProgressDialog dialog;
    public final Activity activity;
    public final int action;
    public ShareLinkCallback(ProgressDialog dialog, int action, NavigationActivity activity) {
        this.dialog     = dialog;
        this.action     = action;
        this.activity   = activity;
    }
    @Override
    public final void onComplete(Task<ShortDynamicLink> task) {
        final Dialog          dialog = this.dialog;
        final int             mAction = this.action;
        final Activity        activity= this.activity;
        try {
            // The dialog is dismissed before the result is checked, so it closes on success and on
            // failure alike.
            dialog.dismiss();
            if (task.isSuccessful()) {
                ShortDynamicLink dynamicLinkResult = task.getResult();
                // Action 1 means copy; any other value shares the link as text.
                if (mAction == 1) {
                    IntentHelper.copyToClipboard(activity, dynamicLinkResult.getShortLink().toString());
                    // copyToClipboard already shows its own toast, so on this path the user sees
                    // two messages.
                    Toast.makeText(activity, R.string.copy_toast_msg, Toast.LENGTH_LONG).show();
                } else IntentHelper.shareText(activity, dynamicLinkResult.getShortLink().toString());
            } else Toast.makeText(activity, R.string.text_link_not_created, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Covers failures from getResult, from getShortLink, or from the helper calls.
            Toast.makeText(activity, R.string.text_link_not_created, Toast.LENGTH_LONG).show();
        }
    }
}
