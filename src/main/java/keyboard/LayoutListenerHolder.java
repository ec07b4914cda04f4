package keyboard;

import android.app.Activity;
import android.view.ViewTreeObserver;

import net.yslibrary.android.keyboardvisibilityevent.SimpleUnregistrar;

/**
 * Removes a layout listener from the activity's content when unregistered (the keyboard
 * visibility library's SimpleUnregistrar).
 */
public final class LayoutListenerHolder {
    public final SimpleUnregistrar unregistrar;

    public LayoutListenerHolder(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.unregistrar = new SimpleUnregistrar(activity, listener);
    }

    public void unregister() {
        unregistrar.unregister();
    }
}
