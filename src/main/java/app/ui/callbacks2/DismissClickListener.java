/*
 * Closes the dialog on any button press; the which argument is ignored, so every button dismisses
 * it.
 */
package app.ui.callbacks2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
