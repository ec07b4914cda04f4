/*
 * Binds LibraryFragment's views from its inflated layout and wires the search bar's click to
 * onSearchClick. The constructor runs the base binding first and then looks up each view by id.
 * unbind clears those references and the listener before the base unbind.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.zendania.android.R;
import com.zendania.android.ui.base.RecyclerBaseFragment_ViewBinding;
import com.zendania.android.ui.view.PremiumTopView;

import butterknife.internal.Utils;

public class LibraryFragment_ViewBinding extends RecyclerBaseFragment_ViewBinding {
    public LibraryFragment target;

    public View viewSearchLayout;

    public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView and castView throw if the id is missing from the layout or the view has
        // another type, so a layout change fails here at bind time.
        target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // The title view is looked up and type-checked but not stored, which makes its presence a
        // requirement of the layout.
        view = Utils.findRequiredView(source, R.id.title, "field 'title'");
        Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        target.premiumTopView = Utils.castView(Utils.findRequiredView(source, R.id.premiumTopView, "field 'premiumTopView'"), R.id.premiumTopView, "field 'premiumTopView'", PremiumTopView.class);
        target.emptyLayout = Utils.castView(Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'"), R.id.emptyLayout, "field 'emptyLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onSearchClick'");
        viewSearchLayout = view;
        // SearchClickListener calls back into the target, so the listener is kept in
        // viewSearchLayout to be detached in unbind.
        view.setOnClickListener(new SearchClickListener(target));
    }

    @Override
    public final void unbind() {
        LibraryFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;target.premiumTopView = null;
        target.emptyLayout = null;

        // Removing the listener drops the last reference from the view back to the fragment.
        viewSearchLayout.setOnClickListener(null);
        viewSearchLayout = null;

        super.unbind();
    }
}
