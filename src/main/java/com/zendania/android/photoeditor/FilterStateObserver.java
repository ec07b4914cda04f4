/*
 * Observer that casts each emitted value to EditorState and passes it, with the adapter stored at
 * construction, to FilterOptionsFragment.updateThumbSelection; any other value type throws
 * ClassCastException.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.state.EditorState;

public final class FilterStateObserver implements Observer {
    public final ImageFilterThumbAdapter2 adapter;

    public FilterStateObserver(ImageFilterThumbAdapter2 imageFilterThumbAdapter) {
        this.adapter = imageFilterThumbAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        FilterOptionsFragment.updateThumbSelection(this.adapter, (EditorState) obj);
    }
}
