/*
 * Shows the workspace's sticker files as image views in a RecyclerView. The item count and each
 * bound path are read from NymfApp.workspace.getStickerFiles() on every call, so any change to
 * that list needs a matching notify call to keep positions in step. Each holder gets a
 * GalleryItemClickListener that hands the tapped path to itemSelectListener, and Glide loads each
 * path as a file Uri.
 */
package app.cardeditor.handlers;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.NymfApp;
import com.zendania.android.R;

import java.io.File;

import androidx.core.util.Consumer;
import com.bumptech.glide.RequestManager;

public final class ImagePathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RequestManager imageLoader;

    /**
     * Set by the host; while it is null, taps on items are ignored.
     */
    public Consumer<String> itemSelectListener;

    public ImagePathAdapter(RequestManager imageLoader) {
        this.imageLoader = imageLoader;
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Captures the outer adapter so the click listener can reach itemSelectListener through
         * the holder.
         */
        final ImagePathAdapter adapter;

        public ImageViewHolder(AppCompatImageView imageView) {
            super(imageView);
            this.adapter = ImagePathAdapter.this;
            imageView.setOnClickListener(new GalleryItemClickListener(this));
        }
    }

    @Override
    public final int getItemCount() {
        return NymfApp.workspace.getStickerFiles().size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        String path = (String) NymfApp.workspace.getStickerFiles().get(position);

        // Glide's into() replaces whatever image a recycled view was showing or loading.
        imageLoader.load(Uri.fromFile(new File(path))).into(image);

    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item is size_92 wide and fills the parent's height, with size_12 margins on both
        // sides.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(parent.getContext().getResources().getDimensionPixelSize(R.dimen.size_92), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.leftMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.size_12);
        lp.rightMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.size_12);
        AppCompatImageView imageView = new AppCompatImageView(parent.getContext());
        imageView.setLayoutParams(lp);
        return new ImageViewHolder(imageView);
    }
}
