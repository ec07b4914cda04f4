/*
 * Connects a single-banner row holder to its root view and image view through required ButterKnife
 * lookups by id, and clears both references on unbind(), which throws if called a second time.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

public class LibraryAdapter$BannerViewHolder_ViewBinding implements Unbinder {
    public LibraryAdapter.BannerViewHolder target;

    public LibraryAdapter$BannerViewHolder_ViewBinding(LibraryAdapter.BannerViewHolder target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        // castView rejects a view under the image id that is not a SimpleDraweeView, so the layout
        // must use that class there.
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", SimpleDraweeView.class);
    }

    @Override
    public final void unbind() {
        LibraryAdapter.BannerViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout = null;
        target.image = null;
    }
}
