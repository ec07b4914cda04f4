/*
 * UI-thread task that tells the user whether any subscriptions are active, with a short toast
 * chosen by whether the given set is empty.
 */
package app.ui.callbacks;

import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import java.util.Set;

public final class UserSubscriptionToast
  implements Runnable
{
  public final UserActivity activity;
  public final Set subscriptions;
  
  public UserSubscriptionToast(UserActivity activity, Set subscriptions)
  {
    this.activity = activity;
    this.subscriptions = subscriptions;
  }
  
  @Override
  public final void run()
  {
    UserActivity activity = this.activity;
    Set subscriptions = this.subscriptions;
    // Skipped when the activity is finishing or below STARTED, because the task may run after the
    // screen has gone to the background.
    if ((!activity.isFinishing()) && (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)))
    {
      if (subscriptions.isEmpty()) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, R.string.no_active_subscriptions, 0).show();
      } else {
        Toast.makeText(activity, R.string.subscription_now_active, 0).show();
      }
    }
  }
}
