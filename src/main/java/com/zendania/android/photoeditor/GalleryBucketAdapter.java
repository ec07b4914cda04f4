/*
 * Shows gallery albums in a RecyclerView with one selected bucket, tracked by bucket id.
 * ListAdapter diffs each submitted list using itemCallback, which matches buckets by URI. Each
 * ViewHolder looks up its child views, loads the thumbnail through the shared Glide
 * RequestManager, clears it when recycled and passes clicks to the listener. setSelectedBucketId
 * changes the highlighted album by rebinding every row.
 */
package com.zendania.android.photoeditor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import analytics.SystemPropertiesHelper;
import bindings.AvatarBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendania.android.R;

import com.bumptech.glide.RequestManager;

import java.util.Objects;

public class GalleryBucketAdapter extends ListAdapter<GalleryBucket, GalleryBucketAdapter.ViewHolder> {

    /**
     * Both checks compare only URIs, so a bucket whose name changes under the same URI is not
     * rebound by the diff; changes of selection go through setSelectedBucketId instead.
     */
    private static final DiffUtil.ItemCallback<GalleryBucket> itemCallback = new DiffUtil.ItemCallback<GalleryBucket>() {
        @Override
        public boolean areContentsTheSame(@NonNull GalleryBucket oldItem, @NonNull GalleryBucket newItem) {
            return areItemsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull GalleryBucket oldItem, @NonNull GalleryBucket newItem) {
            return Objects.equals(oldItem.getUri(), newItem.getUri());
        }
    };
    private Consumer<GalleryBucket> listener;
    /**
     * Starts at -1, the same id bind treats as the recent entry, so a bucket with id -1 shows as
     * selected until another id is set.
     */
    private long selectedBucketId = -1L;
    private RequestManager glide;

    public GalleryBucketAdapter(RequestManager requestManager) {
        super(itemCallback);
        this.glide = requestManager;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = SystemPropertiesHelper.inflateLayout(parent, R.layout.item_gallery_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Clearing the Glide target stops a pending load from landing in the view after it is
        // reused for another bucket.
        holder.unbind();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AvatarBinding binding;

        /**
         * The three lookups run in order, and missingId is moved on before each one, so the
         * exception names the first view not found. For example, if imageView is found but
         * selectionBox is not, the message names selectionBox.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // id of the first child view that could not be found
            int missingId = R.id.imageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(itemView, R.id.imageView);
            if (imageView != null) {
                missingId = R.id.selectionBox;
                View selectionBox = ViewBindings.findChildViewById(itemView, R.id.selectionBox);
                if (selectionBox != null) {
                    missingId = R.id.textTitle;
                    TextView textTitle = ViewBindings.findChildViewById(itemView, R.id.textTitle);
                    if (textTitle != null) {
                        // The cast requires the inflated root of item_gallery_album to be a
                        // ConstraintLayout.
                        binding = new AvatarBinding((ConstraintLayout) itemView, imageView, selectionBox, textTitle);
                        itemView.setOnClickListener(this::handleItemClick);
                        return;
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        static void handleItemClick(ViewHolder holder, View view) {
            holder.handleItemClick(view);
        }

        /**
         * getAdapterPosition returns NO_POSITION while the item is being removed or before layout;
         * such clicks, and clicks with no listener set, are ignored.
         */
        private void handleItemClick(final View view) {
            final int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.accept(getItem(position));
            }
        }

        public void bind(int position) {
            GalleryBucket bucket = getItem(position);
            // The selected state is set on the whole row, so the row's drawables show the
            // highlight.
            itemView.setSelected(bucket.getBucketId() == selectedBucketId);
            glide.load(bucket.getUri()).centerCrop().into(binding.avatarImage);
            // The -1 bucket shows the fixed recent-photos string instead of its display name.
            if (bucket.getBucketId() != -1) {
                binding.nameText.setText(bucket.getDisplayName());
            } else {
                binding.nameText.setText(R.string.photo_editor_gallery_recent);
            }
        }

        public void unbind() {
            glide.clear(binding.avatarImage);
        }
    }

    public void setListener(Consumer<GalleryBucket> listener) {
        this.listener = listener;
    }

    public void setSelectedBucketId(long bucketId) {
        selectedBucketId = bucketId;
        // Only the id is stored, not the old row's position, so every row is rebound to clear the
        // previous highlight and set the new one.
        notifyItemRangeChanged(0, getItemCount());
    }
}
