/*
 * Shows every MultiBandColor constant as a row, tinting the row's color view with the constant's
 * color and marking the row selected when the predicate accepts it. Clicks pass the item at the
 * holder's current position to the click consumer, if one is set. updateSelections rebinds every
 * row in full, with no payload, so the tint is reapplied along with the selected state.
 */
package com.zendania.android.photoeditor.widget;

import androidx.core.util.Predicate;
import androidx.core.util.Consumer;
import analytics.SystemPropertiesHelper;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.DisplayHelper;

import com.zendania.android.R;
import com.zendania.android.photoeditor.process.MultiBandColor;

import bindings.DividersBinding;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import androidx.viewbinding.ViewBindings;


public class MultiBandColorAdapter extends RecyclerView.Adapter<MultiBandColorAdapter.ViewHolder> {

    private static final Object SELECTION_PAYLOAD = new Object();

    private List<MultiBandColor> items;
    private Consumer<MultiBandColor> itemClickConsumer;
    /**
     * Tested on every bind, so it must reflect the current selection when updateSelections runs.
     */
    private Predicate<MultiBandColor> selectionPredicate;

    public MultiBandColorAdapter(Predicate<MultiBandColor> selectionPredicate) {
        // values() gives the constants in declaration order, so position i is the i-th declared
        // constant; Arrays.asList makes the list fixed in size.
        this.items = Arrays.asList(MultiBandColor.values());
        this.selectionPredicate = selectionPredicate;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.bind(position, payloads);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_hsv_color_range, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private DividersBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);

            // Look up the child views; the id of the first missing one is reported.
            int missingId = R.id.colorView;
            // missingId is set before each lookup, so the exception names whichever of colorView
            // and selectionBox is not found first.
            View colorView = ViewBindings.findChildViewById(itemView, R.id.colorView);
            if (colorView != null) {
                missingId = R.id.selectionBox;
                View selectionBox = ViewBindings.findChildViewById(itemView, R.id.selectionBox);
                if (selectionBox != null) {
                    binding = new DividersBinding((ConstraintLayout) itemView, colorView, selectionBox);
                    itemView.setOnClickListener(this::handleItemClick);
                    return;
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        private void handleItemClick(View view) {
            // Ignores clicks while no consumer is set or while the holder has no bound position
            // (NO_POSITION, -1).
            if (itemClickConsumer != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickConsumer.accept(items.get(getBindingAdapterPosition()));
            }
        }

        public void bind(int position, List<Object> payloads) {
            MultiBandColor item = items.get(position);

            boolean isSelected = selectionPredicate.test(item);
            this.itemView.setSelected(isSelected);

            // Skips the tint only when the marker is the only payload; an empty list, or several
            // merged payloads, fall through to the tint.
            if (payloads.size() == 1 && payloads.contains(SELECTION_PAYLOAD)) {
                return;
            }
            // valueOf builds a list with one color for every state, so the tint stays the same
            // whether or not the row is selected.
            binding.colorView.setBackgroundTintList(ColorStateList.valueOf(item.getColor()));
        }
    }

    public void setItemClickConsumer(Consumer<MultiBandColor> itemClickConsumer) {
        this.itemClickConsumer = itemClickConsumer;
    }

    public void updateSelections() {
        // Sends one notification per position with no payload: for 7 constants that is 7 calls,
        // and each row is rebound with an empty payload list.
        for (int i = 0; i < getItemCount(); i++) {
            notifyItemChanged(i);
        }
    }

}
