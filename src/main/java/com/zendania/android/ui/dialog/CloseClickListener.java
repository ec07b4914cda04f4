/*
 * Forwards a click on the dialog's close view to MenuStoryDialog.onCloseClick, with
 * DebouncingOnClickListener dropping rapid repeat clicks before they arrive.
 */
package com.zendania.android.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {
    public final MenuStoryDialog dialog;

    public CloseClickListener(MenuStoryDialog menuStoryDialog) {
        this.dialog = menuStoryDialog;
    }

    @Override
    public final void doClick(View view) {
        this.dialog.onCloseClick();
    }
}
