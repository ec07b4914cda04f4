/*
 * Touch handler that acts when a finger lifts from the view. It shows a long toast built from the
 * erase-limit message with the fragment's eraseLimit filled in, then swaps the screen to the
 * subscription fragment created with the source "photo".
 */
package app.ui.callbacks2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.PhotoFragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import java.util.Locale;

public final class PhotoEraseTouchListener implements View.OnTouchListener {
    public final PhotoFragment fragment;

    public PhotoEraseTouchListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP reacts, so one tap triggers the toast and the navigation once rather than
        // on every move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Toast.makeText(fragment.activity,
                    String.format(Locale.getDefault(), fragment.getString(R.string.erase_limit_message), fragment.eraseLimit),
                    Toast.LENGTH_LONG).show();
            UserActivity activity = fragment.activity;
            activity.replaceFragment(SubscriptionFragment.create(activity, "photo"));
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
