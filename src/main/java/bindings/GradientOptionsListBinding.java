/*
 * Binds two RecyclerViews and a toolbar under a ConstraintLayout root. inflate builds the layout
 * tree and hands it to bind, which can also be called alone on a view inflated elsewhere. bind
 * checks the children in a fixed order and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendania.android.R;

public final class GradientOptionsListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView blendModesList;
    @NonNull
    public final RecyclerView gradientsList;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Toolbar toolbar;

    public GradientOptionsListBinding(@NonNull final ConstraintLayout root, @NonNull final RecyclerView blendModesList, @NonNull final RecyclerView gradientsList, @NonNull final Toolbar toolbar) {
        this.root = root;
        this.blendModesList = blendModesList;
        this.gradientsList = gradientsList;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflates fragment_device_gallery, the device gallery's bucket row and image grid.
     */
    @NonNull
    public static GradientOptionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. Attaching is done by hand afterwards,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_device_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GradientOptionsListBinding bind(@NonNull View rootView) {
        // id is advanced just before each lookup, so the resource name read after the chain is the
        // one that failed. For example, with blendModesList found and gradientsList missing, the
        // message names gradientsList.
        int id = R.id.blendModesList;
        RecyclerView blendModesList = ViewBindings.findChildViewById(rootView, id);
        if (blendModesList != null) {
            id = R.id.gradientsList;
            RecyclerView gradientsList = ViewBindings.findChildViewById(rootView, id);
            if (gradientsList != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // rootView must itself be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new GradientOptionsListBinding((ConstraintLayout) rootView, blendModesList, gradientsList, toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
