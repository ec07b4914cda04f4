package tasks;

import android.view.View;

import com.zendania.android.model.stories.SceneModel;
import com.zendania.android.ui.fragment.StoryFragment;

import imageviewer.ImageViewer;

/**
 * Keeps the scene preview's caption on the scene being shown: its description, and the premium
 * label for a premium scene. Positions index the playable scenes, as the preview pages them.
 */
public final class PreviewPageListener implements ImageViewer.ImageChangeListener {
    public final StoryFragment fragment;

    public PreviewPageListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageChange(int position) {
        try {
            final SceneModel scene = SceneModel.filterPlayableScenes(fragment.story).get(position);
            fragment.overlayText.setText(scene.getDescription());
            fragment.overlayPremiumView.setVisibility(scene.isPro() ? View.VISIBLE : View.GONE);
        } catch (Exception ignore) {
        }
    }
}
