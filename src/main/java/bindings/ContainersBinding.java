/*
 * Inflates fragment_photo_editor and binds its toolbar and three fragment container views under a
 * CoordinatorLayout root. inflate builds the tree and adds it to the parent if asked. It then
 * looks up each required child in a fixed order and throws as soon as one is absent, so inflate
 * returns a binding only when all four views were found. The constructor can also be called
 * directly with views already in hand.
 */
package bindings;

import com.zendania.android.R;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
    public static ContainersBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params suited to
        // parent without adding the view. Adding happens in the next step, and when attachToParent
        // is true, parent must not be null.
        final View root = layoutInflater.inflate(R.layout.fragment_photo_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run firstContainer, secondContainer, thirdContainer, toolbar. If both
        // secondContainer and toolbar are absent, the message names only secondContainer, because
        // the method stops at the first gap.
        final FragmentContainerView view0 = ViewBindings.findChildViewById(root, R.id.firstContainer);
        if (view0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.firstContainer)));
        }
        final FragmentContainerView view1 = ViewBindings.findChildViewById(root, R.id.secondContainer);
        if (view1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.secondContainer)));
        }
        final FragmentContainerView view2 = ViewBindings.findChildViewById(root, R.id.thirdContainer);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.thirdContainer)));
        }
        final Toolbar view3 = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        // The cast requires the layout's top-level element to be a CoordinatorLayout; any other
        // root type throws ClassCastException here.
        return new ContainersBinding((CoordinatorLayout) root, view0, view1, view2, view3);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
