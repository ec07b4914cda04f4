/*
 * Callback that is handed a RecyclerView view holder through onStartDrag.
 */
package com.zendania.android.util.interfaces.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
