/*
 * Lists the typefaces of one font family, each item showing the font's name drawn in its own
 * typeface. The owning family adapter replaces fonts, refreshes the list, and uses fontMatcher to
 * pick which entry to scroll to. pickerView is held only between attach and detach, so that scroll
 * is posted only while this adapter is attached.
 */
package com.zendania.android.cardeditor.ui;

import analytics.SystemPropertiesHelper;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.core.util.Predicate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.lordetia.pickerview.PickerView;

import com.zendania.android.R;

import java.util.Collections;
import java.util.List;

public final class FontTypefaceAdapter extends RecyclerView.Adapter
{
    /**
     * Decides which entry in fonts counts as the current selection; the family adapter scrolls to
     * the first entry it accepts.
     */
    public Predicate<Pair<String, Typeface>> fontMatcher;
    /**
     * Each pair holds a font name and its typeface. The list starts empty, so nothing shows until
     * the family adapter fills it.
     */
    public List<Pair<String, Typeface>> fonts = Collections.emptyList();
    @SuppressWarnings("unused")
    public boolean pendingScroll = false;
    /**
     * Non-null only while attached; the cast on attach requires the host list to be a PickerView.
     */
    public PickerView pickerView;

    public FontTypefaceAdapter(FontFamilyPredicate fontMatcher) {
        this.fontMatcher = fontMatcher;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.textView)
        public TextView textView;

        final FontTypefaceAdapter outerAdapter() {
            return FontTypefaceAdapter.this;
        }

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new FontTypefaceAdapter.ViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_editor_font, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position)
    {
        onBindViewHolder(_holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position,
        @NonNull List payloads)
    {
        final @NonNull FontTypefaceAdapter.ViewHolder holder = (FontTypefaceAdapter.ViewHolder) _holder;
        bindFontItem(holder, position);
    }

    /**
     * Payloads are ignored. Each bind sets both the name and the typeface, so a reused holder
     * never keeps another font's look.
     */
    private static void bindFontItem(@NonNull ViewHolder holder, int position)
    {
        final @NonNull List<Pair<String, Typeface>> fonts = holder.outerAdapter().fonts;
        // position comes from RecyclerView and is checked only by List.get. It stays in range
        // because getItemCount reads the same list, provided every change to fonts is followed by
        // a notify call.
        final @NonNull Pair<String, Typeface> font = fonts.get(position);
        holder.textView.setText(font.first);
        holder.textView.setTypeface(font.second);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder _holder) {
        final @NonNull FontTypefaceAdapter.ViewHolder holder = (ViewHolder) _holder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        pickerView = (PickerView) rv;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        pickerView = null;
    }
}
