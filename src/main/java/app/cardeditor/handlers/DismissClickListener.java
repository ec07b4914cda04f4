/*
 * Click handler for the text overlay's done action; a click removes the overlay through its
 * dismiss method, which also hides the keyboard.
 */
package app.cardeditor.handlers;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
	public final TextOverlayFragment owner;

	public DismissClickListener(TextOverlayFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		TextOverlayFragment frag = owner;
		int initMarker = TextOverlayFragment.placeholderFlag;
		frag.dismiss();
	}
}
