/*
 * Binds the six views of a horizontal post-list row holder: root, header area, title and subtitle
 * text, more control and the inner RecyclerView. Each lookup is required, so construction throws
 * when the inflated row lacks an id or holds a view of another class; unbind() drops every
 * reference and may run only once.
 */
package com.zendania.android.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class LibraryAdapter$PostListViewHolder_ViewBinding implements Unbinder {
    public LibraryAdapter.PostListViewHolder target;

    public LibraryAdapter$PostListViewHolder_ViewBinding(LibraryAdapter.PostListViewHolder target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
        target.itemTitle = Utils.castView(Utils.findRequiredView(source, R.id.itemTitle, "field 'itemTitle'"), R.id.itemTitle, "field 'itemTitle'", TextView.class);
        target.itemSubtitle = Utils.castView(Utils.findRequiredView(source, R.id.itemSubtitle, "field 'itemSubtitle'"), R.id.itemSubtitle, "field 'itemSubtitle'", TextView.class);
        target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
        // The inner list is checked against RecyclerView.class, so a subclass of RecyclerView in
        // the layout also passes.
        target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        LibraryAdapter.PostListViewHolder target = this.target;
        if (target == null) {
            // Reached when an earlier unbind() already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout = null;
        target.top = null;
        target.itemTitle = null;
        target.itemSubtitle = null;
        target.more = null;
        target.recycler = null;
    }
}
