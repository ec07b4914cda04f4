/*
 * Predicate that answers, for each EditorToolItem, what hasToolChanges returns for it and the tool
 * options fragment captured at construction.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Predicate;

public final class ToolItemFilter implements Predicate {
    public final ToolOptionsFragment fragment;

    public ToolItemFilter(ToolOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object obj) {
        return ToolOptionsFragment.hasToolChanges(this.fragment, (EditorToolItem) obj);
    }
}
