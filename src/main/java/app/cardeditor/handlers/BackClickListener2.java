/*
 * Handles back-style clicks for two hosts, chosen by the type given at construction. Type 0 treats
 * the target as the template selection fragment, logs an analytics event and forwards to the
 * activity's back handling. Any other type treats it as a story fragment and closes its
 * full-screen image viewer. The cast in each branch throws ClassCastException if the target does
 * not match the type.
 */
package app.cardeditor.handlers;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.StoryFragment;

import app.ui.BaseFragment;
import imageviewer.ImageViewer;

public final class BackClickListener2 implements View.OnClickListener {

    public final BaseFragment target;
    public final int type;

    public BackClickListener2(BaseFragment fragment, int type) {
        this.type = type;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CardTemplateSelectionFragment fragment = (CardTemplateSelectionFragment) this.target;
                // The activity must be a UserActivity; when analytics is null, only the back
                // action runs.
                FirebaseAnalytics analytics = ((UserActivity) fragment.activity).getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("template_picker_back", null);
                }
                ((UserActivity) fragment.activity).onBackPressed();
                break;
            }
            default: {
                StoryFragment fragment2 = (StoryFragment) this.target;
                // In this branch, clicks from any view other than R.id.back are ignored.
                if (view.getId() == R.id.back) {
                    FirebaseAnalytics analytics = fragment2.activity.getAnalytics();
                    if (analytics != null) {
                        analytics.logEvent("photo_full_screen_back_click", null);
                    }
                    ImageViewer viewer = fragment2.imageViewer;
                    if (viewer != null) {
                        viewer.onDismiss();
                        // Clearing the field after dismissing means a second click finds no viewer
                        // and does nothing.
                        fragment2.imageViewer = null;
                    }
                }
                break;
            }
        }
    }
}
