/*
 * Handles a tap on the result screen's save button. It logs editor_share_save to Firebase
 * Analytics when the activity has an instance, then calls saveImage.
 */
package clicks;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.cardeditor.ui.CardResultFragment;

/**
 * Kind 1: the save button of CardResultFragment, which saves the image to the gallery.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SaveClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        CardResultFragment fragment = (CardResultFragment) this.target;
        FirebaseAnalytics analytics = fragment.activity.getAnalytics();
        // Without analytics the event is skipped, but the image is still saved.
        if (analytics != null) {
            analytics.logEvent("editor_share_save", null);
        }
        fragment.saveImage();
    }
}
