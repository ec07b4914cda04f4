package com.zendania.android.ui.dialog;

import android.view.View;

import w4.b_2;

/**
 * Forwards clicks from a(View) to onSettingsClick, leaving the clicked view unused.
 */
public final class SettingsClickListener extends b_2 {
    public final MenuStoryDialog dialog;

    public SettingsClickListener(MenuStoryDialog menuStoryDialog) {
        this.dialog = menuStoryDialog;
    }

    @Override
    public final void a(View view) {
        this.dialog.onSettingsClick();
    }
}
