package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * An icon and a label under a ConstraintLayout root. It has the same shape as IconLabelBinding,
 * but the two types aren't interchangeable.
 */
public final class IconTextBinding implements ViewBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ConstraintLayout root;

    public IconTextBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView iconView, @NonNull final TextView labelText) {
        this.root = root;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
