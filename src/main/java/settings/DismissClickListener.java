/*
 * Dismisses the SettingsStoryDialog passed at construction when a button is clicked, rather than
 * the DialogInterface handed to onClick.
 */
package settings;

import android.content.DialogInterface;

import com.zendania.android.ui.dialog.story.SettingsStoryDialog;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	private final SettingsStoryDialog dialog;

	public DismissClickListener(SettingsStoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();
	}
}
