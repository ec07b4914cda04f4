/*
 * Forwards the close event from a CloseableLayout to the MraidController by calling its g(); the
 * listener holds nothing but the controller.
 */
package mraid;

import com.mopub.common.CloseableLayout;
import com.mopub.mraid.MraidController;

public final class CloseListener implements CloseableLayout.OnCloseListener {
    public final MraidController controller;

    public CloseListener(MraidController controller) {
        this.controller = controller;
    }

    @Override
    public void onClose() {
        controller.g();
    }
}
