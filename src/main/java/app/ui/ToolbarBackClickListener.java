/*
 * Sends a toolbar navigation click to the host activity's onBackPressed, so it follows
 * NavigationActivity's rule of finishing at one back-stack entry.
 */
package app.ui;

import android.view.View;

import com.zendania.android.ui.base.RecyclerBaseFragment;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public ToolbarBackClickListener(RecyclerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.activity.onBackPressed();
    }
}
