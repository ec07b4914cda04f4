/*
 * Sends each click to GalleryBucketAdapter.ViewHolder.handleItemClick with the view holder bound
 * at construction and the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class GalleryViewHolderClickListener implements View.OnClickListener {
    public final GalleryBucketAdapter.ViewHolder holder;

    public GalleryViewHolderClickListener(GalleryBucketAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        GalleryBucketAdapter.ViewHolder.handleItemClick(this.holder, view);
    }
}
