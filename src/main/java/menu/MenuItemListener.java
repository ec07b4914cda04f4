/*
 * Routes each popup item to its action. Share and copy link differ only in the mode passed to
 * ShareLinks.shareStory. The impression item replaces the current screen with a feedback fragment
 * built from the story's string form. Ids that do not match any of the three are ignored.
 */
package menu;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.ui.fragment.FeedbackFragment;
import com.zendania.android.ui.fragment.StoryFragment;

import app.share.ShareLinks;

/**
 * The story page's overflow menu (menu_post): share and copy link differ only in the share mode,
 * 0 and 1; the impression item opens the feedback screen about the story.
 */
public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final StoryFragment fragment;

    public MenuItemListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Analytics can be null. Only the two logging calls check for it, so sharing, copying and
        // feedback still work without it.
        final FirebaseAnalytics analytics = fragment.activity.getAnalytics();
        final int id = item.getItemId();
        if (id == R.id.share) {
            if (analytics != null) {
                analytics.logEvent("story_menu_share_click", null);
            }
            ShareLinks.shareStory(fragment.activity, fragment.story, 0);
        } else if (id == R.id.copy_link) {
            ShareLinks.shareStory(fragment.activity, fragment.story, 1);
        } else if (id == R.id.share_impression) {
            if (analytics != null) {
                analytics.logEvent("story_menu_impression_click", null);
            }
            fragment.activity.replaceFragment(FeedbackFragment.createFeedback(fragment.story.toString()));
        }
        // False is returned even for handled items, so the click is never reported as consumed.
        return false;
    }
}
