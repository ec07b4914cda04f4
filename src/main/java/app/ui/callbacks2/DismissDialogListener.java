/*
 * Dialog button handler that closes the dialog it was clicked in, whichever button fired.
 */
package app.ui.callbacks2;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
