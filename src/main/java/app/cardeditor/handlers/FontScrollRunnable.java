/*
 * Scrolls a font family list to a position, then sets the adapter's pendingSelection flag, so
 * FontSelectionFunction applies picked positions only after this scroll has been requested.
 */
package app.cardeditor.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.cardeditor.ui.FontFamilyAdapter;

public final class FontScrollRunnable implements Runnable {

    public final FontFamilyAdapter adapter;
    public final RecyclerView recyclerView;
    public final int position;

    public FontScrollRunnable(FontFamilyAdapter adapter, RecyclerView recyclerView, int position) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        recyclerView.scrollToPosition(position);
        adapter.pendingSelection = true;
    }
}
