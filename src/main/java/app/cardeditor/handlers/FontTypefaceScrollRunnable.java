/*
 * Scrolls the typeface adapter's picker view to a position, then sets pendingScroll on the adapter
 * once the scroll has been requested.
 */
package app.cardeditor.handlers;

import com.zendania.android.cardeditor.ui.FontTypefaceAdapter;

public final class FontTypefaceScrollRunnable implements Runnable {

    public final FontTypefaceAdapter adapter;
    public final int position;

    public FontTypefaceScrollRunnable(FontTypefaceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.pickerView.scrollToPosition(position);
        adapter.pendingScroll = true;
    }
}
