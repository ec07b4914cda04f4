/*
 * Adapter-side hooks that SimpleItemTouchHelperCallback calls when an item is dragged to a new
 * position or swiped away.
 */
package com.zendania.android.util.interfaces.recycler;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
