/*
 * Sends each click on a gallery item view to dispatchItemClick, passing the view holder captured
 * at construction and the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryItemAdapter.ViewHolder holder;

    public GalleryItemClickListener(GalleryItemAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        GalleryItemAdapter.ViewHolder.dispatchItemClick(this.holder, view);
    }
}
