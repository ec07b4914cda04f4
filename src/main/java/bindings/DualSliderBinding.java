/*
 * Inflates fragment_sliders and binds its two CustomSlider children under a ConstraintLayout root.
 * The inflated tree is added to parent if asked, then firstSlider and secondSlider are looked up
 * in that order. The first one not found aborts with a NullPointerException naming its resource
 * id, so the constructor is reached only with both sliders present.
 */
package bindings;

import com.zendania.android.R;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendania.android.photoeditor.widget.CustomSlider;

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
    public static DualSliderBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.fragment_sliders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The generic lookup takes CustomSlider from the assignment target. A view with this id
        // but of another class fails with ClassCastException instead of returning null.
        final CustomSlider view0 = ViewBindings.findChildViewById(root, R.id.firstSlider);
        if (view0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.firstSlider)));
        }
        final CustomSlider view1 = ViewBindings.findChildViewById(root, R.id.secondSlider);
        if (view1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.secondSlider)));
        }
        return new DualSliderBinding((ConstraintLayout) root, view0, view1);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
