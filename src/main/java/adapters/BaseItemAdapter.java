package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import emptyview.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: holds the items, binds each through onBindItem, and keeps the
 * paging state of a list loaded page by page (refreshing while a page loads, allLoaded once the
 * last page came); while more pages are expected a progress row follows the items.
 */
public abstract class BaseItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PROGRESS = -2;

    public List<T> items = new ArrayList<>();
    public int pageSize = 20;
    public boolean refreshing;
    public boolean allLoaded;
    public boolean loadingMore;
    public EmptyViewHelper emptyViewHelper;
    public ItemCallback loadListener;

    /** The holder of an item row; adapters of several view types override the two-argument form instead. */
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no item holder");
    }

    public abstract void onBindItem(VH holder, int position, T item);

    /** Adapters of several view types override this with getItemViewType. */
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROGRESS) {
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            progressBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new EmptyViewHolder(progressBar);
        }
        return onCreateItemHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof EmptyViewHolder)) {
            onBindItem((VH) holder, position, items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position >= items.size() ? TYPE_PROGRESS : 0;
    }

    @Override
    public int getItemCount() {
        return items.size() + (showsProgressRow() ? 1 : 0);
    }

    /** A progress row follows the items while a list with a load listener expects more pages. */
    public boolean showsProgressRow() {
        return loadListener != null && !items.isEmpty() && !allLoaded;
    }

    public int getDataCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** Nothing is shown yet: the first page is still to come (or came empty). */
    public boolean isLoading() {
        return items.isEmpty();
    }

    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> items) {
        setItems(items);
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** Empties the list and starts paging over. */
    public void clear() {
        items.clear();
        allLoaded = false;
        refreshing = false;
        clearCaches();
        notifyDataSetChanged();
    }

    public void clearCaches() {
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** True once the server's count of items is reached: no further page is asked for. */
    public void setLoadingMore(boolean allLoaded) {
        this.allLoaded = allLoaded;
        notifyDataSetChanged();
    }

    /** The paging parameters of the next page: "page" (from 1) and "per-page". */
    public int getPagingParam(String name) {
        if ("per-page".equals(name)) {
            return pageSize;
        }
        return items.size() / pageSize + 1;
    }

    /** Asks the load listener for the next page unless one is loading or all came. */
    public void loadMore() {
        if (loadListener != null && !refreshing && !allLoaded && !items.isEmpty()) {
            refreshing = true;
            loadListener.onLoadMore();
        }
    }

    public void release() {
        loadListener = null;
        emptyViewHelper = null;
        clearCaches();
    }

    /** Loads the next page of the list. */
    public interface ItemCallback {
        void onLoadMore();
    }

    /** A row that binds no item: the progress row, or a row of a type an adapter doesn't know. */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }
}
