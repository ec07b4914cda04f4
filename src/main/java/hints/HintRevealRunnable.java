package hints;

import android.view.View;

import com.zendania.android.ui.StoryHintActivity;

/**
 * Shows the story hint's "continue" label again once its last step has settled. The tag is the
 * caller's dispatch tag; the story hint (2) is the only one.
 */
public final class HintRevealRunnable implements Runnable {
    public final int tag;
    public final StoryHintActivity activity;

    public HintRevealRunnable(int tag, StoryHintActivity activity) {
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.hintContinue.setVisibility(View.VISIBLE);
            activity.startHintAnimation();
        } catch (Exception ignore) {
        }
    }
}
