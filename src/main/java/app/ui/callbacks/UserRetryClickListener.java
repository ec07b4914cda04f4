/*
 * Retry button handler that shows the biometric prompt on the user activity again on each click.
 */
package app.ui.callbacks;

import android.view.View;

import com.zendania.android.ui.UserActivity;

public final class UserRetryClickListener
  implements View.OnClickListener
{
  public final UserActivity activity;
  
  public UserRetryClickListener(UserActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    activity.showBiometricPrompt();
  }
}
