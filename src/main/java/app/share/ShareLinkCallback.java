package app.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.zendania.android.R;

import eg.d_2;
import eg.i_2;
import mj.c_2;
import app.ui.NavigationActivity;

public final class ShareLinkCallback implements d_2 {
    public final ProgressDialog dialog;
    public final Activity activity;
    public final int action;
    public ShareLinkCallback(ProgressDialog dialog, int action, NavigationActivity activity) {
        this.dialog     = dialog;
        this.action     = action;
        this.activity   = activity;
    }
    @Override
    public final void a(i_2 task) {
        final Dialog          dialog = this.dialog;
        final int             mAction = this.action;
        final Activity        activity= this.activity;
        try {
            dialog.dismiss();
            if (task.o()) {
                c_2 dynamicLinkResult = (c_2) task.k();
                if (mAction == 1) {
                    IntentHelper.copyToClipboard(activity, dynamicLinkResult.L().toString());
                    Toast.makeText(activity, R.string.copy_toast_msg, Toast.LENGTH_LONG).show();
                } else IntentHelper.shareText(activity, dynamicLinkResult.L().toString());
            } else Toast.makeText(activity, R.string.text_link_not_created, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(activity, R.string.text_link_not_created, Toast.LENGTH_LONG).show();
        }
    }
}
