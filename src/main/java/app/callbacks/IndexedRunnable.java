package app.callbacks;

import com.zendania.android.ui.fragment.PostsListFragment;

/**
 * Posted by the posts list once its view is laid out: resumes its postponed enter transition.
 */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final Object target;

    public IndexedRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        ((PostsListFragment) target).startPostponedEnterTransition();
    }
}
