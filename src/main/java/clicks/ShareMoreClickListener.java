/*
 * Handles a tap on the result screen's more button. It logs editor_share_more when analytics is
 * available, then shares the fragment's imageUri.
 */
package clicks;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.cardeditor.ui.CardResultFragment;

/**
 * Kind 1: the "more" button of CardResultFragment, which shares the image through the system
 * chooser.
 */
public final class ShareMoreClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareMoreClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a CardResultFragment; any other object makes this cast throw
        // ClassCastException on click.
        CardResultFragment fragment = (CardResultFragment) this.target;
        FirebaseAnalytics analytics = fragment.activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("editor_share_more", null);
        }
        fragment.shareImage(fragment.imageUri);
    }
}
