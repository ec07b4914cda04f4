/*
 * Receives the set of active subscriptions and passes it to runOnUiThread in a
 * UserSubscriptionToast, so the toast appears on the UI thread whatever thread delivered the set.
 */
package app.ui.callbacks;

import com.zendania.android.ui.UserActivity;

import androidx.core.util.Consumer;

import java.util.Set;

public final class UserSubscriptionsConsumer
  implements Consumer
{
  public final UserActivity activity;
  
  public UserSubscriptionsConsumer(UserActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void accept(Object value)
  {
    UserActivity activity = this.activity;
    Set subscriptions = (Set)value;
    activity.runOnUiThread(new UserSubscriptionToast(activity, subscriptions));
  }
}
