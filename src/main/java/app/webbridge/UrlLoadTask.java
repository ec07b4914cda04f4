package app.webbridge;

import android.webkit.WebView;

/**
 * A task that will load a string url into the specified webview.
 */
public final class UrlLoadTask implements Runnable {

    public final WebView webView;
    public final String url;

    public UrlLoadTask(final WebView webView, final String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes the task, and WebView calls must come from its UI
        // thread.
        this.webView.loadUrl(url);
    }
}
