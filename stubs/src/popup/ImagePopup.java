/*
 * Stand-in for the long-press preview popup library the app's lists use (not served by Maven):
 * a small working replacement, called members only. A press held on the anchor view for the
 * long-press time shows the popup's layout in a dialog; lifting or cancelling the press
 * dismisses it.
 */
package popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

public class ImagePopup {
    public final ImagePopupBuilder builder;
    public final PopupDismissListener dismissListener;
    public View popupView;
    public Dialog dialog;
    public boolean inflated;

    private final Runnable showRunnable = this::show;

    public ImagePopup(ImagePopupBuilder builder) {
        this.builder = builder;
        this.dismissListener = builder.dismissListener;
    }

    /** Inflates the popup's view (once) and starts watching the anchor for long presses. */
    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        if (inflated) {
            return;
        }
        inflated = true;
        popupView = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null, false);
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popupView);
        dialog.setOnCancelListener(d -> notifyDismissed());
        if (builder.callbacks != null) {
            builder.callbacks.onViewInflated(null, popupView);
        }
        if (builder.anchorView != null) {
            builder.anchorView.setOnTouchListener(this::onAnchorTouch);
        }
    }

    public void show() {
        if (!inflated) {
            init();
        }
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
        if (builder.callbacks != null) {
            builder.callbacks.onPopupShow(null);
        }
    }

    private void notifyDismissed() {
        if (dismissListener != null) {
            dismissListener.onPopupDismiss(null);
        }
    }

    private boolean onAnchorTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.postDelayed(showRunnable, ViewConfiguration.getLongPressTimeout());
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.removeCallbacks(showRunnable);
                if (dialog.isShowing()) {
                    // The press ends the preview, not a click on the anchor.
                    view.setPressed(false);
                    dialog.dismiss();
                    notifyDismissed();
                    return true;
                }
                return false;
            default:
                return dialog.isShowing();
        }
    }
}
