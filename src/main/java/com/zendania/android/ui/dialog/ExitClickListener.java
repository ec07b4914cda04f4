package com.zendania.android.ui.dialog;

import android.view.View;

import w4.b_2;

/**
 * Forwards clicks from a(View) to onExitClick and ignores the view.
 */
public final class ExitClickListener extends b_2 {
    public final MenuStoryDialog dialog;

    public ExitClickListener(MenuStoryDialog menuStoryDialog) {
        this.dialog = menuStoryDialog;
    }

    @Override
    public final void a(View view) {
        this.dialog.onExitClick();
    }
}
