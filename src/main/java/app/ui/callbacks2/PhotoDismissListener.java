/*
 * Resets the photo's zoom whenever the dialog it is attached to closes; the dialog argument is not
 * used.
 */
package app.ui.callbacks2;

import android.content.DialogInterface;

import com.zendania.android.ui.fragment.PhotoFragment;

public final class PhotoDismissListener implements DialogInterface.OnDismissListener {
    public final PhotoFragment fragment;

    public PhotoDismissListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.resetZoom();
    }
}
