/*
 * Predicate whose test casts its argument to Gradient and returns matchesGradient for it and the
 * captured texture fragment; a non-Gradient argument throws ClassCastException instead of
 * returning false.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Predicate;

import com.zendania.android.photoeditor.process.Gradient;

public final class TextureGradientFilter implements Predicate {
    public final TextureOptionsFragment fragment;

    public TextureGradientFilter(TextureOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object obj) {
        return TextureOptionsFragment.matchesGradient(this.fragment, (Gradient) obj);
    }
}
