package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * A ViewPager2 and its TabLayout under a ConstraintLayout root, which getRoot returns.
 */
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
    @Override
    public final View getRoot() {
        return this.root;
    }
}
