package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendania.android.photoeditor.widget.CustomSlider;

/**
 * Two sliders under a ConstraintLayout root; first and second follow the constructor argument
 * order.
 */
public final class DualSliderBinding implements ViewBinding {
    @NonNull
    public final CustomSlider firstSlider;
    @NonNull
    public final CustomSlider secondSlider;
    @NonNull
    public final ConstraintLayout root;

    public DualSliderBinding(@NonNull final ConstraintLayout root, @NonNull final CustomSlider firstSlider, @NonNull final CustomSlider secondSlider) {
        this.root = root;
        this.firstSlider = firstSlider;
        this.secondSlider = secondSlider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
