/*
 * Keeps four item views and their ConstraintLayout as final fields, each set once from the
 * constructor with no lookup of its own, so whoever builds it has already located every view.
 * getRoot returns the root layout for code that works with any ViewBinding, such as adding the
 * item to a parent.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendania.android.photoeditor.widget.GradientView;

/**
 * Like GradientItemBinding plus a texture image. The constructor order is gradient, slider icon,
 * image, selectionBox.
 */
public final class GradientPreviewBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final View selectionBox;
    @NonNull
    public final GradientView gradientView;
    @NonNull
    public final ImageView imageSlider;
    @NonNull
    public final ConstraintLayout root;

    public GradientPreviewBinding(@NonNull final ConstraintLayout root, @NonNull final GradientView gradientView, @NonNull final ImageView imageSlider, @NonNull final ShapeableImageView imageView, @NonNull final View selectionBox) {
        this.root = root;
        this.gradientView = gradientView;
        this.imageSlider = imageSlider;
        this.imageView = imageView;
        this.selectionBox = selectionBox;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
