/*
 * Observes a premium entitlement value on the splash screen and copies it into the stored pro flag
 * through AppPrefs.setPro.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import app.prefs.AppPrefs;
import com.zendania.android.billing.localdb.Premium;
import com.zendania.android.ui.SplashActivity;

public final class SplashAuthObserver
  implements Observer
{
  public final SplashActivity activity;
  
  public SplashAuthObserver(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onChanged(Object value)
  {
    SplashActivity activity = this.activity;
    Premium status = (Premium)value;
    // Any exception while reading the entitlement or saving the flag is swallowed, so the observer
    // never throws back into the LiveData dispatch.
    try
    {
      // A null status counts as not entitled, so the pro flag is written as false rather than left
      // unchanged.
      if ((status != null) && (status.getEntitled())) {
        AppPrefs.setPro(activity, true);
      } else {
        AppPrefs.setPro(activity, false);
      }
    }
    catch (Exception e) {}
  }
}
