/*
 * Runnable that starts the PhotoPagerFragment's postponed enter transition; it does nothing else,
 * so the moment it is posted decides when the transition begins.
 */
package app.ui.callbacks2;

import com.zendania.android.ui.fragment.PhotoPagerFragment;

public final class PagerTransitionStarter implements Runnable {
    public final PhotoPagerFragment fragment;

    public PagerTransitionStarter(PhotoPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startPostponedEnterTransition();
    }
}
