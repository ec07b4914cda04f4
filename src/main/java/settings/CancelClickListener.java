/*
 * Cancels whichever dialog the clicked button belongs to. The listener holds no state.
 */
package settings;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
