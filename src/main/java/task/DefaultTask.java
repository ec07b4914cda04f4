package task;

import data.RequestModel;

/**
 * Any other content type: the model's body is sent as it is, the parameters go in the query.
 */
public final class DefaultTask extends RequestTask {

    public DefaultTask(TaskListener listener, RequestModel model) {
        super(listener, model);
    }
}
