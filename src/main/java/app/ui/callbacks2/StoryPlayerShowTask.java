/*
 * Runnable that makes the story fragment's player layout visible; any exception, such as a null
 * layout, is swallowed.
 */
package app.ui.callbacks2;

import android.view.View;

import com.zendania.android.ui.fragment.StoryFragment;

public final class StoryPlayerShowTask implements Runnable {
    public final StoryFragment fragment;

    public StoryPlayerShowTask(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            fragment.playerLayout.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }
}
