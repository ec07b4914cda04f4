/*
 * Stand-in for the long-press preview popup library the app's lists use (not served by Maven):
 * a small working replacement, called members only.
 */
package popup;

import android.content.Context;
import android.view.View;

/** What an ImagePopup is made of: the view pressed, the popup's layout and its listeners. */
public class ImagePopupBuilder {
    public final Context context;
    public View anchorView;
    public int layoutResId;
    public PopupCallbacks callbacks;
    public PopupDismissListener dismissListener;

    public ImagePopupBuilder(Context context) {
        this.context = context;
    }
}
