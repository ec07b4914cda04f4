/*
 * Fills a post screen's list of similar posts from a loaded post list. On success it copies the
 * list, drops the current post, shuffles the rest and installs a new adapter in the fragment's
 * recycler. Failure and error only refresh the section's visibility, and a success with a ready
 * view ends with the same refresh.
 */
package app.ui.callbacks2;

import com.zendania.android.adapter.recycler.PostsListAdapter;
import com.zendania.android.model.PostModel;
import com.zendania.android.ui.fragment.PostFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import data.ResponseModel;

import task.ResponseCallback;

public final class PostListLoadCallback extends ResponseCallback<PostModel> {
    public final PostFragment fragment;

    public PostListLoadCallback(PostFragment postFragment, Class<PostModel> postClass) {
        super(postClass);
        this.fragment = postFragment;
    }

    @Override
    public void onFailure() {
        fragment.updateSimilarVisibility();
    }

    @Override
    public void onError() {
        fragment.updateSimilarVisibility();
    }

    @Override
    public void onSuccess(List<PostModel> posts, ResponseModel wrapper) {
        // A result after the view is gone is dropped without touching visibility either.
        if (!fragment.viewReady) {
            return;
        }
        // With no posts there is nothing to show, but visibility is still updated.
        if (!posts.isEmpty()) {
            // Shows the other posts, without the current one, in random order
            List<PostModel> similarPosts = new ArrayList<>(posts);
            // Only the first post with the current id is removed, and the loop breaks right after
            // the removal so no index is skipped. Example: ids [7, 3, 9] with postId 3 leave [7,
            // 9] before shuffling.
            for (int i = 0; i < similarPosts.size(); i++) {
                if (similarPosts.get(i).getId() == fragment.postId) {
                    similarPosts.remove(i);
                    break;
                }
            }
            // Shuffled on the copy, so the caller's list keeps its order.
            Collections.shuffle(similarPosts);
            // A fresh adapter is built on every successful load, replacing any earlier one.
            fragment.similarAdapter = new PostsListAdapter(
                    fragment.activity, 3, 0.6f);
            fragment.similarAdapter.setItems(similarPosts);
            fragment.similarRecycler.setAdapter(fragment.similarAdapter);
            fragment.similarAdapter.displayMode = PostsListAdapter.MODE_SIMILAR;
        }
        fragment.updateSimilarVisibility();
    }
}
