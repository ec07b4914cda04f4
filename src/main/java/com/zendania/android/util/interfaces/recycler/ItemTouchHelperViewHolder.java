/*
 * View holder hooks that SimpleItemTouchHelperCallback calls when a drag or swipe starts and after
 * it is cleared.
 */
package com.zendania.android.util.interfaces.recycler;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
