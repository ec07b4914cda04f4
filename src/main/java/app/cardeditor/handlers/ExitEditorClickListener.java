/*
 * Click handler that closes the editor panel through the fragment's panel view model, without
 * logging or navigating back.
 */
package app.cardeditor.handlers;

import android.view.View;

import com.zendania.android.cardeditor.ui.CardEditorFragment;

public final class ExitEditorClickListener implements View.OnClickListener {
	public final CardEditorFragment fragment;

	public ExitEditorClickListener(CardEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.panelViewModel.closePanel();
	}
}
