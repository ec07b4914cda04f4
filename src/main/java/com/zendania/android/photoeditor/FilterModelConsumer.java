/*
 * Stateless java.util.function.Consumer that casts each item to PhotoFilterModel and passes it to
 * FilterRepository.makeAllFree.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.process.PhotoFilterModel;

import java.util.function.Consumer;

public final class FilterModelConsumer implements Consumer {

    @Override
    public final void accept(Object obj) {
        FilterRepository.makeAllFree((PhotoFilterModel) obj);
    }
}
