package data;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import http.BodyType;
import net.rentarex.PaginationParams;
import param.KeyValue;
import param.ViewCallback;
import task.TaskListener;

/**
 * Everything one API request is made of: where it goes and how (URL, method, content type, headers,
 * parameters, body, timeouts), and the views that show its progress while it runs.
 */
public final class RequestModel {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** Numbers each request of the process; the request's tag is built from it. */
    public final int requestId = NEXT_ID.getAndIncrement();
    public String tag;

    public String url;
    public BodyType method;
    public String contentType;
    public String body;
    public ArrayList<KeyValue> headers;
    private ArrayList<KeyValue> params;
    public long connectTimeout;
    public long readTimeout;

    public boolean async;
    public boolean paginated;
    public boolean cacheEnabled;
    public PaginationParams pagination;
    public int page;

    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public View progressView;
    public Dialog progressDialog;
    public ArrayList<ViewCallback> viewCallbacks;
    /** Each gets the values of its response header once the response has arrived. */
    public ArrayList<TaskListener.ResultListener> listeners;

    public ArrayList<KeyValue> getParams() {
        if (params == null) {
            params = new ArrayList<>();
        }
        return params;
    }

    /**
     * Shows the request's progress views (dialog, progress bar, refresh spinner, progress view) and puts its
     * view callbacks into their loading state.
     */
    public void start() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception ignored) {
            // a dialog whose window is gone can't show
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        if (viewCallbacks != null) {
            for (ViewCallback callback : viewCallbacks) {
                callback.action.apply(callback.view, false);
            }
        }
    }

    /**
     * Hides the progress views again; the view callbacks learn whether the request succeeded.
     */
    public void finish(boolean success) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
            // the dialog's window went away with its activity
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (viewCallbacks != null) {
            for (ViewCallback callback : viewCallbacks) {
                callback.action.apply(callback.view, success);
            }
        }
    }
}
