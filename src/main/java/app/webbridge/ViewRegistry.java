/*
 * Shared registry of ViewNode lists: ForegroundMonitor notifies each node in views, and
 * pendingViews starts out empty beside it.
 */
package app.webbridge;

import java.util.ArrayList;

import app.session.ViewNode;

public final class ViewRegistry {
    public static ViewRegistry instance = new ViewRegistry();
    public final ArrayList<ViewNode> views;

    public final ArrayList<ViewNode> pendingViews;

    public ViewRegistry() {
        this.views = new ArrayList<>();
        this.pendingViews = new ArrayList<>();
    }

}
