package com.zendania.android.photoeditor;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

/**
 * LiveData observer that passes each Boolean update to applyItemVisibility for the captured menu
 * item.
 */
public final class MenuItemFavoriteObserver implements Observer {
    public final MenuItem item;

    public MenuItemFavoriteObserver(MenuItem item) {
        this.item = item;
    }

    @Override
    public final void onChanged(Object obj) {
        PhotoEditorFragment2.applyItemVisibility(this.item, (Boolean) obj);
    }
}
