/*
 * Inflates fragment_undo_toolbar and binds its toolbar under a FrameLayout root. It throws a
 * NullPointerException with the resource name when the toolbar is missing.
 */
package bindings;

import com.zendania.android.R;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final Toolbar toolbar;

    public ToolbarContainerBinding(@NonNull final FrameLayout root, @NonNull final Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarContainerBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = layoutInflater.inflate(R.layout.fragment_undo_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookup searches only below root for R.id.toolbar, so the toolbar must be nested
        // inside the FrameLayout for the binding to build.
        final Toolbar view0 = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (view0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        // Unlike the ConstraintLayout and CoordinatorLayout roots in the other bindings, this root
        // is cast to FrameLayout. The layout's top element must be a FrameLayout, or this throws
        // ClassCastException.
        return new ToolbarContainerBinding((FrameLayout) root, view0);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
