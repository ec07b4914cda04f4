/*
 * Lists editor tools as icon-and-label rows and tracks one selected item. A tap stores the tapped
 * item as selectedItem, rebinds every row with a selection-only payload, then calls the listener.
 * Each row's selected state comes from the external predicate when one was given, otherwise from
 * equality with selectedItem. setItems and setSelectedItem only store values, while setSelection,
 * resetSelection and updateSelection also trigger the rebind.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Predicate;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.IconLabelBinding;
import com.zendania.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import androidx.viewbinding.ViewBindings;

public class EditorToolItemAdapter extends RecyclerView.Adapter<EditorToolItemAdapter.ViewHolder> {

    /**
     * Marks a selection-only rebind; bind then updates the selected state and skips text and icon.
     */
    private static final Object SELECTION_PAYLOAD = new Object();

    public interface Listener {
        void onItemClick(int index, EditorToolItem selectedItem);
    }

    private List<EditorToolItem> items = Collections.emptyList();
    private EditorToolItem selectedItem;
    private Listener listener;
    /**
     * When non-null, this alone decides which rows look selected, and selectedItem no longer
     * affects the display.
     */
    private final Predicate<EditorToolItem> selectionPredicate;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private IconLabelBinding binding = null;

        public ViewHolder(View view) {
            super(view);

            // i holds the id currently being looked up, so the exception names the first view that
            // is missing.
            int i = R.id.imageIcon;
            ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.imageIcon);
            if (imageIcon != null) {
                i = R.id.textView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView);
                if (textView != null) {
                    binding = new IconLabelBinding((ConstraintLayout) view, imageIcon, textView);
                    view.setOnClickListener(v -> handleItemClick(v));
                    return;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

        }

        /**
         * The selected state is refreshed on every bind; label and icon are set only when the
         * payloads lack SELECTION_PAYLOAD, e.g. on a full bind with an empty list.
         */
        public void bind(int position, List<Object> payloads) {
            if (selectionPredicate != null) {
                itemView.setSelected(selectionPredicate.test(items.get(position)));
            } else {
                itemView.setSelected(Objects.equals(selectedItem, items.get(position)));
            }
            if (payloads.contains(SELECTION_PAYLOAD)) {
                return;
            }
            EditorToolItem item = items.get(position);
            binding.labelText.setText(item.getNameResId());
            binding.iconView.setImageResource(item.getIconResId());
        }

        private void handleItemClick(View v) {
            int position = getAdapterPosition();
            // A holder being removed or not yet laid out has no adapter position, so the tap is
            // dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            selectedItem = items.get(position);

            // Every row is rebound because the previously highlighted row is not tracked.
            notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);

            if (listener != null) {
                listener.onItemClick(getAdapterPosition(), selectedItem);
            }
        }
    
        public static void handleItemClick(ViewHolder holder, View view) {
            holder.handleItemClick(view);
        }
    }

    public EditorToolItemAdapter(Listener listener, Predicate<EditorToolItem> selectionPredicate) {
        super();
        this.listener = listener;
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
    public EditorToolItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_tool, parent, false));
    }

    /**
     * Selects the first item; does nothing when the list is empty.
     */
    public void resetSelection() {
        if (!items.isEmpty()) {
            selectedItem = items.get(0);
            updateSelection();
        }
    }

    /**
     * The collection is copied and no notify call is made, so the caller must refresh the list.
     */
    public void setItems(Collection<EditorToolItem> items) {
        this.items = new ArrayList<>(items);
    }

    /**
     * Unlike setSelection, stores the item without rebinding any row.
     */
    public void setSelectedItem(EditorToolItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setSelection(EditorToolItem selectedItem) {
        this.selectedItem = selectedItem;
        updateSelection();
    }

    public void updateSelection() {
        notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
    }
}
