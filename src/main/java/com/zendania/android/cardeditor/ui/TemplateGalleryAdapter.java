/*
 * Shows card templates as thumbnails and lets a tap choose one. The chosen template's id is kept
 * in the shared workspace as currentTemplateId, not in the adapter. Each bind compares an item's
 * id with it to show or hide the selection box, and sets it to the first template when it is still
 * -1. When a listener is set, a tap resets the fragment's tooltip handler, logs and applies a
 * newly chosen template, and stores its id. It then rebinds every item with SELECTION_PAYLOAD, so
 * only the selection boxes are redrawn.
 */
package com.zendania.android.cardeditor.ui;

import analytics.SystemPropertiesHelper;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.NymfApp;
import com.zendania.android.R;
import com.zendania.android.cardeditor.model.CardTemplate;
import com.zendania.android.cardeditor.model.Workspace;

import java.util.Collections;
import java.util.List;

import selection.TemplateSelectListener;

public final class TemplateGalleryAdapter extends RecyclerView.Adapter
{
    /**
     * Marker payload for a selection-only rebind. contains compares by Object.equals, that is by
     * identity, so only this exact object skips the thumbnail redraw.
     */
    public static final Object SELECTION_PAYLOAD = new Object();
    /**
     * Starts as an empty immutable list, so the gallery shows nothing until a caller assigns
     * templates and notifies the adapter.
     */
    public List<CardTemplate> templates = Collections.emptyList();
    @Nullable public TemplateSelectionListener listener;

    public interface TemplateSelectionListener {}

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_template_thumb, parent, false));
    }

    /**
     * The payload-less bind passes an empty list, which takes the full-redraw path in
     * bindTemplateItem.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position)
    {
        //noinspection unchecked
        bindTemplateItem((ViewHolder) _holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position,
        @NonNull List payloads)
    {
        final @NonNull ViewHolder holder = (ViewHolder) _holder;
        bindTemplateItem(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder _holder) {
        final @NonNull ViewHolder holder = (ViewHolder) _holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public CardTemplate template;

        @BindView(R.id.thumbView)
        public EditorView templateView;

        @BindView(R.id.badgePro)
        public View badgePro;

        @BindView(R.id.selectionBox)
        public View selectionBox;

        final TemplateGalleryAdapter outerAdapter() {
            return TemplateGalleryAdapter.this;
        }

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when there is no listener, since the listener supplies the
                    // fragment that reacts to the choice. They are also ignored when the item has
                    // no adapter position.
                    if (outerAdapter().listener == null
                        || getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    final TemplateSelectionListener listener = outerAdapter().listener;
                    getAdapterPosition();
                    final CardTemplate selected = outerAdapter().templates.get(getAdapterPosition());
                    final CardTemplateSelectionFragment fragment
                        = (CardTemplateSelectionFragment) ((TemplateSelectListener) listener).fragment;
                    // While the tooltip placeholder is not GONE, pending handler work is dropped
                    // and tooltipRunnable is posted in its place.
                    if (fragment.handler != null
                        && fragment.tooltipPlaceholder.getVisibility() != View.GONE)
                    {
                        fragment.handler.removeCallbacksAndMessages(null);
                        fragment.handler.post(fragment.tooltipRunnable);
                    }
                    // Comparing with the template id means that tapping the current template again
                    // skips the analytics event and setTemplate.
                    if (fragment.selectedIndex != selected.getId().intValue())
                    {
                        fragment.selectedIndex = selected.getId();
                        final FirebaseAnalytics analytics = fragment.activity.getAnalytics();
                        final int templateId = selected.getId() != null ? selected.getId().intValue() : 0;
                        // getAnalytics may return null; the selection is then still applied but
                        // not logged.
                        if (analytics != null)
                        {
                            final Bundle bundle = new Bundle();
                            bundle.putInt("template_id", templateId);
                            analytics.logEvent("template_picker_template_selected", bundle);
                        }
                        fragment.containerCard.setTemplate(selected);
                    }
                    // The workspace id is written on every tap, even a repeated one, before the
                    // rebind below reads it.
                    NymfApp.workspace.currentTemplateId = (outerAdapter().templates
                        .get(getAdapterPosition()).getId());
                    // Every item is rebound because only the workspace records the previous
                    // selection. The payload keeps these rebinds from reloading the thumbnails.
                    notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
                }
            });
            // setViewMode(true) is called once per holder, so every thumbnail EditorView has it
            // before its first bind.
            templateView.setViewMode(true);
        }
    }

    /**
     * Example: with currentTemplateId at -1, binding position 0 for a template with id 7 sets it
     * to 7, so that item shows its selection box. No other position sets the default, so until
     * position 0 is bound no item is marked.
     */
    public static void bindTemplateItem(@NonNull ViewHolder holder, int position,
        @NonNull List payloads)
    {
        holder.template = holder.outerAdapter().templates.get(position);
        // Select first template by default.
        final Workspace workspace = NymfApp.workspace;
        if (position == 0 && workspace.currentTemplateId == -1)
            workspace.currentTemplateId = holder.template.getId();
        if (holder.template.getId().intValue() == workspace.currentTemplateId)
            holder.selectionBox.setVisibility(View.VISIBLE);
        else
            holder.selectionBox.setVisibility(View.INVISIBLE);
        // A full redraw runs unless the payload list is exactly one SELECTION_PAYLOAD. For
        // example, [] and [SELECTION_PAYLOAD, SELECTION_PAYLOAD] both redraw, while
        // [SELECTION_PAYLOAD] updates only the selection box above.
        if (payloads.size() != 1 || !payloads.contains(SELECTION_PAYLOAD))
        {
            ConstraintLayout.LayoutParams aspectLayoutParams
                = (ConstraintLayout.LayoutParams) holder.templateView.getLayoutParams();
            // Sets the thumbnail's width-to-height ratio through ConstraintLayout's dimensionRatio
            // before the template is drawn.
            aspectLayoutParams.dimensionRatio = "1080:1449";
            holder.templateView.setLayoutParams(aspectLayoutParams);
            holder.templateView.setTemplate(holder.template);
            // isPro is compared with Boolean.TRUE, so a null flag hides the badge instead of
            // throwing.
            holder.badgePro.setVisibility(Boolean.TRUE.equals(holder.template.isPro()) ? View
                .VISIBLE : View.GONE);
        }
    }
}
