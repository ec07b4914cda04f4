package app.mopub;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mopub.common.Preconditions;
import com.mopub.common.SdkInitializationListener;

/**
 * Counts down initialization callbacks and notifies the delegate once, on the main thread,
 * when the countdown reaches zero.
 */
public final class InitCountdownListener implements SdkInitializationListener {

    public int countdown;
    public SdkInitializationListener delegate;

    /**
     * Takes one count per expected callback; a count of 0 or less makes the first callback
     * deliver.
     */
    public InitCountdownListener(@NonNull final SdkInitializationListener delegate, final int countdown) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
        this.countdown = countdown;
    }

    @Override
    public void onInitializationFinished() {
        // Example: countdown 3 posts on the third call; later calls post again but find delegate
        // already null.
        --countdown;
        if (countdown <= 0) {
            // Create and deliver notification on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // All posts run on the main thread, so clearing delegate after the first run
                    // limits delivery to one.
                    SdkInitializationListener listenerLocal = delegate;
                    if (listenerLocal != null) {
                        listenerLocal.onInitializationFinished();
                        delegate = null;
                    }
                }
            });
        }
    }
}
