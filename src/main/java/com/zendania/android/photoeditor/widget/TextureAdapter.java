/*
 * Shows a list of Gradient texture options. Row 0 draws its gradient in a GradientView, and every
 * other row uses Glide to load a preview image from the app's assets, with the gradient id as the
 * file name. Selection comes from the predicate, which is read on each bind. updateSelection
 * rebinds all rows with a marker payload, so only the selected state and the slider change and no
 * image is reloaded. A click passes the item at the holder's current position to the click
 * consumer, if one is set.
 */
package com.zendania.android.photoeditor.widget;

import androidx.core.util.Predicate;
import androidx.core.util.Consumer;
import analytics.SystemPropertiesHelper;

import android.content.ContentResolver;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.DisplayHelper;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendania.android.R;
import com.zendania.android.photoeditor.process.Gradient;

import bindings.GradientPreviewBinding;

import com.bumptech.glide.RequestManager;

import java.util.Collections;
import java.util.List;
import androidx.viewbinding.ViewBindings;


public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.ViewHolder> {

    /**
     * Held as passed in; positions index straight into it.
     */
    private List<Gradient> items;
    private Predicate<Gradient> selectionPredicate;
    /**
     * Supplied by the caller and used for every preview image load.
     */
    private RequestManager glide;
    private Consumer<Gradient> gradientClickConsumer;

    /**
     * Compared by identity through payloads.contains; only this instance skips the image and
     * gradient update.
     */
    private static final Object SELECTION_PAYLOAD = new Object();

    public TextureAdapter(RequestManager glide, List<Gradient> items, Predicate<Gradient> selectionPredicate) {
        this.glide = glide;
        this.items = items;
        this.selectionPredicate = selectionPredicate;
    }

    @NonNull
    @Override
    public TextureAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextureAdapter.ViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_texture_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextureAdapter.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull TextureAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.bind(position, payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public GradientPreviewBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);

            // Look up the child views; the id of the first missing one is reported.
            int missingId = R.id.gradientView;
            // missingId is set before each of the four lookups, so the exception names the first
            // of gradientView, imageSlider, imageView and selectionBox that is not found.
            GradientView gradientView = (GradientView) ViewBindings.findChildViewById(itemView, R.id.gradientView);
            if (gradientView != null) {
                missingId = R.id.imageSlider;
                ImageView imageSlider = (ImageView) ViewBindings.findChildViewById(itemView, R.id.imageSlider);
                if (imageSlider != null) {
                    missingId = R.id.imageView;
                    ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(itemView, R.id.imageView);
                    if (imageView != null) {
                        missingId = R.id.selectionBox;
                        View selectionBox = ViewBindings.findChildViewById(itemView, R.id.selectionBox);
                        if (selectionBox != null) {
                            this.binding = new GradientPreviewBinding((ConstraintLayout) itemView, gradientView, imageSlider, imageView, selectionBox);
                            itemView.setOnClickListener(this::handleItemClick);
                            return;
                        }
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        private void handleItemClick(View view) {
            // The NO_POSITION (-1) check keeps a click on an unbound holder from reaching
            // items.get.
            if (getBindingAdapterPosition() != RecyclerView.NO_POSITION && gradientClickConsumer != null) {
                gradientClickConsumer.accept(items.get(getBindingAdapterPosition()));
            }
        }

        public void bind(int position, List<Object> payloads) {
            Gradient gradient = items.get(position);

            // Show the slider only on a selected item other than the first.
            boolean isSelected = selectionPredicate.test(items.get(position));
            binding.imageSlider.setVisibility(position != 0 && isSelected ? View.VISIBLE : View.GONE);
            itemView.setSelected(isSelected);

            // A selection-only rebind stops here, so a change of selection starts no new Glide
            // request.
            if (payloads.contains(SELECTION_PAYLOAD)) {
                return;
            }

            // Position 0 uses the gradient view whatever the gradient's type. INVISIBLE rather
            // than GONE lets both views keep their layout space.
            if (position == 0) {
                binding.gradientView.setVisibility(View.VISIBLE);
                binding.imageView.setVisibility(View.INVISIBLE);
            } else {
                // Load the texture preview image from the assets.
                binding.gradientView.setVisibility(View.INVISIBLE);
                binding.imageView.setVisibility(View.VISIBLE);

                Uri textureUri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_FILE)
                        .authority("")
                        .path("/android_asset/PhotoEditor/BlendTextures/" + gradient.getId())
                        .build();

                // Loads asynchronously; a new load into the same view replaces any request left
                // from the row this holder showed before.
                glide.load(textureUri).into(binding.imageView);
            }

            // SCRATCHES textures get a dark gray backdrop behind the image. Other types clear the
            // backdrop here.
            if (gradient.getType() == Gradient.Type.SCRATCHES) {
                // Runs on every full bind, including row 0 where the image view is invisible, so a
                // reused holder never keeps the previous row's backdrop.
                binding.imageView.setBackgroundColor(Color.DKGRAY);
            } else {
                binding.imageView.setBackground(null);
            }

            // Update the gradient.
            binding.gradientView.setGradient(gradient);
        }
    }

    public void setGradientClickConsumer(Consumer<Gradient> gradientClickConsumer) {
        this.gradientClickConsumer = gradientClickConsumer;
    }

    public void updateSelection() {
        // Rebinds every position with the marker: for 8 items, positions 0 through 7.
        notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
    }

}
