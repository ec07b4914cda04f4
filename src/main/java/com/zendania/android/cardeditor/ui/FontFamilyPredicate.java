/*
 * Picks out the font pair currently selected in the holder's outer FontFamilyAdapter;
 * Objects.equals makes a null selection match a null pair.
 */
package com.zendania.android.cardeditor.ui;

import android.graphics.Typeface;

import java.util.Objects;

import androidx.core.util.Pair;
import androidx.core.util.Predicate;

public final class FontFamilyPredicate implements Predicate<Pair<String, Typeface>> {
    public final FontFamilyAdapter.ViewHolder holder;

    public FontFamilyPredicate(FontFamilyAdapter.ViewHolder holder) {

        this.holder = holder;
    }

    @Override
    public final boolean test(Pair<String, Typeface> obj) {
        // Matches items equal to the adapter's current selectedFont.
        return Objects.equals(obj, this.holder.outerAdapter().selectedFont);
    }
}
