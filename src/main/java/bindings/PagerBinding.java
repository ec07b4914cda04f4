/*
 * Inflates fragment_tool_tabs and binds a ViewPager2 and a TabLayout under a ConstraintLayout
 * root. After the optional attach to parent, pager is looked up before tabLayout. The first
 * missing one throws a NullPointerException with its resource name, so the constructor only sees
 * both views present.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PagerBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TabLayout tabLayout;

    public PagerBinding(@NonNull final ConstraintLayout root, @NonNull final ViewPager2 pager, @NonNull final TabLayout tabLayout) {
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating with parent but without attaching gives root layout params from parent.
        // addView runs only when attachToParent is true, which then requires a non-null parent.
        final View root = layoutInflater.inflate(R.layout.fragment_tool_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        final ViewPager2 view0 = ViewBindings.findChildViewById(root, R.id.pager);
        if (view0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.pager)));
        }
        final TabLayout view1 = ViewBindings.findChildViewById(root, R.id.tabLayout);
        if (view1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tabLayout)));
        }
        return new PagerBinding((ConstraintLayout) root, view0, view1);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
