/*
 * Hands each observed value, cast to a raw List, directly to the captured adapter's submitList on
 * every LiveData change.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import java.util.List;

public final class GalleryItemsObserver implements Observer {
    public final GalleryItemAdapter adapter;

    public GalleryItemsObserver(GalleryItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        this.adapter.submitList((List) obj);
    }
}
