/*
 * Erase listener for the timer scratch card that acts only on erase progress. Once the used erase
 * count goes past the fragment's eraseLimit for a user who is not subscribed, it opens the
 * subscription screen with the source photo and logs a timer_erase event.
 */
package app.ui.callbacks2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.ui.fragment.TimerFragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import scratch.EraseListener;

public final class TimerSubscriptionListener implements EraseListener {
    public final TimerFragment fragment;

    public TimerSubscriptionListener(TimerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The start and end of an erase gesture need no handling here.
     */
    @Override
    public final void onEraseStart() {
    }

    @Override
    public final void onErase(int countUsedErase) {
        // For example, with eraseLimit 3, counts 1 to 3 do nothing and 4 triggers the switch.
        // Every later call with a count above 3 triggers it again, so the subscription screen can
        // be replaced several times.
        if (countUsedErase > fragment.eraseLimit && !fragment.subscribed) {
            fragment.activity.replaceFragment(SubscriptionFragment.create(fragment.activity, "photo"));

            FirebaseAnalytics analytics = fragment.activity.getAnalytics();
            if (analytics != null) {
                analytics.logEvent("timer_erase", null);
            }
        }
    }

    @Override
    public final void onEraseEnd() {
    }
}
