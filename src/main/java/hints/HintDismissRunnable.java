package hints;

import com.zendania.android.photoeditor.FlareOrStoryClickListener;
import com.zendania.android.ui.StoryHintActivity;

/**
 * Arms the story hint's last tap: it closes the hint and opens the story's player. The tag is the
 * caller's dispatch tag; the story hint (2) is the only one.
 */
public final class HintDismissRunnable implements Runnable {
    public final int tag;
    public final StoryHintActivity activity;

    public HintDismissRunnable(int tag, StoryHintActivity activity) {
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.hintContainer.setOnClickListener(new FlareOrStoryClickListener(1, activity));
        } catch (Exception ignore) {
        }
    }
}
