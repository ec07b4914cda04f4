/*
 * Stores the two views passed to its constructor, plus the root they sit in, as final fields set
 * once. getRoot returns that root for code that handles any ViewBinding.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A colour swatch and its selection box under a ConstraintLayout root.
 */
public final class DividersBinding implements ViewBinding {
    @NonNull
    public final View colorView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View selectionBox;

    public DividersBinding(@NonNull final ConstraintLayout root, @NonNull final View colorView, @NonNull final View selectionBox) {
        this.root = root;
        this.colorView = colorView;
        this.selectionBox = selectionBox;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
