package com.zendania.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.zendania.android.R;

import java.util.Locale;

import app.ui.callbacks.StoryHintClickListener;

/**
 * The story player shown with a three-step hint over it, the first time a story is played. The
 * story plays underneath; each tap on the hint moves to the next step (the skip button, then the
 * actions, then the scenes), and the last tap opens the story in StoryActivity.
 */
public class StoryHintActivity extends StoryActivity {

    public View hintContainer;
    public TextView hintTip;
    public TextView hintTitle;
    public View hintContinue;
    /**
     * The play state a hint step shows; resetHintState applies it.
     */
    public int hintStep;

    public static void show(Context context, int storyId) {
        final Intent intent = new Intent(context, StoryHintActivity.class);
        intent.putExtra("storyId", storyId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player closes itself without a story id; then there is nothing to explain.
        if (isFinishing()) {
            return;
        }
        final View hint = getLayoutInflater().inflate(R.layout.view_story_hint, null);
        addContentView(hint, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hintContainer = hint.findViewById(R.id.hintContainer);
        hintTip = hint.findViewById(R.id.hintTip);
        hintTitle = hint.findViewById(R.id.hintTitle);
        hintContinue = hint.findViewById(R.id.hintContinue);
        hintTip.setText(String.format(Locale.getDefault(), getString(R.string.story_player_hint_title), 1));
        hintTitle.setText(R.string.story_player_hint_1);
        hintContainer.setOnClickListener(new StoryHintClickListener(this));
        startHintAnimation();
    }

    /**
     * Plays the video of the current play state: in the loop state (5) the current scene's loop,
     * the story's main scene until one is chosen.
     */
    public void applyState() {
        try {
            if (scene == null) {
                scene = story.getSceneById(story.getMainSceneId());
            }
            if (playState == 5) {
                player.setMediaItem(MediaItem.fromUri(scene.getVideo()));
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                updateAdapters();
            }
        } catch (Exception ignore) {
        }
    }

    public void resetHintState() {
        playState = hintStep;
        applyState();
    }

    public void prepareHintLayout() {
        updateControls();
    }

    /**
     * Fades the step's texts in; a shown "continue" label blinks until the step changes.
     */
    public void startHintAnimation() {
        hintTip.setAlpha(0f);
        hintTitle.setAlpha(0f);
        hintTip.animate().alpha(1f).setDuration(300).start();
        hintTitle.animate().alpha(1f).setStartDelay(150).setDuration(300).start();
        if (hintContinue.getVisibility() == View.VISIBLE) {
            final AlphaAnimation blink = new AlphaAnimation(1f, 0.3f);
            blink.setDuration(700);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            hintContinue.startAnimation(blink);
        }
    }
}
