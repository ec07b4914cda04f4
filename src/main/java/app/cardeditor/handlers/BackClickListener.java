/*
 * Back button handler for the card editor: it logs a back event when analytics is available, then
 * closes the open editor panel, or asks the fragment to confirm leaving when no panel is open.
 */
package app.cardeditor.handlers;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.EditorPanelViewModel;

public final class BackClickListener implements View.OnClickListener {
	public final CardEditorFragment fragment;

	public BackClickListener(CardEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		CardEditorFragment fr = fragment;
		int initMarker = CardEditorFragment.INIT_MARKER;
		FirebaseAnalytics analytics = fr.activity.getAnalytics();
		if (analytics != null) {

			analytics.logEvent("template_editor_back", null);
		}

		// A null panel state also counts as open and closes the panel.
		if (fr.panelViewModel.panelState.getValue() != EditorPanelViewModel.EditorPanel.CLOSED) {
			fr.panelViewModel.closePanel();
		} else {
			fr.confirmNavBack();
		}

	}
}
