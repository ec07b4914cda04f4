package app.glue;

import app.ui.PhotoLayoutChangeListener;

/**
 * Posted by a photo list once it has laid out the photo it returns to (id 3), or failed to (id 2):
 * the list's postponed enter transition starts either way.
 */
public final class PostAction implements Runnable {
    public final int id;
    public final PhotoLayoutChangeListener listener;

    public PostAction(int id, PhotoLayoutChangeListener listener) {
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.startPostponedEnterTransition();
    }
}
