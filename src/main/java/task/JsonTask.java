package task;

import data.RequestModel;

/**
 * application/json: the model's body is the JSON sent; the parameters go in the query.
 */
public final class JsonTask extends RequestTask {

    public JsonTask(TaskListener listener, RequestModel model) {
        super(listener, model);
    }
}
