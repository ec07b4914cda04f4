/*
 * Stand-in for the long-press preview popup library the app's lists use (not served by Maven):
 * a small working replacement, called members only.
 */
package popup;

/** Told when the popup is dismissed. */
public interface PopupDismissListener {
    void onPopupDismiss(String tag);
}
