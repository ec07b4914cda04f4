package mraid;

import android.view.View;

import com.mopub.mraid.MraidVideoViewController;

/**
 * Ends the video when its close view is clicked, by calling onFinish on the controller's c field.
 */
public final class VideoCloseListener implements View.OnClickListener {
    public final MraidVideoViewController controller;

    public VideoCloseListener(MraidVideoViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.c.onFinish();
    }
}
