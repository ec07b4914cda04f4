/*
 * Binds and releases the three views of a banner-carousel row holder for ButterKnife. The
 * constructor looks each view up by id in the inflated row and writes it into the holder's public
 * fields, throwing if a required view is absent or of another class. unbind() nulls those fields
 * again and can run only once.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zendania.android.R;

public class LibraryAdapter$BannerListViewHolder_ViewBinding implements Unbinder {
    public LibraryAdapter.BannerListViewHolder target;

    public LibraryAdapter$BannerListViewHolder_ViewBinding(LibraryAdapter.BannerListViewHolder target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager2.class);
        // The carousel indicator is found under the pagerIndicator id but is stored in the
        // tabLayout field.
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.pagerIndicator, "field 'tabLayout'"), R.id.pagerIndicator, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public final void unbind() {
        LibraryAdapter.BannerListViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout = null;
        target.pager = null;
        target.tabLayout = null;
    }
}
