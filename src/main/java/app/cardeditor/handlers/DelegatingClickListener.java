/*
 * Forwards clicks to whatever listener the SelectionView holds, reading the field at click time so
 * a later swap takes effect; a null listener drops the click.
 */
package app.cardeditor.handlers;

import android.view.View;

// Click actions will be delegated to owner
public final class DelegatingClickListener implements View.OnClickListener {

    public final SelectionView delegate;

    public DelegatingClickListener(SelectionView delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener = delegate.selectionClickListener;
        if (null != listener) {
            listener.onClick(view);
        }
    }
}
