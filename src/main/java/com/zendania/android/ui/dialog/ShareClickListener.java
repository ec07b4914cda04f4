/*
 * Forwards a click on the share view to MenuStoryDialog.onShareClick; DebouncingOnClickListener
 * filters out repeat clicks arriving in quick succession.
 */
package com.zendania.android.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShareClickListener extends DebouncingOnClickListener {
    public final MenuStoryDialog dialog;

    public ShareClickListener(MenuStoryDialog menuStoryDialog) {
        this.dialog = menuStoryDialog;
    }

    @Override
    public final void doClick(View view) {
        this.dialog.onShareClick();
    }
}
