/*
 * Failure listener for the splash screen. It casts the stored object to SplashActivity and queries
 * isFinishing but discards the result, and it never uses the exception. As a listener event it
 * does nothing.
 */
package analytics;

import android.app.Activity;

import com.zendania.android.ui.SplashActivity;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnFailureListener;

public final class SplashFailureHandler implements ListenerSet.Event, OnFailureListener {
    public final Object sender;

    public SplashFailureHandler(Object obj) {
        this.sender = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        Activity activity = (SplashActivity) this.sender;
        int i = SplashActivity.START_MODE;
        activity.isFinishing();
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
