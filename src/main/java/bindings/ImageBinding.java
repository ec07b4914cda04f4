/*
 * Inflates fragment_template_display and binds its one GPUImageView under a ConstraintLayout root.
 * The view is added to parent if asked, then the image view is looked up. A NullPointerException
 * naming gpuImageView is thrown if it is absent, so imageView is never null in a returned binding.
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

import jp.co.cyberagent.android.gpuimage.GPUImageView;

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
    public static ImageBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.fragment_template_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        final GPUImageView view0 = ViewBindings.findChildViewById(root, R.id.gpuImageView);
        if (view0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.gpuImageView)));
        }
        // The cast needs the layout's top element to be a ConstraintLayout; otherwise
        // ClassCastException is thrown even though the lookup has already succeeded.
        return new ImageBinding((ConstraintLayout) root, view0);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
