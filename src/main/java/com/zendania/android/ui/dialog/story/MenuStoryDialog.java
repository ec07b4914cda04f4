/*
 * Shows the story player's transparent full-screen menu, whose items share, open settings, exit,
 * replay or close, each acting on the StoryActivity passed to the constructor. Every item except
 * close logs a named analytics event when the activity supplies an analytics instance; a null
 * instance just skips logging. Closing goes through onCloseClick, which the locked flag can block.
 */
package com.zendania.android.ui.dialog.story;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.ui.StoryActivity;

import app.ui.callbacks.StoryStartTask;

import app.share.ShareLinks;

public class MenuStoryDialog extends Dialog {

    public StoryActivity activity;
    /**
     * Only read here: while true, clicks on the layout and close views leave the menu open, though
     * replay still dismisses it.
     */
    public boolean locked;

    public MenuStoryDialog(StoryActivity context) {
        super(context, R.style.DialogStyle);
        this.activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_story_menu);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.share)
    public void onShareClick() {
        ShareLinks.shareStory(activity, activity.story, 0);
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("story_player_share_click", null);
        }
    }

    @OnClick(R.id.settings)
    public void onSettingsClick() {
        // The settings dialog opens on top of the menu, and the menu itself is not dismissed.
        new SettingsStoryDialog(activity).show();
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("story_player_settings_click", null);
        }
    }

    @OnClick(R.id.exit)
    public void onExitClick() {
        // No dismiss call follows, and the event is logged after finish is requested.
        activity.finish();
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("story_player_exit_click", null);
        }
    }

    @OnClick(R.id.replay)
    public void onReplayClick() {
        StoryModel story = activity.story;
        // With scenes present, the cover video plays and StoryStartTask is posted on the player
        // view 3200 ms later; otherwise, for example with a null story, loadStory is called
        // instead.
        if (story != null && story.hasScenes()) {
            activity.copyrightShown = false;
            activity.playCoverVideo(R.raw.vid_nymf_presents);
            activity.playerView.postDelayed(new StoryStartTask(activity), 3200);
        } else {
            activity.loadStory();
        }
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("story_player_restart_click", null);
        }
        // Replay always dismisses the menu, whatever the locked flag says.
        dismiss();
    }

    @OnClick({R.id.layout, R.id.close})
    public void onCloseClick() {
        if (!locked) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // transparent background color resolved from resources
            getWindow().setBackgroundDrawable(new ColorDrawable(
                    ContextCompat.getColor(getContext(), android.R.color.transparent)
            ));
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
