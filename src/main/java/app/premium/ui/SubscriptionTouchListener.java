/*
 * Touch listener that runs TouchEffects.animate on the touched view for each event and returns
 * false, so the view still handles the touch itself.
 */
package app.premium.ui;

import android.view.MotionEvent;
import android.view.View;

import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

public final class SubscriptionTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int handleMotionEvent = SubscriptionFragment.INITIAL_VARIANT;
        effects.TouchEffects.animate(v, event);
        return false;
    }
}
