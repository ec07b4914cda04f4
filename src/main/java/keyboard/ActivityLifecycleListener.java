/*
 * Ties removal of a keyboard layout listener to the lifecycle of the given activity, so the
 * listener is dropped once that activity is destroyed rather than staying registered.
 */
package keyboard;

import android.app.Activity;

import net.yslibrary.android.keyboardvisibilityevent.AutoActivityLifecycleCallback;

/**
 * Unregisters the keyboard layout listener when its activity is destroyed.
 */
public final class ActivityLifecycleListener extends AutoActivityLifecycleCallback {
    public final LayoutListenerHolder holder;

    public ActivityLifecycleListener(Activity activity, LayoutListenerHolder holder) {
        super(activity);
        this.holder = holder;
    }

    @Override
    protected void onTargetActivityDestroyed() {
        holder.unregister();
    }
}
