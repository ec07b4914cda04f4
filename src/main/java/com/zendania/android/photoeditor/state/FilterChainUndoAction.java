/*
 * Wraps a FilterChainUndoManager as a Kotlin one-argument function that takes an Integer and
 * returns chainAt for that value on the manager.
 */
package com.zendania.android.photoeditor.state;

import kotlin.jvm.functions.Function1;

public final class FilterChainUndoAction implements Function1 {

    public final FilterChainUndoManager undoManager;

    public FilterChainUndoAction(FilterChainUndoManager undoManagerVar) {
        this.undoManager = undoManagerVar;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Integer, so a value of any other type throws ClassCastException.
        return FilterChainUndoManager.chainAt(this.undoManager, (Integer) obj);
    }
}
