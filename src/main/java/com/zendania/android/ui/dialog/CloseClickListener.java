package com.zendania.android.ui.dialog;

import android.view.View;

import w4.b_2;

/**
 * Close button clicks are forwarded to onCloseClick, and the view argument is unused.
 */
public final class CloseClickListener extends b_2 {
    public final MenuStoryDialog dialog;

    public CloseClickListener(MenuStoryDialog menuStoryDialog) {
        this.dialog = menuStoryDialog;
    }

    @Override
    public final void a(View view) {
        this.dialog.onCloseClick();
    }
}
