package com.zendania.android.ui.dialog;

import android.view.View;

import w4.b_2;

/**
 * Clicks on the layout view are forwarded to onCloseClick, and the view argument is unused.
 */
public final class LayoutCloseClickListener extends b_2 {
    public final MenuStoryDialog dialog;

    public LayoutCloseClickListener(MenuStoryDialog menuStoryDialog) {
        this.dialog = menuStoryDialog;
    }

    @Override
    public final void a(View view) {
        this.dialog.onCloseClick();
    }
}
