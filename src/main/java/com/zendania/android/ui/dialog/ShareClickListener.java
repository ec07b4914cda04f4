package com.zendania.android.ui.dialog;

import android.view.View;

import w4.b_2;

/**
 * Forwards clicks from a(View) to onShareClick and ignores the view argument.
 */
public final class ShareClickListener extends b_2 {
    public final MenuStoryDialog dialog;

    public ShareClickListener(MenuStoryDialog menuStoryDialog) {
        this.dialog = menuStoryDialog;
    }

    @Override
    public final void a(View view) {
        this.dialog.onShareClick();
    }
}
