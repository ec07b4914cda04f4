/*
 * Forwards a click on the exit view to MenuStoryDialog.onExitClick; the debouncing base class
 * drops repeat clicks that come in too quickly.
 */
package com.zendania.android.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ExitClickListener extends DebouncingOnClickListener {
    public final MenuStoryDialog dialog;

    public ExitClickListener(MenuStoryDialog menuStoryDialog) {
        this.dialog = menuStoryDialog;
    }

    @Override
    public final void doClick(View view) {
        this.dialog.onExitClick();
    }
}
