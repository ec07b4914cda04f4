/*
 * Holds references handed to its constructor in the order gradient view, slider image, selection
 * box. That order differs from the field declarations, so callers must follow the parameter list.
 * getRoot returns the ConstraintLayout for generic ViewBinding handling.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendania.android.photoeditor.widget.GradientView;

/**
 * A gradient view, an icon and a selectionBox under a ConstraintLayout root.
 */
public final class GradientItemBinding implements ViewBinding {
    @NonNull
    public final View selectionBox;
    @NonNull
    public final GradientView gradientView;
    @NonNull
    public final ImageView imageSlider;
    @NonNull
    public final ConstraintLayout root;

    public GradientItemBinding(@NonNull final ConstraintLayout root, @NonNull final GradientView gradientView, @NonNull final ImageView imageSlider, @NonNull final View selectionBox) {
        this.root = root;
        this.gradientView = gradientView;
        this.imageSlider = imageSlider;
        this.selectionBox = selectionBox;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
