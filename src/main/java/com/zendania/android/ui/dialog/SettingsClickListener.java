/*
 * Forwards a click on the settings view to MenuStoryDialog.onSettingsClick, which opens a new
 * settings dialog; the base class debounces rapid repeats.
 */
package com.zendania.android.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SettingsClickListener extends DebouncingOnClickListener {
    public final MenuStoryDialog dialog;

    public SettingsClickListener(MenuStoryDialog menuStoryDialog) {
        this.dialog = menuStoryDialog;
    }

    @Override
    public final void doClick(View view) {
        this.dialog.onSettingsClick();
    }
}
