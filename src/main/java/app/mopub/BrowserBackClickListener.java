/*
 * Click handler for back navigation. It calls goBack on browser.w only when canGoBack returns
 * true, so a click with nothing behind is ignored.
 */
package app.mopub;

import android.view.View;

import com.mopub.common.MoPubBrowser;

public final class BrowserBackClickListener implements View.OnClickListener {

    public final MoPubBrowser browser;

    public BrowserBackClickListener(final MoPubBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(final View v) {
        if (browser.w.canGoBack()) {
            browser.w.goBack();
        }
    }
}
