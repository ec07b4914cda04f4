package com.zendania.android.cardeditor.ui;

import java.util.Objects;

import o1.c_2;
import o1.i_2;

public final class FontFamilyPredicate implements i_2 {
    public final FontFamilyAdapter.ViewHolder holder;

    public FontFamilyPredicate(FontFamilyAdapter.ViewHolder holder) {

        this.holder = holder;
    }

    @Override
    public final boolean test(Object obj) {
        // Matches items equal to the adapter's current selectedFont. A non-null item that is not a
        // c_2 fails the cast.
        return Objects.equals((c_2) obj, this.holder.adapter.selectedFont);
    }
}
