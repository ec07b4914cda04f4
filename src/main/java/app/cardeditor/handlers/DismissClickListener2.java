/*
 * Closes the result fragment's open image viewer on click. With no presenter set, nothing happens.
 * SharePhotoClickListener attaches it to the viewer toolbar's close icon.
 */
package app.cardeditor.handlers;

import android.view.View;

import com.zendania.android.cardeditor.ui.CardResultFragment;

public final class DismissClickListener2 implements View.OnClickListener {

    public final CardResultFragment fragment;

    public DismissClickListener2(CardResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.presenter != null) {
            fragment.presenter.onDismiss();
        }
    }
}
