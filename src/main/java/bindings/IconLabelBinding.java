/*
 * Holds an icon image and a label text together with their ConstraintLayout root, exactly as the
 * caller passes them to the constructor. getRoot returns that root for any code expecting a
 * ViewBinding.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ConstraintLayout root;

    public IconLabelBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView iconView, @NonNull final TextView labelText) {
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
