package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yalantis.ucrop.view.UCropView;

/**
 * Holds a crop view under a ConstraintLayout root; getRoot returns that root.
 */
public final class CropBinding implements ViewBinding {
    @NonNull
    public final UCropView cropView;
    @NonNull
    public final ConstraintLayout root;

    public CropBinding(@NonNull final ConstraintLayout root, @NonNull final UCropView cropView) {
        this.root = root;
        this.cropView = cropView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
