package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseItemAdapter;

/**
 * Asks a paged list's adapter for its next page when a scroll brings its last row into view.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final BaseItemAdapter adapter;

    public LoadMoreScrollListener(BaseItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            adapter.loadMore();
        }
    }
}
