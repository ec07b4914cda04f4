package param;

import android.view.View;

/**
 * Keeps a view hidden (its space kept) while its request runs and shows it once the data arrived; after a
 * failure it stays hidden, so the empty view the callback shows is not covered.
 */
public final class ShowWhenLoaded implements ViewCallback.Action {
    @Override
    public void apply(View view, boolean loaded) {
        if (view != null) {
            view.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
