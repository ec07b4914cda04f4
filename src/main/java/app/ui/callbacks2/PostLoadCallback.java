/*
 * Routes the result of loading a single post to a PostFragment: failure, error and empty each
 * switch the empty-view helper to the matching state, and success saves the post in fragment.post
 * and then binds it.
 */
package app.ui.callbacks2;

import com.zendania.android.model.PostModel;
import com.zendania.android.ui.fragment.PostFragment;

import data.ResponseModel;

import task.ResponseCallback;

public final class PostLoadCallback extends ResponseCallback<PostModel> {
    public final PostFragment fragment;

    public PostLoadCallback(PostFragment postFragment, Class<PostModel> postClass) {
        super(postClass);
        this.fragment = postFragment;
    }

    @Override
    public void onFailure() {
        // viewReady guards each callback, so results that arrive after the view is torn down are
        // ignored.
        if (fragment.viewReady) {
            fragment.emptyViewHelper.showFailure();
        }
    }

    @Override
    public void onError() {
        if (fragment.viewReady) {
            fragment.emptyViewHelper.showError();
        }
    }

    @Override
    public void onEmpty() {
        if (fragment.viewReady) {
            fragment.emptyViewHelper.showEmpty();
        }
    }

    @Override
    public void onSuccess(PostModel response, ResponseModel wrapper) {
        if (fragment.viewReady) {
            // Saved before binding, so code reached from bindPost can already read fragment.post.
            fragment.post = response;
            fragment.bindPost(response);
        }
    }

}
