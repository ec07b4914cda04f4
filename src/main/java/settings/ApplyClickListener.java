/*
 * Forwards a dialog button click to the SettingsStoryDialog given at construction by calling its
 * onApplyClick. The clicked DialogInterface and the button index are ignored.
 */
package settings;

import android.content.DialogInterface;

import com.zendania.android.ui.dialog.story.SettingsStoryDialog;

public final class ApplyClickListener implements DialogInterface.OnClickListener {
	private final SettingsStoryDialog dialog;

	public ApplyClickListener(SettingsStoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		SettingsStoryDialog dialog = this.dialog;
		dialog.onApplyClick();
	}
}
