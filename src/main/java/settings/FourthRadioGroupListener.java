/*
 * Asks the SettingsStoryDialog given at construction to update its apply visibility each time a
 * radio group's selection changes, ignoring which button is checked.
 */
package settings;

import android.widget.RadioGroup;

import com.zendania.android.ui.dialog.story.SettingsStoryDialog;

public final class FourthRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
	private final SettingsStoryDialog dialog;

	public FourthRadioGroupListener(SettingsStoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		SettingsStoryDialog dialog = this.dialog;
		dialog.updateApplyVisibility();
	}
}
