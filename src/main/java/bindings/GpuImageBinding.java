/*
 * Inflates fragment_image_display and binds a GPUImageView and a text label under a
 * ConstraintLayout root. After the optional attach, the image is looked up first and the label
 * second. The first miss throws a NullPointerException carrying the resource name, so both fields
 * are non-null in any binding inflate returns.
 */
package bindings;

import com.zendania.android.R;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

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
    public static GpuImageBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.fragment_image_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        final GPUImageView view0 = ViewBindings.findChildViewById(root, R.id.gpuImageView);
        if (view0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.gpuImageView)));
        }
        // The titleText field is bound from id labelOriginal. Renaming either the field or the
        // layout id needs this lookup and the constructor argument kept in step.
        final TextView view1 = ViewBindings.findChildViewById(root, R.id.labelOriginal);
        if (view1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.labelOriginal)));
        }
        return new GpuImageBinding((ConstraintLayout) root, view0, view1);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
