package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Holds a GPUImageView and a title text under a ConstraintLayout root, which getRoot returns.
 */
public final class GpuImageBinding implements ViewBinding {
    @NonNull
    public final GPUImageView imageView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;

    public GpuImageBinding(@NonNull final ConstraintLayout root, @NonNull final GPUImageView imageView, @NonNull final TextView titleText) {
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
