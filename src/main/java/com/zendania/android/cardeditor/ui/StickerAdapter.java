/*
 * RecyclerView adapter that shows sticker files from NymfApp.workspace as a row of fixed-width
 * thumbnails loaded with Glide. It reports the path of a tapped sticker to an optional pick
 * listener. The file list is read live from the workspace on every count, bind and click, so
 * whoever changes that list must notify the adapter to keep rows and positions aligned.
 */
package com.zendania.android.cardeditor.ui;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.NymfApp;
import com.zendania.android.R;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RequestManager glide;
    private Consumer<String> pickListener;

    public StickerAdapter(RequestManager glide) {
        this.glide = glide;
    }

    /**
     * Returns this so the listener can be chained onto the constructor; with no listener set, taps
     * do nothing.
     */
    public StickerAdapter withPickListener(Consumer<String> listener) {
        pickListener = listener;
        return this;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener((v) -> {
               // NO_POSITION is reported while the holder's item is being removed or not yet laid
               // out. The guard keeps such taps from indexing the list with -1.
               if(pickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                   pickListener.accept(NymfApp.workspace.getStickerFiles().get(getAdapterPosition()));
               }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item is a plain image view built in code: size_92 wide, as tall as the list, with
        // size_12 margins left and right. The row pitch is therefore size_92 plus twice size_12.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(parent.getContext().getResources().getDimensionPixelSize(R.dimen.size_92), RecyclerView.LayoutParams.MATCH_PARENT);
        ((ViewGroup.MarginLayoutParams)layoutParams).leftMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.size_12);
        ((ViewGroup.MarginLayoutParams)layoutParams).rightMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.size_12);
        AppCompatImageView imageView = new AppCompatImageView(parent.getContext());
        imageView.setLayoutParams(layoutParams);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        String f = NymfApp.workspace.getStickerFiles().get(position);
        glide.load(Uri.fromFile(new File(f))).into(imageView);
    }

    @Override
    public int getItemCount() {
        return NymfApp.workspace.getStickerFiles().size();
    }
}
