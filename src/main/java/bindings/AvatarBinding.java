/*
 * Holds the three views of an avatar row, a shaped image, a divider line and a name label,
 * together with the ConstraintLayout that contains them. The constructor only stores the
 * references it is given, and getRoot returns that layout for code that works with any
 * ViewBinding.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout root;

    public AvatarBinding(@NonNull final ConstraintLayout root, @NonNull final ShapeableImageView avatarImage, @NonNull final View divider, @NonNull final TextView nameText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
