package app.mopub;

import androidx.annotation.NonNull;

import com.mopub.common.AdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

/**
 * {@link OnNetworkInitializationFinishedListener} that is also given the map of
 * {@link AdapterConfiguration} instances once the adapters have been initialized.
 */
public interface AdapterInitializationListener extends OnNetworkInitializationFinishedListener {
    /**
     * Receives the adapters that have been initialized, keyed by String.
     */
    void onAdapterConfigurationsInitialized(@NonNull Map<String, AdapterConfiguration> initializedAdapters);

    @Override
    void onNetworkInitializationFinished(@NonNull Class<? extends AdapterConfiguration> adapterClass,
                                         @NonNull MoPubErrorCode errorCode);
}
