/*
 * Tells the SettingsStoryDialog given at construction to update its apply visibility whenever a
 * compound button's checked state changes, whatever the new state is.
 */
package settings;

import android.widget.CompoundButton;

import com.zendania.android.ui.dialog.story.SettingsStoryDialog;

public final class SecondCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final SettingsStoryDialog dialog;

	public SecondCheckedChangeListener(SettingsStoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		SettingsStoryDialog dialog = this.dialog;
		dialog.updateApplyVisibility();
	}
}
