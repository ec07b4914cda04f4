/*
 * Runnable that, while the photo fragment's view is ready, stretches the animation view to the
 * current height of the image. It attaches a listener that hides the animation view when its
 * animation ends, then posts a follow-up task onto the animation view.
 */
package app.ui.callbacks2;

import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zendania.android.ui.fragment.PhotoFragment;

import runners.SwitchRunnable;

public final class PhotoLayoutRunnable implements Runnable {
    public final PhotoFragment fragment;

    public PhotoLayoutRunnable(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            if (fragment.viewReady) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.animationView.getLayoutParams();
                // The height is read when the task runs; if the image has not been laid out yet,
                // getHeight returns 0 and the animation view becomes zero-high.
                layoutParams.height = fragment.image.getHeight();
                fragment.animationView.setLayoutParams(layoutParams);
                LottieAnimationView animationView = fragment.animationView;
                PhotoAnimationEndListener endListener = new PhotoAnimationEndListener(fragment);
                // A new end listener is added on each run, so running this task twice leaves two
                // listeners attached.
                animationView.addAnimatorListener(endListener);
                fragment.animationView.post(new SwitchRunnable(1, fragment));
            }
        } catch (Exception ignored) {
        }
    }
}
