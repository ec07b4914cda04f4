/*
 * Keeps a divider view and a title label together with their ConstraintLayout root, as references
 * supplied to the constructor. getRoot returns that root so the row can be handled as a generic
 * ViewBinding.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DividerTextBinding implements ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;

    public DividerTextBinding(@NonNull final ConstraintLayout root, @NonNull final View divider, @NonNull final TextView titleText) {
        this.root = root;
        this.divider = divider;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
