/*
 * As a Function it passes a File to createShareUri and returns that result; as a popup menu
 * listener it picks an action for the fragment's post by item id, logging an analytics event first
 * for the share and impression items when analytics is available.
 */
package com.zendania.android.photoeditor;

import java.util.function.Function;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.ui.fragment.FeedbackFragment;
import com.zendania.android.ui.fragment.PostFragment;

import app.share.ShareLinks;

import java.io.File;

// The held fragment is a PhotoEditorFragment2 when used as a mapping and a PostFragment when used as a menu listener.
public final class PostMenuItemClickListener implements Function, PopupMenu.OnMenuItemClickListener {
    public final Fragment fragment;

    public PostMenuItemClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        return PhotoEditorFragment2.createShareUri(
                (PhotoEditorFragment2) this.fragment, (File) obj);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PostFragment postFragment = (PostFragment) this.fragment;
        int itemId = menuItem.getItemId();
        // Ids other than copy_link, share and share_impression fall through every branch and do
        // nothing.
        if (itemId != R.id.copy_link) {
            if (itemId != R.id.share) {
                if (itemId == R.id.share_impression) {
                    FirebaseAnalytics analytics = postFragment.activity.getAnalytics();
                    // With no analytics instance the event is skipped, but the navigation or share
                    // that follows still runs.
                    if (analytics != null) {
                        analytics.logEvent("post_menu_impression_click", null);
                    }
                    postFragment.activity.replaceFragment(FeedbackFragment.createFeedback(postFragment.post.toString()));
                }
            } else {
                FirebaseAnalytics analytics = postFragment.activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("post_menu_share_click", null);
                }
                ShareLinks.sharePost(postFragment.activity, postFragment.post, 0);
            }
        } else {
            // Copy-link and share both call sharePost on the same post, differing only in the last
            // argument, 1 here and 0 for share.
            ShareLinks.sharePost(postFragment.activity, postFragment.post, 1);
        }
        // Returns false for every item, handled or not, so the click is reported as not consumed.
        return false;
    }
}
