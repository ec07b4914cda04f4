package tasks;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.PhotoLayoutChangeListener;

/**
 * Scrolls a photo list to the photo it returns to once the current layout pass is over.
 */
public final class LayoutPostAction implements Runnable {
    public final PhotoLayoutChangeListener listener;
    public final int id;
    public final RecyclerView.LayoutManager layoutManager;

    public LayoutPostAction(PhotoLayoutChangeListener listener, int id, RecyclerView.LayoutManager layoutManager) {
        this.listener = listener;
        this.id = id;
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        layoutManager.scrollToPosition(listener.fragment.photoIndex);
    }
}
