package app.mopub;

import com.mopub.common.SdkInitializationListener;

/**
 * Calls the listener once when run; a null listener makes it a no-op.
 */
public final class SdkInitRunnable implements Runnable {
    public final SdkInitializationListener listener;

    public SdkInitRunnable(SdkInitializationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SdkInitializationListener listenerLocal = listener;
        if (listenerLocal != null) {
            listenerLocal.onInitializationFinished();
        }
    }
}
