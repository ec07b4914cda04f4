/*
 * Base for queued tasks that carry a JSON payload, a set of target view ids and a timestamp, all
 * fixed at construction.
 */
package tasks;

import java.util.HashSet;

import org.json.JSONObject;

import host.TaskHost;

public abstract class EventTask extends SerialAsyncTask {
    public final HashSet<String> targetIds;
    public final long timestamp;
    public final JSONObject json;

    public EventTask(final TaskHost taskHost, final HashSet s, final JSONObject json, final long timestamp) {
        super(taskHost);
        // The given set is copied, so later changes by the caller do not alter which views this
        // task updates. A null set throws NullPointerException.
        this.targetIds = new HashSet<>(s);
        this.json = json;
        this.timestamp = timestamp;
    }
}
