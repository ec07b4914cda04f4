package tasks;

import com.zendania.android.ui.fragment.LibrarySearchFragment;

/**
 * Posted by the post search screen once its view is laid out: resumes its postponed enter
 * transition.
 */
public final class FragmentTask implements Runnable {
    public final int kind;
    public final Object target;

    public FragmentTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((LibrarySearchFragment) target).startPostponedEnterTransition();
    }
}
