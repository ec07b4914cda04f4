/*
 * Inflates fragment_crop_preview and binds its single uCrop view under a ConstraintLayout root. It
 * fails with a NullPointerException naming the id when that view is absent, so cropView is set in
 * every binding inflate returns.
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

import com.yalantis.ucrop.view.UCropView;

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
    public static CropBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated unattached and added by hand only when attachToParent is true, so
        // parent may be null only in the false case.
        final View root = layoutInflater.inflate(R.layout.fragment_crop_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        final UCropView view0 = ViewBindings.findChildViewById(root, R.id.uCropView);
        if (view0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.uCropView)));
        }
        return new CropBinding((ConstraintLayout) root, view0);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
