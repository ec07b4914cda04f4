package task;

import java.util.List;

import data.ResponseModel;

/**
 * What a request task reports to, on the main thread: onStart before the request goes out, then, once it
 * ended, onComplete and the hooks that deliver picks for the outcome; onCancelled when it was cancelled.
 */
public abstract class TaskListener {

    public void onStart() {
    }

    /** The request has ended, whatever its outcome; runs before the outcome's hook. */
    public void onComplete() {
    }

    public void onCancelled() {
    }

    /**
     * Runs on the task's thread after a successful answer, to turn the body into the response's result.
     */
    public void parse(ResponseModel response) throws Exception {
    }

    /** Hands the finished response to the hook for its outcome. */
    public abstract void deliver(ResponseModel response);

    /**
     * Gets the values of one response header; by default the total item count that paged lists send.
     */
    public abstract static class ResultListener {
        public String header = "X-Pagination-Total-Count";

        public abstract void onResult(List<String> result);
    }
}
