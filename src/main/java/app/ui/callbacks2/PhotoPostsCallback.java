/*
 * Fills the backstage section of the photo screen from a posts response. A non-empty list gets a
 * new PostsListAdapter bound to the backstage recycler, and both the title and the recycler are
 * shown. An empty or null list, a failure or an error hides them instead. Every path does nothing
 * once viewReady is false, so late responses touch no views.
 */
package app.ui.callbacks2;

import android.view.View;

import com.zendania.android.adapter.recycler.PostsListAdapter;
import com.zendania.android.model.PostModel;
import com.zendania.android.ui.fragment.PhotoFragment;
import app.ui.NavigationActivity;
import task.ResponseCallback;
import data.ResponseModel;

import java.util.List;

public final class PhotoPostsCallback extends ResponseCallback<PostModel> {
    public final PhotoFragment fragment;

    public PhotoPostsCallback(PhotoFragment fragment, Class type) {
        super(type);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        if (fragment.viewReady) {
            fragment.backstageTitle.setVisibility(View.GONE);
            fragment.backstageRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError() {
        if (fragment.viewReady) {
            fragment.backstageTitle.setVisibility(View.GONE);
            fragment.backstageRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSuccess(List<PostModel> posts, ResponseModel response) {
        if (!fragment.viewReady) {
            return;
        }
        // A null list and an empty list are treated alike and hide the section, so an empty title
        // is never left showing.
        if (posts != null && !posts.isEmpty()) {
            NavigationActivity activity = fragment.activity;
            // A fresh adapter is created on every non-empty response and replaces any earlier one
            // stored on the fragment.
            fragment.postsAdapter = new PostsListAdapter(activity, 3, 0.6F);
            fragment.postsAdapter.setItems(posts);
            fragment.backstageRecycler.setAdapter(fragment.postsAdapter);
            fragment.postsAdapter.displayMode = 1;
            // showView is a static helper on PhotoFragment, applied the same way to the title and
            // the recycler.
            PhotoFragment.showView(fragment.backstageTitle);
            PhotoFragment.showView(fragment.backstageRecycler);
        } else {
            fragment.backstageTitle.setVisibility(View.GONE);
            fragment.backstageRecycler.setVisibility(View.GONE);
        }
    }
}
