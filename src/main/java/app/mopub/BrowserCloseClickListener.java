/*
 * Click handler that closes the browser by calling finish on the MoPubBrowser it was constructed
 * with.
 */
package app.mopub;

import android.view.View;

import com.mopub.common.MoPubBrowser;

public final class BrowserCloseClickListener implements View.OnClickListener {

    public final MoPubBrowser browser;

    public BrowserCloseClickListener(final MoPubBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(final View v) {
        browser.finish();
    }
}
