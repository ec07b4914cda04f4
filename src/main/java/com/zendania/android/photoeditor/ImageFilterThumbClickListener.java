/*
 * Sends each click to the static handleItemClick of ImageFilterThumbAdapter2.ViewHolder, with the
 * holder captured at construction and the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class ImageFilterThumbClickListener implements View.OnClickListener {
    public final ImageFilterThumbAdapter2.ViewHolder holder;

    public ImageFilterThumbClickListener(ImageFilterThumbAdapter2.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ImageFilterThumbAdapter2.ViewHolder.handleItemClick(this.holder, view);
    }
}
