package provider;

import android.app.Application;

import net.rentarex.ApiClient;

/**
 * Hands ApiClient the application, whose tokens go into every request's headers.
 */
public final class ContextHolder implements ApiClient.ContextProvider {
    public final Application app;

    public ContextHolder(Application app) {
        this.app = app;
    }
}
