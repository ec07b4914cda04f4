/*
 * Shows gallery images in a RecyclerView whose first cell is a live camera preview. submitList
 * puts an item with a null URI in front of the list. Each holder's bind uses that null to choose
 * between attaching the camera controller from the supplier and loading the image with Glide, and
 * unbind clears both when a view is recycled. A tap on a cell's image reports its item to the
 * listener. A popup built for each holder shows a larger copy of the image and closes itself for
 * the camera cell.
 */
package com.zendania.android.photoeditor;

import android.app.Dialog;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.camera.view.CameraController;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.zendania.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import analytics.SystemPropertiesHelper;
import bindings.CameraBinding;
import popup.ImagePopup;
import popup.ImagePopupBuilder;
import popup.PopupCallbacks;
import popup.PopupDismissListener;

public class GalleryItemAdapter extends ListAdapter<GalleryItem, GalleryItemAdapter.ViewHolder> {

    /**
     * The Glide request manager used for all image loads and clears in the holders.
     */
    private RequestManager glide;

    /**
     * Items match by URI, and two camera items match each other because Objects.equals treats two
     * nulls as equal. Contents count as unchanged whenever the URIs match, so an item is not
     * rebound just because the image behind the same URI changed.
     */
    private static final DiffUtil.ItemCallback<GalleryItem> itemCallback = new DiffUtil.ItemCallback<GalleryItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull GalleryItem oldItem, @NonNull GalleryItem newItem) {
            return Objects.equals(oldItem.getUri(), newItem.getUri());
        }
        @Override
        public boolean areContentsTheSame(@NonNull GalleryItem oldItem, @NonNull GalleryItem newItem) {
            return areItemsTheSame(oldItem, newItem);
        }
    };

    /**
     * Called on every camera-cell bind, so the controller is fetched at bind time and not at
     * construction.
     */
    private final Supplier<CameraController> cameraControllerSupplier;

    public GalleryItemAdapter(RequestManager glide, Supplier<CameraController> cameraControllerSupplier) {
        super(itemCallback);
        this.glide = glide;
        this.cameraControllerSupplier = cameraControllerSupplier;
    }

    /**
     * Works on a copy, leaving the caller's list unchanged. For example, three photos become four
     * items, with the camera item at position 0.
     */
    private List<GalleryItem> presubmitList(@NonNull List<GalleryItem> list) {
        // The leading item with a null uri stands for the live camera preview
        List<GalleryItem> newList = new ArrayList<>(list);
        newList.add(0, new GalleryItem(null));
        return newList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = SystemPropertiesHelper.inflateLayout(parent, R.layout.item_gallery_photo, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Detaching the controller here keeps a recycled view from holding the camera preview.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        holder.unbind();
    }

    private Consumer<GalleryItem> listener;
    public void setListener(Consumer<GalleryItem> listener) {
        this.listener = listener;
    }

    @Override
    public void submitList(List<GalleryItem> list) {
        // Null passes straight through and clears the list without adding a camera item.
        super.submitList(list == null ? null : presubmitList(list));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements PopupCallbacks, PopupDismissListener {

        private CameraBinding binding;

        private ImagePopup popup;

        /**
         * Looks up the preview and image views by id. id starts as the preview's id and is
         * switched to the image view's only after the preview is found, so the exception names
         * whichever view was missing first.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            int id = R.id.cameraPreviewView;
            PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(itemView, R.id.cameraPreviewView);
            if (cameraPreview != null) {
                id = R.id.imageView;
                ShapeableImageView captureImage = (ShapeableImageView) ViewBindings.findChildViewById(itemView, R.id.imageView);
                if (captureImage != null) {
                    binding = new CameraBinding((ConstraintLayout) itemView, cameraPreview, captureImage);

                    binding.captureImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(v);
                        }
                    });

                    ImagePopupBuilder builder = new ImagePopupBuilder(itemView.getContext());
                    builder.anchorView = itemView;
                    builder.layoutResId = R.layout.item_popup_image_variant;
                    builder.callbacks = this;
                    builder.dismissListener = this;
                    popup = new ImagePopup(builder);
                    // The popup is prepared as soon as the holder is created; onPopupShow prepares
                    // it again if it is not inflated.
                    popup.init();
                    return;
                }
            }
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        /**
         * Forwards a click to the given holder's onItemClick.
         */
        static void dispatchItemClick(ViewHolder holder, View view) {
            holder.onItemClick(view);
        }

        private void onItemClick(View view) {
            // NO_POSITION occurs while adapter updates are pending, and the click is then dropped.
            // Positions include the camera item, so a tap at position 0 delivers the null-URI item
            // to the listener.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                if (listener != null) {
                    listener.accept(getItem(position));
                }
            }
        }

        /**
         * A photo cell loads its image and hides the preview. The camera cell shows a placeholder
         * drawable and attaches the supplier's controller to the visible preview.
         */
        public void bind(int position) {
            var item = getItem(position);
            if (item.getUri() != null) {
                glide
                        .load(item.getUri())
                        .centerCrop()
                        .into(binding.captureImage);
                binding.cameraPreview.setVisibility(View.GONE);
            } else {
                // Clearing first stops an earlier load for this recycled view from later
                // overwriting the placeholder.
                glide.clear(binding.captureImage);
                binding.captureImage.setImageResource(R.drawable.layer_list_add_picture);

                binding.cameraPreview.setController(cameraControllerSupplier.get());
                binding.cameraPreview.setVisibility(View.VISIBLE);
            }
        }

        public void unbind() {
            glide.clear(binding.captureImage);
            binding.cameraPreview.setController(null);
        }

        @Override
        public void onPopupShow(String tag) {
            try {
                var item = getItem(getAdapterPosition());
                if (item.getUri() == null) {
                    if (!popup.inflated) {
                        popup.init();
                    }
                    Dialog dialog = popup.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        popup.dialog.dismiss();
                        PopupDismissListener dismissListener = popup.dismissListener;
                        if (dismissListener != null) {
                            dismissListener.onPopupDismiss(null);
                        }
                    }
                    return;
                }
                itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                ImageView imageView = popup.popupView.findViewById(R.id.imageView);
                // Reuses the cell's drawable when it is already loaded, and falls back to a fresh
                // Glide load by URI only when the cell has none yet.
                if (binding.captureImage.getDrawable() != null) {
                    imageView.setImageDrawable(binding.captureImage.getDrawable());
                } else {
                    glide.load(item.getUri())
                            .centerCrop()
                            .into(imageView);
                }
            } catch (Exception ignored) {}
        }

        @Override
        public void onPopupDismiss(String tag) {

        }

        @Override
        public void onViewInflated(String tag, View view) {

        }
    }

}
