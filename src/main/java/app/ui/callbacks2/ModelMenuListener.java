/*
 * Handles the model screen's popup menu: share and copy link both build a link with ShareLinks
 * from the fragment's model and differ only in the last argument, 0 or 1, while share impression
 * opens a feedback screen seeded with the model's text.
 */
package app.ui.callbacks2;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.share.ShareLinks;

import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.FeedbackFragment;
import com.zendania.android.ui.fragment.ModelFragment;

public final class ModelMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ModelFragment fragment;

    public ModelMenuListener(ModelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // fragment.model must already be set, which ModelLoadCallback does on success; each branch
        // reads it.
        switch (item.getItemId()) {
            case R.id.share:
                ShareLinks.createShareLink(fragment.activity, fragment.model.getTitle(),
                        fragment.model.getDescription(), fragment.model.getImage(),
                        "model", fragment.model.getId(), 0);
                break;
            case R.id.copy_link:
                ShareLinks.createShareLink(fragment.activity, fragment.model.getTitle(),
                        fragment.model.getDescription(), fragment.model.getImage(),
                        "model", fragment.model.getId(), 1);
                break;
            // The model's toString() output becomes the feedback's starting content, and the
            // activity must be a UserActivity for the cast.
            case R.id.share_impression:
                ((UserActivity) fragment.activity).replaceFragment(FeedbackFragment
                        .createFeedback(fragment.model.toString()));
                break;
        }
        // Returns false for every item, handled or not, so the click is reported as not consumed.
        return false;
    }
}
