/*
 * Passes the tapped sticker's file path to the adapter's select listener, reading the position at
 * click time and the path from the list the adapter binds.
 */
package app.cardeditor.handlers;

import android.view.View;

import com.zendania.android.NymfApp;

public final class GalleryItemClickListener implements View.OnClickListener {

    public final ImagePathAdapter.ImageViewHolder holder;

    public GalleryItemClickListener(ImagePathAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 (NO_POSITION) while the holder has no valid position, so
        // such clicks are dropped.
        if (null != holder.adapter.itemSelectListener && position >= 0) {
            String path = NymfApp.workspace.getStickerFiles().get(position);
            holder.adapter.itemSelectListener.accept(path);
        }
    }
}
