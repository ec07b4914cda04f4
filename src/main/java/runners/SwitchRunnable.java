package runners;

import com.zendania.android.ui.fragment.PhotoFragment;

/**
 * Kind 1, posted once a photo page's hint animation is sized: plays it over the scratch card.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            return;
        }
        PhotoFragment fragment = (PhotoFragment) target;
        if (fragment.viewReady) {
            fragment.animationView.playAnimation();
        }
    }
}
