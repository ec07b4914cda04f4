package param;

import android.view.View;

/**
 * A view that follows a request's state: its action runs with loaded = false when the request starts and
 * with loaded = true once the response arrived and was handled as a success.
 */
public final class ViewCallback {
    public final View view;
    public final Action action;

    public ViewCallback(View view, Action action) {
        this.view = view;
        this.action = action;
    }

    public interface Action {
        void apply(View view, boolean loaded);
    }
}
