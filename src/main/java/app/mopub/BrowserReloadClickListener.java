/*
 * Click handler that reloads browser.w on every click, with no check of its current state.
 */
package app.mopub;

import android.view.View;

import com.mopub.common.MoPubBrowser;

public final class BrowserReloadClickListener implements View.OnClickListener {

    public final MoPubBrowser browser;

    public BrowserReloadClickListener(final MoPubBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(final View v) {
        browser.w.reload();
    }
}
