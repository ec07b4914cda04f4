/*
 * Captures a view's canonical class name, a ViewReference to it and its ViewRole at construction;
 * separator is always a single space.
 */
package app.webbridge;

import android.view.View;

public final class ViewInfo {
    public final app.viewref.ViewReference helper;
    public final String className;
    public final app.session.ViewRole listener;
    public final String separator;

    public ViewInfo(View view, app.session.ViewRole listener) {
        this.helper = new app.viewref.ViewReference(view);
        this.className = view.getClass().getCanonicalName();
        this.listener = listener;
        this.separator = " ";
    }
}
