/*
 * The calls on controller.r run in a fixed order: f, g, e and h each receive a piece of state, and
 * the string passed to d last is a JavaScript call, so the ready event follows the state.
 */
package mraid;

import com.mopub.mraid.MraidBridge;
import com.mopub.mraid.MraidController;
import com.mopub.mraid.MraidNativeCommandHandler;

/* Sends the initial state to the bridge and then fires the ready event. */
public final class ReadyNotifier implements Runnable {
    public final MraidController controller;

    public ReadyNotifier(MraidController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.r.f(MraidNativeCommandHandler.isStorePictureSupported(controller.b), controller.k());
        controller.r.g(controller.n);
        controller.r.e(controller.i);
        MraidBridge.MraidWebView webView = controller.r.c;
        // Passes false when the web view is null, so a missing view counts as not viewable.
        controller.r.h(webView != null && webView.isMraidViewable());
        controller.r.d("mraidbridge.notifyReadyEvent();");
    }
}
