package actions;

import android.view.ViewGroup;

import com.zendania.android.ui.fragment.LibrarySearchFragment;

/**
 * Posted by the post search screen after it closed its search field over results it kept: lets
 * the field take focus again when the user taps it (the layout blocks it until then, so the field
 * does not grab focus and the keyboard as the screen comes back).
 */
public final class SearchViewRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SearchViewRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            ((LibrarySearchFragment) target).searchView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        } catch (Exception ignored) {
        }
    }
}
