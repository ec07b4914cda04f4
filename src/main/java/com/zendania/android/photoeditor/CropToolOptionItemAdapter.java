/*
 * Fills a RecyclerView with crop aspect-ratio presets and tracks one selected preset, starting
 * from a copy of CropAspectRatioPreset.LIST. A change of selection rebinds every row with
 * SELECTION_PAYLOAD, which refreshes only the selected state. A full bind also sets the label, the
 * icon and the icon's aspect ratio. A tapped row becomes the selection and is then reported to the
 * Listener with its position.
 */
package com.zendania.android.photoeditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import bindings.IconTextBinding;
import com.zendania.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CropToolOptionItemAdapter extends RecyclerView.Adapter<CropToolOptionItemAdapter.ViewHolder> {

    /**
     * A bare Object has identity equality, so payloads.contains matches only this exact marker.
     */
    private final static Object SELECTION_PAYLOAD = new Object();

    /**
     * Copied so that changes to the adapter's list never touch the shared LIST.
     */
    private List<CropAspectRatioPreset> items = new ArrayList<>(CropAspectRatioPreset.LIST);
    private CropAspectRatioPreset selectedItem;
    private Listener listener;

    public CropToolOptionItemAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty payload list makes bind do a full bind.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.bind(position, payloads);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_crop_option, parent, false);
        return new ViewHolder(v);
    }

    public void resetSelection() {
        // With no items the current selection is left unchanged.
        if (items.isEmpty()) {
            return;
        }

        selectedItem = items.get(0);
        // All rows are refreshed because the row that was selected before could be anywhere in the
        // list.
        notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
    }

    public void setItems(Collection<CropAspectRatioPreset> items) {
        // setItems and setSelectedItem do not notify the view, so visible rows keep their old look
        // until something else rebinds them.
        this.items = new ArrayList<>(items);
    }

    public void setSelectedItem(CropAspectRatioPreset selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setSelection(CropAspectRatioPreset item) {
        selectedItem = item;
        notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
    }

    public interface Listener {
        void onItemClick(int i, CropAspectRatioPreset item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private IconTextBinding binding;

        private void handleItemClick(View v) {
            // NO_POSITION means the holder is being removed or its position is pending; the click
            // is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // The selection is updated and all rows are notified before the listener hears of the
            // click.
            selectedItem = (items.get(getAdapterPosition()));
            notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
            if (listener != null) {
                listener.onItemClick(getAdapterPosition(), selectedItem);
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);

            binding = IconTextBinding.bind(itemView);
            itemView.setOnClickListener(this::handleItemClick);
        }

        public void bind(int i, List<Object> payloads) {
            // The selected state is set before the payload check, so both full and selection-only
            // binds refresh it. If selectedItem is null, no row is selected.
            itemView.setSelected(Objects.equals(selectedItem, items.get(i)));
            if (payloads.contains(SELECTION_PAYLOAD)) {
                return;
            }

            CropAspectRatioPreset preset = items.get(i);
            binding.labelText.setText(preset.getRatioText(binding.labelText.getResources()));
            binding.iconView.setImageResource(preset.getIconResId());

            // the icon's dimension ratio follows the preset; the original preset shows a square icon
            ConstraintSet constraintSet = new ConstraintSet();
            // The layout's current constraints are cloned, the icon's dimension ratio is changed,
            // and the result is applied back. A ratio string such as "16:9" keeps the icon at that
            // width-to-height shape.
            constraintSet.clone(binding.root);
            if (preset == CropAspectRatioPreset.ORIGINAL) {
                constraintSet.getConstraint(binding.iconView.getId()).layout.dimensionRatio = "1:1";
            } else {
                constraintSet.getConstraint(binding.iconView.getId()).layout.dimensionRatio = preset.getRatioString();
            }
            constraintSet.applyTo(binding.root);
            // Clears any constraint set stored on the layout, and requestLayout then makes the new
            // ratio take effect.
            binding.root.setConstraintSet(null);
            binding.root.requestLayout();
        }
    
        public static void handleItemClick(ViewHolder holder, View view) {
            holder.handleItemClick(view);
        }
    }
}
