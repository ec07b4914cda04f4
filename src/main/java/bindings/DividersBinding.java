package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two divider views under a ConstraintLayout root.
 */
public final class DividersBinding implements ViewBinding {
    @NonNull
    public final View firstDivider;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View secondDivider;

    public DividersBinding(@NonNull final ConstraintLayout root, @NonNull final View firstDivider, @NonNull final View secondDivider) {
        this.root = root;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
