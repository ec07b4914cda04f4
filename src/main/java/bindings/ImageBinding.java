package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * A single GPUImageView under a ConstraintLayout root.
 */
public final class ImageBinding implements ViewBinding {
    @NonNull
    public final GPUImageView imageView;
    @NonNull
    public final ConstraintLayout root;

    public ImageBinding(@NonNull final ConstraintLayout root, @NonNull final GPUImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
