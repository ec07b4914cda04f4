/*
 * Lists font families in a PickerView. For the selected family, the family label is swapped for a
 * nested vertical picker of that family's typefaces. A font from the workspace font cache belongs
 * to a family when its name starts with the family name. Each item holder owns its own
 * FontTypefaceAdapter; binding the selected family fills it and posts a scroll to the matching
 * font. When the outer picker attaches, it posts a scroll to the family of selectedFont, or sets
 * pendingSelection when no font is chosen yet.
 */
package com.zendania.android.cardeditor.ui;

import analytics.SystemPropertiesHelper;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.lordetia.pickerview.PickerView;

import com.zendania.android.NymfApp;
import com.zendania.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.cardeditor.handlers.FontScrollRunnable;
import app.cardeditor.handlers.FontSelectionFunction;
import app.cardeditor.handlers.FontTypefaceScrollRunnable;

public final class FontFamilyAdapter extends
    RecyclerView.Adapter
{
    /**
     * Starts as an empty immutable list, so nothing shows until a caller assigns a new list and
     * notifies the adapter.
     */
    public List<String> families = Collections.emptyList();
    /**
     * Set only while this adapter is attached to a RecyclerView, and that view must be a
     * PickerView.
     */
    public PickerView pickerView;
    public @Nullable FontSelectionListener listener;
    public String selectedFamily;
    public Pair<String, Typeface> selectedFont;
    /**
     * Set on attach when selectedFont is null, recording that the scroll to the selected family
     * was not posted.
     */
    public boolean pendingSelection = false;

    public interface FontSelectionListener {}

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.textView)
        public TextView textView;

        @BindView(R.id.verticalFontPicker)
        public PickerView verticalFontPicker;

        final FontFamilyAdapter outerAdapter() {
            return FontFamilyAdapter.this;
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

            // The typeface adapter and the position listener are created once per holder, each
            // given this holder. bindFamilyItem later fetches that same adapter back from the
            // picker.
            FontTypefaceAdapter typefaceAdapter = new FontTypefaceAdapter(new FontFamilyPredicate(this));
            verticalFontPicker.setAdapter(typefaceAdapter);
            verticalFontPicker.setPositionListener(new FontSelectionAction(this, view));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_editor_font_family, parent, false));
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
        final @NonNull ViewHolder holder = (ViewHolder) _holder;
        // Payloads are ignored; every bind recomputes the family's font list from the cache.
        bindFamilyItem(holder, position);
    }

    /**
     * Collects every cached font whose name starts with the family name, in the order the cache's
     * values() iterates. For example, family "Sans" picks up "Sans Bold" and "Sans Italic", and
     * also "SansMono", since the match is a plain prefix.
     */
    public static void bindFamilyItem(@NonNull ViewHolder holder, int position)
    {
        final @NonNull String family = holder.outerAdapter().families.get(position);
        final List<Pair<String, Typeface>> fonts = new ArrayList<>();
        Typeface headerTypeface = null;
        for (Pair<String, Typeface> font : NymfApp.workspace.fontCache.values())
        {
            if (font.first.startsWith(family))
            {
                // The label uses the first matching font's typeface; with no match, headerTypeface
                // stays null.
                if (headerTypeface == null)
                    headerTypeface = font.second;
                fonts.add(font);
            }
        }
        // Only the selected family shows the nested picker. The label is hidden with INVISIBLE
        // rather than GONE, so it still takes up its space in the item.
        if (Objects.equals(holder.outerAdapter().selectedFamily, family))
        {
            holder.textView.setVisibility(View.INVISIBLE);
            final FontTypefaceAdapter typefaceAdapter
                = (FontTypefaceAdapter) holder.verticalFontPicker.getAdapter();
            // The nested adapter's list is replaced and fully refreshed on each bind, because a
            // reused holder may have shown another family's fonts.
            typefaceAdapter.pendingScroll = false;
            typefaceAdapter.fonts = new ArrayList<>(fonts);
            typefaceAdapter.notifyDataSetChanged();
            // pickerView is non-null only while the typeface adapter is attached, so no scroll is
            // posted before then. The target is the first font the matcher accepts: if it accepts
            // the third font, selection is 2, and if it accepts none, selection stays 0.
            if (typefaceAdapter.pickerView != null)
            {
                int selection = 0;
                final List<Pair<String, Typeface>> src = typefaceAdapter.fonts;
                for (int i = 0; i < src.size(); ++i)
                {
                    final Pair<String, Typeface> font = src.get(i);
                    if (typefaceAdapter.fontMatcher.test(font))
                    {
                        selection = i;
                        break;
                    }
                }
                // The scroll is posted rather than run now, so it runs after this bind returns.
                typefaceAdapter.pickerView.post(new FontTypefaceScrollRunnable(typefaceAdapter,
                    selection));
            }
            holder.verticalFontPicker.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.textView.setVisibility(View.VISIBLE);
            holder.verticalFontPicker.setVisibility(View.INVISIBLE);
        }
        // Text and typeface are set in both branches, so a reused holder never keeps a previous
        // family's label.
        holder.textView.setText(family);
        holder.textView.setTypeface(headerTypeface);
    }

    @Override
    public int getItemCount() {
        return families.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder _holder) {
        final @NonNull ViewHolder holder = (ViewHolder) _holder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv)
    {
        super.onAttachedToRecyclerView(rv);
        // The cast requires this adapter to be attached only to a PickerView.
        pickerView = (PickerView) rv;

        // Once the picker view is attached, we can scroll to the selected font family.
        if (selectedFont != null)
        {
            // Finds the first family that is a prefix of the selected font's name. For example,
            // with families [Mono, Sans] and font "Sans Bold", selection is 1. With no match,
            // selection stays 0.
            int selection = 0;
            for (int i = 0, families_size = families.size(); i < families_size; ++i)
            {
                final String family = families.get(i);
                if (selectedFont.first.startsWith(family))
                {
                    selection = i;
                    break;
                }
            }
            // Posted so the scroll runs after the attach call finishes.
            rv.post(new FontScrollRunnable(this, rv, selection));
        }
        else
            pendingSelection = true;
        // Each attach replaces the picker's position listener with one tied to this adapter.
        pickerView.setPositionListener(new FontSelectionFunction(this));
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing the reference stops the adapter from keeping the detached view reachable, and
        // marks it as detached.
        pickerView = null;
    }
}
