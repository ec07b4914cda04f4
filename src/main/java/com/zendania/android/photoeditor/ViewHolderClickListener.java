/*
 * Forwards each click to EditorToolItemAdapter.ViewHolder.handleItemClick with the view holder
 * captured at construction and the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final EditorToolItemAdapter.ViewHolder holder;

    public ViewHolderClickListener(EditorToolItemAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        EditorToolItemAdapter.ViewHolder.handleItemClick(holder, view);
    }
}
