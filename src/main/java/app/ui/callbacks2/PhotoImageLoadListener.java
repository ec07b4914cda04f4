/*
 * Reacts when the photo's final image is shown. If scratching is enabled, it wires the fragment's
 * scratch listener to the scratch card and posts a follow-up task on the card after 355 ms.
 * Otherwise it hides the lock overlay.
 */
package app.ui.callbacks2;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.zendania.android.ui.fragment.PhotoFragment;

import runners.SelectorRunnable;

public final class PhotoImageLoadListener extends BaseControllerListener<Object> {
    public final PhotoFragment fragment;

    public PhotoImageLoadListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinalImageSet(String id, Object info, Animatable animatable) {
        // Exceptions are swallowed, so a failure here leaves the image as displayed without the
        // scratch setup.
        try {
            if (fragment.scratchEnabled) {
                fragment.scratchCard.setScratchListener(fragment.scratchListener);
                fragment.scratchCard.postDelayed(new SelectorRunnable(1, this), 355L);
            } else {
                fragment.imageLockLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }
}
