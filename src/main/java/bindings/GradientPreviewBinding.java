package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendania.android.photoeditor.widget.GradientView;

/**
 * Like GradientItemBinding plus an avatar image. The constructor order is gradient, icon, avatar,
 * divider.
 */
public final class GradientPreviewBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final View divider;
    @NonNull
    public final GradientView gradientView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout root;

    public GradientPreviewBinding(@NonNull final ConstraintLayout root, @NonNull final GradientView gradientView, @NonNull final ImageView iconView, @NonNull final ShapeableImageView avatarImage, @NonNull final View divider) {
        this.root = root;
        this.gradientView = gradientView;
        this.iconView = iconView;
        this.avatarImage = avatarImage;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
