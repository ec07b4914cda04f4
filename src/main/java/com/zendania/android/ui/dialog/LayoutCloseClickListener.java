/*
 * Routes clicks on the dialog's layout view to MenuStoryDialog.onCloseClick, so tapping there
 * dismisses the menu just like the close view.
 */
package com.zendania.android.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LayoutCloseClickListener extends DebouncingOnClickListener {
    public final MenuStoryDialog dialog;

    public LayoutCloseClickListener(MenuStoryDialog menuStoryDialog) {
        this.dialog = menuStoryDialog;
    }

    @Override
    public final void doClick(View view) {
        this.dialog.onCloseClick();
    }
}
