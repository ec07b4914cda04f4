/*
 * Sends a JSON snapshot to registered views, skipping a snapshot equal to the last one sent.
 * doInBackground compares the task's JSON with the host's lastJson: if they are equal it returns
 * null, otherwise it records this JSON as lastJson and returns its text. finish then passes that
 * text to each targeted view whose state is not newer than the task, and afterwards lets the queue
 * advance.
 */
package tasks;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import bridge.NativeBridge;

import org.json.JSONObject;

import node.ViewNode;
import app.webbridge.ViewRegistry;
import state.ViewState;
import util.JsonUtils;
import host.TaskHost;

public final class ApplyConfigTask extends EventTask {
    public ApplyConfigTask(final TaskHost taskHost, final HashSet set, final JSONObject jsonObject, final long timestamp) {
        super(taskHost, set, jsonObject, timestamp);
    }

    @Override
    public final void finish(final String s) {
        // A null result from a duplicate snapshot counts as empty, so no view is touched, but the
        // queue still advances through super.finish.
        if (!TextUtils.isEmpty(s)) {
            final ViewRegistry instance = ViewRegistry.instance;
            if (instance != null) {
                for (final ViewNode viewNode : Collections.unmodifiableCollection(instance.views)) {
                    if (!this.targetIds.contains(viewNode.id)) {
                        continue;
                    }
                    final ViewState viewState = viewNode.state;
                    // Example: a task stamped 100 skips a view whose state timestamp is 150, but
                    // still updates one stamped 100 or 90 and sets its status to 2.
                    if (this.timestamp < viewState.timestamp) {
                        continue;
                    }
                    viewState.status = 2;
                    NativeBridge.callMethod(viewState.getTarget(), "setNativeViewHierarchy", s);
                }
            }
        }
        super.finish(s);
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        // Nothing to publish when the JSON matches the last one sent
        if (JsonUtils.areEqual(this.json, ((TaskHost)this.host).lastJson)) {
            return null;
        }
        final SerialAsyncTask.Host host = this.host;
        final JSONObject json = this.json;
        ((TaskHost)host).lastJson = json;
        return json.toString();
    }

    @Override
    public final void onPostExecute(final Object o) {
        this.finish((String)o);
    }
}
