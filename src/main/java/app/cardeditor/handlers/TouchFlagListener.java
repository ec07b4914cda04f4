/*
 * Touch handler that keeps the selection view's selected flag true only from a down event until
 * the next touch event, and never consumes the event.
 */
package app.cardeditor.handlers;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFlagListener implements View.OnTouchListener {
	public final SelectionView owner;

	public TouchFlagListener(SelectionView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent ev) {
		SelectionView sel = owner;

		int actionType = ev.getActionMasked();

		if (actionType == MotionEvent.ACTION_DOWN)
			sel.selected = true;
		else
			sel.selected = false;

		return false;
	}
}
