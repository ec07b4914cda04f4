/*
 * Shows a row of color swatches for the card editor and applies a tapped color to the editor's
 * selected layer. colors holds the swatch values and selectedColor the current choice. Binding
 * fills each swatch with its color and marks it selected when its value equals selectedColor. A
 * tap stores the new choice and then recolors the layer: a text layer gets the color and a sticky
 * LayerChangedEvent is posted, while an SVG layer is tinted through CSS. Finally every item is
 * rebound with SELECTION_PAYLOAD so the highlight moves to the new swatch. The editor is changed
 * only when listener is set; selectedColor updates either way.
 */
package com.zendania.android.cardeditor.ui;

import org.greenrobot.eventbus.EventBus;

import analytics.SystemPropertiesHelper;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caverock.androidsvg.SVGImageView;
import com.zendania.android.R;
import com.zendania.android.cardeditor.model.SvgLayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;

import app.cards.LayerChangedEvent;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ColorAdapter extends RecyclerView.Adapter
{
    /**
     * Marker payload passed to notifyItemRangeChanged after a tap. The bind step in this adapter
     * ignores payloads and redraws the whole swatch.
     */
    public static final Object SELECTION_PAYLOAD = new Object();

    /**
     * Null until the first tap, so no swatch starts out selected. Comparison uses Objects.equals,
     * so a null value never throws.
     */
    @Nullable public Integer selectedColor;
    /**
     * Starts as an immutable empty list, so the adapter shows zero items until a caller replaces
     * the field.
     */
    public List<Integer> colors = Collections.emptyList();
    @Nullable public ColorSelectionListener listener;

    public interface ColorSelectionListener {}

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_editor_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position)
    {
        // Delegates to the payload overload with an empty list, so both bind paths run the same
        // code.
        onBindViewHolder(_holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position,
        @NonNull List payloads)
    {
        final @NonNull ViewHolder holder = (ViewHolder) _holder;
        bindColorItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder _holder) {
        final @NonNull ViewHolder holder = (ViewHolder) _holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.colorView)
        public View colorView;

        final ColorAdapter outerAdapter() {
            return ColorAdapter.this;
        }

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap can arrive after the item was removed or while a layout is pending.
                    // The position is then NO_POSITION, and colors.get would fail on it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    outerAdapter().selectedColor = colors.get(getAdapterPosition());
                    final ColorSelectionListener listener = outerAdapter().listener;
                    if (listener != null)
                    {
                        getAdapterPosition();
                        final Integer selected = selectedColor;
                        final CardEditorFragment fragment
                            = (CardEditorFragment) ((colors.ColorSelectionListener) listener).fragment;
                        final int color = selected;
                        // Only text and SVG layers take a color. With any other layer type, or
                        // nothing selected, the editor is unchanged apart from the swatch
                        // highlight.
                        if (fragment.editorView.getSelectedLayer() instanceof TextLayerModel)
                        {
                            ((TextLayerModel) fragment.editorView.getSelectedLayer()).color = color;
                            final EditorView editorView = fragment.editorView;
                            // The model field is set first, and applyTextStyle then re-reads the
                            // layer so the view shows the new color. The event is sticky, so
                            // subscribers that register later still see that a layer changed.
                            editorView.applyTextStyle((TextLayerModel) editorView.getSelectedLayer());
                            EventBus.getDefault().postSticky(new LayerChangedEvent());
                        }
                        else if (fragment.editorView.getSelectedLayer() instanceof SvgLayerModel)
                        {
                            ((SvgLayerModel) fragment.editorView.getSelectedLayer()).setColor(color);
                            final EditorView editorView = fragment.editorView;
                            final SvgLayerModel layer = (SvgLayerModel) editorView.getSelectedLayer();
                            // findViewForLayer may return null; then only the layer model holds
                            // the new color.
                            final SVGImageView svgView = (SVGImageView) editorView.findViewForLayer(layer);
                            // Example: color 0xFFFF8000 gives "path {fill: rgb(255, 128, 0);}",
                            // and alpha is not part of the CSS. Locale.ROOT keeps the digits ASCII
                            // whatever the device locale is. A null layer color sets an empty
                            // stylesheet.
                            if (svgView != null)
                            {
                                // Tint every path of the SVG with the layer color.
                                svgView.setCSS(layer.getColor() == null ? ""
                                    : String.format(Locale.ROOT, "path {fill: rgb(%d, %d, %d);}",
                                    Color.red(layer.getColor()),
                                    Color.green(layer.getColor()),
                                    Color.blue(layer.getColor())));
                            }
                        }
                    }
                    // Every swatch is rebound, not just the old and new ones, because the adapter
                    // does not keep the previously selected position.
                    notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
                }
            });
        }
    }

    /**
     * Reads the color at position and sets the view's selected state, which switches the
     * StateListDrawable background to the matching state. It then sets the fill of whichever
     * GradientDrawable is current. Selected is set first so that getCurrent returns the drawable
     * for the new state. The item layout's background must be a StateListDrawable of
     * GradientDrawables, or the casts throw.
     */
    public static void bindColorItem(@NonNull ViewHolder holder, int position)
    {
        final Integer color = holder.outerAdapter().colors.get(position);
        holder.colorView.setSelected(Objects.equals(color, holder.outerAdapter().selectedColor));
        ((GradientDrawable) ((StateListDrawable) holder.colorView.getBackground()).getCurrent())
            .setColor(color);
    }
}
