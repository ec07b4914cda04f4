/*
 * Mirrors each emitted Boolean onto the held MenuItem's enabled flag; a null emission throws
 * NullPointerException on unboxing.
 */
package com.zendania.android.photoeditor;

import android.view.MenuItem;

public final class MenuItemEnabledObserver implements androidx.lifecycle.Observer {

    public final MenuItem menuItem;

    public MenuItemEnabledObserver(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onChanged(Object obj) {
        this.menuItem.setEnabled(((Boolean) obj).booleanValue());
    }
}
