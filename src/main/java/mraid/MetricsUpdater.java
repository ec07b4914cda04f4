/*
 * Measures the display and three views in screen pixels, stores each as a pixel rectangle plus its
 * dip copy in the controller's ScreenMetrics, and sends that object to q and, when r.c is set,
 * also to r. The optional callback runs last, so a ReadyNotifier passed here fires only after the
 * metrics have been sent. Every rectangle is written in place, so anyone holding controller.m sees
 * the new values.
 */
package mraid;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.mopub.mraid.MraidBridge;
import com.mopub.mraid.MraidController;

/* Updates the screen metrics and notifies the bridges, then runs the callback. */
public final class MetricsUpdater implements Runnable {
    public final MraidController controller;
    public final View view;
    /**
     * Typed as Runnable although the constructor accepts only a ReadyNotifier; it may be null.
     */
    public final Runnable callback;

    public MetricsUpdater(MraidController controller, MraidBridge.MraidWebView view, ReadyNotifier callback) {
        this.controller = controller;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Context context = controller.b;
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int displayWidth = displayMetrics.widthPixels;
        final int displayHeight = displayMetrics.heightPixels;

        //set screenRect using DisplayMetrics
        final ScreenMetrics metrics = controller.m;
        // The screen rectangle always starts at 0,0 and spans the display size reported by
        // DisplayMetrics.
        metrics.screenRect.set(0, 0, displayWidth, displayHeight);
        metrics.toDips(metrics.screenRect, metrics.screenDipsRect);

        //set viewRect using location arrays
        final int[] location = new int[2];
        final View placementView = controller.f();
        placementView.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];
        // The rectangle is the view's screen position plus its size. Example: a view at (10, 40)
        // that is 300 by 200 gives (10, 40, 310, 240).
        controller.m.viewRect.set(x, y, x + placementView.getWidth(), y + placementView.getHeight());
        controller.m.toDips(controller.m.viewRect, controller.m.viewDipsRect);

        controller.c.getLocationOnScreen(location);
        final int rootX = location[0];
        final int rootY = location[1];
        controller.m.rootRect.set(rootX, rootY, rootX + controller.c.getWidth(),
                rootY + controller.c.getHeight());
        controller.m.toDips(controller.m.rootRect, controller.m.rootDipsRect);

        this.view.getLocationOnScreen(location);
        final int contentX = location[0];
        final int contentY = location[1];
        controller.m.contentRect
                .set(contentX, contentY, contentX + this.view.getWidth(),
                        contentY + this.view.getHeight());
        controller.m.toDips(controller.m.contentRect, controller.m.contentDipsRect);

        controller.q.notifyScreenMetrics(controller.m);
        if (controller.r.c != null) {
            controller.r.notifyScreenMetrics(controller.m);
        }

        // The callback is skipped when null, and in any case runs only after every notify call.
        if (callback != null) {
            callback.run();
        }
    }
}
