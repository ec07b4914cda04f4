/*
 * Runnable that starts the PhotoListFragment's postponed enter transition; it does nothing else,
 * so the moment it is posted decides when the transition begins.
 */
package app.ui.callbacks2;

import com.zendania.android.ui.fragment.PhotoListFragment;

public final class ListTransitionStarter implements Runnable {
    public final PhotoListFragment fragment;

    public ListTransitionStarter(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startPostponedEnterTransition();
    }
}
