/*
 * Fragment back-stack listener that refreshes the user activity's system bars each time the back
 * stack changes.
 */
package app.ui.callbacks;

import androidx.fragment.app.FragmentManager;

import com.zendania.android.ui.UserActivity;

public final class UserBackStackListener
  implements FragmentManager.OnBackStackChangedListener
{
  public final UserActivity activity;
  
  public UserBackStackListener(UserActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onBackStackChanged()
  {
    activity.updateSystemBars();
  }
}
