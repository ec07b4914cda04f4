/*
 * Click handler that performs no action; it only reads a constant of the editor fragment.
 */
package app.cardeditor.handlers;

import android.view.View;

import com.zendania.android.cardeditor.ui.CardEditorFragment;

public final class EmptyClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		int initMarker = CardEditorFragment.INIT_MARKER;
	}
}
