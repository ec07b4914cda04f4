package app.share;

import android.view.View;

public final class ViewClickUtils {
    /**
     * Sets the same click listener on each of the given views.
     * @param onClickListener listener
     * @param views views to receive the listener
     */
    public static void setClickListeners(View.OnClickListener onClickListener, View... views) {
        for (View view : views) view.setOnClickListener(onClickListener);
    }
}
