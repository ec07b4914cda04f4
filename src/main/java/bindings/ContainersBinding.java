package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Three fragment containers and a toolbar under a CoordinatorLayout root. getRoot exposes it only
 * as a View; use the root field for the CoordinatorLayout type.
 */
public final class ContainersBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView firstContainer;
    @NonNull
    public final FragmentContainerView secondContainer;
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final FragmentContainerView thirdContainer;
    @NonNull
    public final Toolbar toolbar;

    public ContainersBinding(@NonNull final CoordinatorLayout root, @NonNull final FragmentContainerView firstContainer, @NonNull final FragmentContainerView secondContainer, @NonNull final FragmentContainerView thirdContainer, @NonNull final Toolbar toolbar) {
        this.root = root;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
