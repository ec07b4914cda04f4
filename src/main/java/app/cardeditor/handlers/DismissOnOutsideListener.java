/*
 * Click handler set on the text overlay's root view, so a tap on the overlay background dismisses
 * it and hides the keyboard.
 */
package app.cardeditor.handlers;

import android.view.View;

public final class DismissOnOutsideListener implements View.OnClickListener {
	public final TextOverlayFragment owner;

	public DismissOnOutsideListener(TextOverlayFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		TextOverlayFragment frag = owner;
		int initMarker = TextOverlayFragment.placeholderFlag;
		frag.dismiss();
	}
}
