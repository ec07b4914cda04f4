/*
 * Click handler for the story screen that reacts only to the view with the id back. It logs a
 * photo_full_screen_back_click analytics event when analytics exists, then closes the fragment's
 * image viewer if one is open.
 */
package app.ui.callbacks2;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.ui.fragment.StoryFragment;

import imageviewer.ImageViewer;

public final class StoryBackClickListener implements View.OnClickListener {
    public final StoryFragment fragment;

    public StoryBackClickListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Clicks from any other view fall through with no effect.
        if (v.getId() == R.id.back) {
            FirebaseAnalytics analytics = fragment.activity.getAnalytics();
            if (analytics != null) {
                analytics.logEvent("photo_full_screen_back_click", null);
            }
            ImageViewer viewer = fragment.imageViewer;
            if (viewer != null) {
                viewer.onDismiss();
                // Cleared after the call, so a repeated back click cannot close the same viewer
                // twice.
                fragment.imageViewer = null;
            }
        }
    }
}
