package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a toolbar and two lists, blend modes and gradients, under a ConstraintLayout root. The
 * constructor takes the root first and the rest alphabetically.
 */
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
}
