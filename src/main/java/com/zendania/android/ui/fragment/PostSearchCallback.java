/*
 * Receives the results of a post search on LibrarySearchFragment. It passes the items through
 * unchanged and shows the no-data state when the adapter ends up empty.
 */
package com.zendania.android.ui.fragment;

import com.zendania.android.adapter.recycler.PostsAdapter;
import com.zendania.android.model.PostModel;
import com.zendania.android.ui.base.RecyclerBaseFragment;

import java.util.List;

import data.ResponseModel;

public final class PostSearchCallback
        extends RecyclerBaseFragment<PostModel, PostsAdapter>.DataLoadCallback {

    public final LibrarySearchFragment fragment;

    public PostSearchCallback(LibrarySearchFragment fragment, Class<PostModel> tClass) {
        // DataLoadCallback is an inner class of RecyclerBaseFragment, so the qualified
        // fragment.super call binds it to this fragment as its enclosing instance.
        fragment.super(tClass);
        this.fragment = fragment;
    }

    @Override
    public final void refreshEmptyView() {
        // The no-data state is shown only when the helper and adapter both exist and the adapter
        // holds no posts.
        if (fragment.emptyViewHelper != null && fragment.adapter != null && ((PostsAdapter) fragment.adapter).isEmpty()) {
            fragment.emptyViewHelper.showNoData();
        }
    }

    @Override
    public final List<PostModel> filterItems(List<PostModel> items, ResponseModel responseModel) {
        return items;
    }
}
