/*
 * Behaves according to type. Type 0 forwards clicks to FlareOptionsFragment.onConfirmClick; any
 * other type opens StoryActivity from a StoryHintActivity and closes the hint screen.
 */
package com.zendania.android.photoeditor;

import android.content.Intent;
import android.view.View;

import com.zendania.android.ui.StoryActivity;
import com.zendania.android.ui.StoryHintActivity;

public final class FlareOrStoryClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public FlareOrStoryClickListener(int i10, Object obj) {
        this.type = i10;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FlareOptionsFragment.onConfirmClick((FlareOptionsFragment) this.target, view);
                return;
            default:
                StoryHintActivity storyHintActivity = (StoryHintActivity) this.target;
                Intent intent = new Intent(storyHintActivity, StoryActivity.class);
                // storyId is copied into the intent before starting, and finish runs after
                // startActivity, so the hint activity is removed once the story screen has been
                // launched.
                intent.putExtra("storyId", storyHintActivity.storyId);
                storyHintActivity.startActivity(intent);
                storyHintActivity.finish();
                return;
        }
    }
}
