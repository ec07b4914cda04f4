/*
 * Shows a list of Gradient options in a RecyclerView, each row drawing its gradient in a
 * GradientView and marked selected when the selection predicate accepts it. The list and predicate
 * come from the constructor and are read on every bind. To change the selection, the caller
 * changes what the predicate sees and then calls updateSelection. That call rebinds all rows with
 * a marker payload, which refreshes only the selected state and the slider. A row click passes the
 * item at the holder's current position to the click consumer, if one is set.
 */
package com.zendania.android.photoeditor.widget;

import androidx.core.util.Predicate;
import androidx.core.util.Consumer;
import analytics.SystemPropertiesHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.view.DisplayHelper;

import com.zendania.android.R;
import com.zendania.android.photoeditor.process.Gradient;

import bindings.GradientItemBinding;

import java.util.Collections;
import java.util.List;
import androidx.viewbinding.ViewBindings;


public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.ViewHolder> {

    /**
     * Plain object used only as a marker: payloads.contains compares with Object.equals, which is
     * identity here, so only this instance triggers the selection-only rebind.
     */
    private static final Object SELECTION_PAYLOAD = new Object();

    private List<Gradient> items;
    private Predicate<Gradient> selectionPredicate;
    /**
     * Stays null until setGradientClickConsumer is called, and clicks are ignored while it is
     * null.
     */
    private Consumer<Gradient> gradientClickConsumer;

    public GradientAdapter(List<Gradient> items, Predicate<Gradient> selectionPredicate) {
        this.items = items;
        this.selectionPredicate = selectionPredicate;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The empty payload list never contains the marker, so this path always does a full bind,
        // including setGradient.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.bind(position, payloads);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_gradient_option, parent, false));
    }

    public void setGradientClickConsumer(Consumer<Gradient> gradientClickConsumer) {
        this.gradientClickConsumer = gradientClickConsumer;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public GradientItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);

            // Look up the child views; the id of the first missing one is reported.
            int missingId = R.id.gradientView;
            // missingId is set to each id before it is looked up, so the exception below names the
            // first view not found. For example, it names imageSlider when gradientView exists but
            // imageSlider does not.
            GradientView gradientView = (GradientView) ViewBindings.findChildViewById(itemView, R.id.gradientView);
            if (gradientView != null) {
                missingId = R.id.imageSlider;
                ImageView imageSlider = (ImageView) ViewBindings.findChildViewById(itemView, R.id.imageSlider);
                if (imageSlider != null) {
                    missingId = R.id.selectionBox;
                    View selectionBox = ViewBindings.findChildViewById(itemView, R.id.selectionBox);
                    if (selectionBox != null) {
                        this.binding = new GradientItemBinding((ConstraintLayout) itemView, gradientView, imageSlider, selectionBox);

                        // The listener is attached once per holder and reads the position at click
                        // time, so it stays correct after the holder is rebound to another row.
                        itemView.setOnClickListener(this::handleItemClick);
                        return;
                    }
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        private void handleItemClick(View view) {
            // getBindingAdapterPosition returns NO_POSITION (-1) while the holder has no bound
            // position, and this check keeps -1 from reaching items.get.
            if (getBindingAdapterPosition() != RecyclerView.NO_POSITION && gradientClickConsumer != null) {
                gradientClickConsumer.accept(GradientAdapter.this.items.get(getBindingAdapterPosition()));
            }
        }

        public void bind(int position, List<Object> payloads) {
            Gradient gradient = items.get(position);

            // Set visibility and select state.
            boolean isSelected = selectionPredicate.test(items.get(position));
            // If item 0 is selected, the slider stays GONE; if item 3 is selected, only row 3
            // shows it.
            binding.imageSlider.setVisibility(position != 0 && isSelected ? View.VISIBLE : View.GONE);
            itemView.setSelected(isSelected);

            // A rebind carrying the marker stops here, because the gradient shown was set by an
            // earlier full bind and does not depend on selection.
            if (payloads.contains(SELECTION_PAYLOAD)) {
                return;
            }

            // Update the gradient.
            binding.gradientView.setGradient(gradient);
        }

    }

    public void updateSelection() {
        // Covers every row: for 6 items, positions 0 through 5 are rebound with the marker.
        notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
    }

}
