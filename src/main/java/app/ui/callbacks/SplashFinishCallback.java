package app.ui.callbacks;

import com.zendania.android.ui.SplashActivity;

import tasks.ResultListener;

/**
 * Receives a task result but never reads the result object.
 */
public final class SplashFinishCallback implements ResultListener
{
  public final SplashActivity activity;
  
  public SplashFinishCallback(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(Object result)
  {
    // The state is only queried; its value is not used
    activity.isFinishing();
  }
}
