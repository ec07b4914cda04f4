/*
 * Click handler for forward navigation. It calls goForward on browser.w only when canGoForward
 * returns true, so a click with no forward history does nothing.
 */
package app.mopub;

import android.view.View;

import com.mopub.common.MoPubBrowser;

public final class BrowserForwardClickListener implements View.OnClickListener {

    public final MoPubBrowser browser;

    public BrowserForwardClickListener(final MoPubBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(final View v) {
        if (browser.w.canGoForward()) {
            browser.w.goForward();
        }
    }
}
