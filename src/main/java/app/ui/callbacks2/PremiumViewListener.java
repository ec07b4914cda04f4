/*
 * Binds a PhotoFragment to a PremiumView.LabelClickListener; the class declares no method besides
 * its constructor, which stores the fragment.
 */
package app.ui.callbacks2;

import com.zendania.android.ui.fragment.PhotoFragment;
import com.zendania.android.ui.view.PremiumView;

public final class PremiumViewListener implements PremiumView.LabelClickListener {
    public final PhotoFragment fragment;

    public PremiumViewListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }
}
