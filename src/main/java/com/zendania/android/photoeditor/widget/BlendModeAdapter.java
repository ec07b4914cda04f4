/*
 * RecyclerView adapter that lists blend modes, each row with a title and a selection box. Which
 * row is selected is decided by a predicate rather than stored here. A row click passes that row's
 * mode to the click consumer and then rebinds every row with SELECTION_PAYLOAD. That rebind
 * refreshes only the selected flag and does not set the titles again. The list and the predicate
 * come from the constructor and are used as given.
 */
package com.zendania.android.photoeditor.widget;

import androidx.core.util.Predicate;
import androidx.core.util.Consumer;
import analytics.SystemPropertiesHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.zendania.android.R;
import com.zendania.android.photoeditor.process.BlendMode;

import bindings.DividerTextBinding;

import java.util.Collections;
import java.util.List;
import androidx.viewbinding.ViewBindings;


public class BlendModeAdapter extends RecyclerView.Adapter<BlendModeAdapter.ViewHolder> {

    /**
     * A marker object, so the contains check in bind matches only this instance, because Object's
     * equals compares identity.
     */
    private static final Object SELECTION_PAYLOAD = new Object();

    private Consumer<BlendMode> BlendModeClickConsumer;
    private List<BlendMode> items;
    private Predicate<BlendMode> selectionPredicate;

    /**
     * bind calls the predicate without a null check, so it must be non-null whenever rows are
     * bound; only getSelectedItemPosition handles a null predicate.
     */
    public BlendModeAdapter(List<BlendMode> list, Predicate<BlendMode> predicate) {
        items = list;
        selectionPredicate = predicate;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<BlendMode> getItems() {
        return items;
    }

    /**
     * Returns the first index whose mode passes the predicate, or NO_POSITION (-1) when none does
     * or no predicate is set.
     */
    public int getSelectedItemPosition() {
        if (selectionPredicate == null) {
            return RecyclerView.NO_POSITION;
        }

        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            if (selectionPredicate.test(items.get(i))) {
                return i;
            }
        }

        return RecyclerView.NO_POSITION;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // This is the full bind path: an empty payload list means the title is set as well.
        onBindViewHolder(holder, i, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i, @NonNull List<Object> list) {
        holder.bind(i, list);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new ViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_blend_mode, parent, false));
    }

    public void setBlendModeClickConsumer(Consumer<BlendMode> consumer) {
        BlendModeClickConsumer = consumer;
    }

    public void updateSelection() {
        // Rebinds every row with the payload, so only the selection state is refreshed and the
        // titles are left alone.
        notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public DividerTextBinding binding;

        public ViewHolder(View view) {
            super(view);

            // Id of the view being looked up, reported if it is missing
            int missingId = R.id.selectionBox;
            // Both required children are looked up in turn, and missingId tracks which lookup
            // failed so the exception names it; for example, a layout without textTitle reports
            // textTitle.
            View selectionBox = ViewBindings.findChildViewById(view, R.id.selectionBox);
            if (selectionBox != null) {
                missingId = R.id.textTitle;
                TextView textTitle = (TextView) ViewBindings.findChildViewById(view, R.id.textTitle);
                if (textTitle != null) {
                    binding = new DividerTextBinding((ConstraintLayout) view, selectionBox, textTitle);
                    view.setOnClickListener(v -> handleClick(v));
                    return;
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            // Reached only when either child view is absent from the inflated row.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        private void handleClick(View view) {
            // Ignores clicks while the row has no adapter position, such as during a removal
            // animation, or when no consumer is set.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION || BlendModeClickConsumer == null) {
                return;
            }

            BlendModeClickConsumer.accept(items.get(getBindingAdapterPosition()));
            // The consumer runs first, so the predicate can already see the new choice when the
            // rows are rebound.
            updateSelection();
        }

        public void bind(int i, List<Object> list) {
            BlendMode blendMode = items.get(i);
            boolean selected = selectionPredicate.test(items.get(i));
            // The selected flag is set on both full and payload binds.
            itemView.setSelected(selected);

            // A payload rebind stops here, so the title is set only on full binds.
            if (list.contains(SELECTION_PAYLOAD)) {
                return;
            }

            binding.titleText.setText(blendMode.getDisplayNameResId());
        }
    }

}
