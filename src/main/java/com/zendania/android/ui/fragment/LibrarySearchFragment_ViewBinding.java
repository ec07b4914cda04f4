/*
 * Binds LibrarySearchFragment's empty-view container after the base search bindings, and clears it
 * in unbind before the base unbind runs.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zendania.android.R;
import com.zendania.android.ui.base.SearchBaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class LibrarySearchFragment_ViewBinding extends SearchBaseFragment_ViewBinding {
    public LibrarySearchFragment target;

    public LibrarySearchFragment_ViewBinding(LibrarySearchFragment target, View source) {
        super(target, source);

        this.target = target;

        // The app bar is required and type-checked but not stored, so the layout must contain it
        // as an AppBarLayout.
        Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.emptyViewContainer = Utils.castView(Utils.findRequiredView(source, R.id.emptyViewContainer, "field 'emptyViewContainer'"), R.id.emptyViewContainer, "field 'emptyViewContainer'", FrameLayout.class);
    }

    @Override
    public final void unbind() {
        LibrarySearchFragment target = this.target;
        // Calling unbind a second time throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyViewContainer = null;

        super.unbind();
    }
}
