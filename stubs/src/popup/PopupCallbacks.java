/*
 * Stand-in for the long-press preview popup library the app's lists use (not served by Maven):
 * a small working replacement, called members only.
 */
package popup;

import android.view.View;

/** Told when the popup's view has been inflated and each time the popup shows. */
public interface PopupCallbacks {
    void onViewInflated(String tag, View view);

    void onPopupShow(String tag);
}
