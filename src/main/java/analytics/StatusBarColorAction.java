/*
 * When its popup is dismissed, sets the status bar of the story fragment's hosting activity to the
 * stored color. The listener-event side does nothing.
 */
package analytics;

import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.StoryFragment;

import app.ui.BaseFragment;
import popup.PopupPanel;
import util.ListenerSet;

public final class StatusBarColorAction implements ListenerSet.Event, PopupPanel.OnDismissListener {
    public final Object fragment;
    public final int statusBarColor;

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public final void onDismiss() {
        BaseFragment baseFragment = (StoryFragment) this.fragment;
        int i = this.statusBarColor;
        int i2 = StoryFragment.UNSET_VALUE;
        ((UserActivity) baseFragment.activity).getWindow().setStatusBarColor(i);
    }

    /**
     * Color comes first and fragment second. The fragment must be a StoryFragment hosted in a
     * UserActivity, or onDismiss throws ClassCastException.
     */
    public StatusBarColorAction(int i, Object obj) {
        this.fragment = obj;
        this.statusBarColor = i;
    }
}
