/*
 * Save button handler: it clears the selection, saves the template, then posts showResult to the
 * root view so it runs on a later UI-thread pass.
 */
package app.cardeditor.handlers;

import android.view.View;

import com.zendania.android.cardeditor.ui.CardEditorFragment;


public final class SaveClickListener implements View.OnClickListener {
	public final CardEditorFragment fragment;

	public SaveClickListener(CardEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		CardEditorFragment fr = fragment;
		fr.editorView.clearSelection();
		fr.saveTemplate();
		View root = fr.requireView();
		root.post(fr::showResult);
	}
}
