/*
 * Hides the photo fragment's animation view once an animator finishes, but only while the fragment
 * still reports its view as ready.
 */
package app.ui.callbacks2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zendania.android.ui.fragment.PhotoFragment;

public final class PhotoAnimationEndListener extends AnimatorListenerAdapter {
    public final PhotoFragment fragment;

    public PhotoAnimationEndListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        try {
            // The viewReady check keeps the callback from touching views after the fragment's view
            // is gone, and a null animator is ignored.
            if (fragment.viewReady && animation != null) {
                fragment.animationView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }
}
