package keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import listeners.ClickListenerHolder;

/**
 * Follows the layout of an activity's content: when the soft keyboard opens or closes (the
 * visible part of the content shrinks by more than a sixth of its height, or grows back), the
 * listener is told.
 */
public final class SoftInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View parentView;
    public final ClickListenerHolder listener;
    public final Rect visible = new Rect();
    public boolean wasOpened;

    public SoftInputLayoutListener(View parentView, ClickListenerHolder listener) {
        this.parentView = parentView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        parentView.getWindowVisibleDisplayFrame(visible);
        int height = parentView.getRootView().getHeight();
        boolean isOpen = height - visible.height() > height / 6;
        if (isOpen != wasOpened) {
            wasOpened = isOpen;
            listener.onVisibilityChanged();
        }
    }
}
