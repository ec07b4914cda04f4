/*
 * Dialog handler that records that leaving was confirmed and repeats the back press on the
 * editor's activity.
 */
package app.cardeditor.handlers;

import android.content.DialogInterface;

import com.zendania.android.cardeditor.ui.CardEditorFragment;

public final class DiscardConfirmListener implements DialogInterface.OnClickListener {
	public final CardEditorFragment fragment;

	public DiscardConfirmListener(CardEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CardEditorFragment fr = fragment;
		// Set first, so it is already true when the repeated press is handled.
		fr.backNavConfirmed = true;
		fr.activity.onBackPressed();
	}
}
