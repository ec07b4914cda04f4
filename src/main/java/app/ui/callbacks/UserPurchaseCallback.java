/*
 * Result listener that ignores the result it receives and calls activate on the user activity's
 * remoteConfig.
 */
package app.ui.callbacks;

import com.zendania.android.ui.UserActivity;

import tasks.ResultListener;

public final class UserPurchaseCallback
  implements ResultListener
{
  public final UserActivity activity;
  
  public UserPurchaseCallback(UserActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(Object result)
  {
    UserActivity activity = this.activity;
    // Exceptions from activate are swallowed, so this callback never throws.
    try
    {
      activity.remoteConfig.activate();
      return;
    }
    catch (Exception e) {}
  }
}
