/*
 * Sends a JSON snapshot to each registered view whose id is targeted and whose state timestamp is
 * not newer than the task, setting that view's status to 3. Unlike ApplyConfigTask, it neither
 * reads nor updates the host's lastJson, so repeated JSON is not filtered out.
 */
package tasks;

import java.util.Collections;
import java.util.HashSet;

import bridge.NativeBridge;

import org.json.JSONObject;

import node.ViewNode;
import app.webbridge.ViewRegistry;
import state.ViewState;
import host.TaskHost;

public final class HierarchyUpdateTask extends EventTask {
    public HierarchyUpdateTask(final TaskHost taskHost, final HashSet set, final JSONObject jsonObject, final long timestamp) {
        super(taskHost, set, jsonObject, timestamp);
    }

    @Override
    public final void finish(final String s) {
        final ViewRegistry instance = ViewRegistry.instance;
        if (instance != null) {
            for (final ViewNode viewNode : Collections.unmodifiableCollection(instance.views)) {
                if (this.targetIds.contains(viewNode.id)) {
                    final ViewState viewState = viewNode.state;
                    // Skip views updated after this snapshot or already in state 3
                    if (this.timestamp < viewState.timestamp || viewState.status == 3) {
                        continue;
                    }
                    viewState.status = 3;
                    NativeBridge.callMethod(viewState.getTarget(), "setNativeViewHierarchy", s);
                }
            }
        }
        super.finish(s);
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        // Serializes the JSON on the executor thread. The string then reaches finish through
        // onPostExecute on the main thread.
        return this.json.toString();
    }

    @Override
    public final void onPostExecute(final Object o) {
        this.finish((String)o);
    }
}
