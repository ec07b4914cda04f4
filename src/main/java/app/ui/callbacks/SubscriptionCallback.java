/*
 * Handles the response to a subscription request made from UserActivity. Every outcome (cancel,
 * failure or success) calls handleLaunchIntent. A success with a non-empty token also stores the
 * token, stamps the sync time and copies two server header flags onto the activity. The analytics
 * event is logged after any success response, with or without a token.
 */
package app.ui.callbacks;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.model.SubscriptionModel;
import com.zendania.android.ui.UserActivity;

import task.ResponseCallback;

import app.prefs.AppPrefs;
import app.prefs.TimePrefs;

import data.ResponseModel;

public final class SubscriptionCallback
  extends ResponseCallback
{
  public final UserActivity activity;
  
  public SubscriptionCallback(UserActivity activity, Class type)
  {
    super(type);
    this.activity = activity;
  }
  
  @Override
  public final void onCancelled()
  {
    activity.handleLaunchIntent();
  }
  
  @Override
  public final void onFailure()
  {
    activity.handleLaunchIntent();
  }
  
  @Override
  public final void onSuccess(Object result, ResponseModel response)
  {
    SubscriptionModel model = (SubscriptionModel)result;
    try
    {
      // A null or empty token skips storage and only continues the launch flow.
      if ((model.getToken() != null) && (!model.getToken().isEmpty()))
      {
        AppPrefs.saveSubsToken(activity, model.getToken());
        TimePrefs.saveTimestamp(activity, "syncPurchaseToken");
        activity.handleLaunchIntent();
        // The flags are set after handleLaunchIntent returns, so code run from that call still
        // sees their earlier values; any header value other than 1 gives false.
        activity.subscriptionValid = response.getIntHeader("X-Subscription-Valid") == 1;
        activity.serverSafe = response.getIntHeader("X-Server-Safe") == 1;
      }
      else
      {
        activity.handleLaunchIntent();
      }
    }
    catch (Exception e)
    {
      activity.handleLaunchIntent();
    }
    // This sits outside the try, so the event is logged even when the token was missing or
    // processing threw.
    FirebaseAnalytics analytics = activity.getAnalytics();
    if (analytics != null) {
      analytics.logEvent("subscription_sent", null);
    }
  }
}
