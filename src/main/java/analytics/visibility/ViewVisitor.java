/*
 * Contract for the tree visitors: visit hands children to a callback, and measure returns bounds
 * as JSON.
 */
package analytics.visibility;

import android.view.View;

import org.json.JSONObject;

public interface ViewVisitor {
    void visit(View view, JSONObject parent, Callback callback, boolean override);
    JSONObject measure(View view);

    interface Callback {}
}
