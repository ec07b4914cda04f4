/*
 * One-shot layout listener for a photo fragment's RecyclerView. On the first layout change it
 * removes itself, looks up the item at photoIndex and, where needed, posts a LayoutPostAction and
 * scrolls to that index. On normal completion it posts PostAction code 3. If an exception or other
 * throwable escapes, it posts code 2 instead, and a non-Exception throwable is rethrown after the
 * post.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.ui.base.PhotoRecyclerBaseFragment;

import tasks.LayoutPostAction;

import app.glue.PostAction;

public final class PhotoLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PhotoRecyclerBaseFragment fragment;

    public PhotoLayoutChangeListener(PhotoRecyclerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // Removing the listener first means the scroll and the posted actions cannot trigger
            // it again.
            fragment.recyclerView.removeOnLayoutChangeListener(this);
            PhotoRecyclerBaseFragment fragment = this.fragment;
            RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
            View itemView = layoutManager.findViewByPosition(fragment.photoIndex);
            // When the view at photoIndex is missing or fails either check, a follow-up is posted
            // and the list is scrolled to that index.
            if (itemView == null || layoutManager.isViewPartiallyVisible(itemView, false, true)) {
                fragment.recyclerView.post(new LayoutPostAction(this, 2, layoutManager));
                layoutManager.scrollToPosition(fragment.photoIndex);
            }
        } catch (Exception e) {
            // An Exception posts code 2 and returns early, so code 3 is never posted on this path.
            fragment.recyclerView.post(new PostAction(
                    2, this));
            return;
        } catch (Throwable e) {
            fragment.recyclerView.post(new PostAction(
                    2, this));
            throw e;
        }
        // Code 3 is posted whether or not the scroll branch ran.
        fragment.recyclerView.post(new PostAction(
                3, this));
    }
}
