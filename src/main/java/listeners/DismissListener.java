package listeners;

import android.content.DialogInterface;

import com.zendania.android.adapter.recycler.story.BonusListAdapter;

/**
 * When a bonus video's fullscreen dialog closes, the story page's cover video, paused when the
 * dialog opened, plays on.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final BonusListAdapter adapter;

    public DismissListener(BonusListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        try {
            if (adapter.storyFragment.playerPrepared) {
                adapter.storyFragment.playerController.resume();
            }
        } catch (Exception ignore) {
        }
    }
}
