package task;

import data.RequestModel;
import data.ResponseModel;

/**
 * The " test" content type: no connection is made; the request's own body comes back as a 200 answer, so
 * a listener's parsing and hooks can run without a server (the URL is not checked for this type).
 */
public final class PostTask extends RequestTask {

    public PostTask(TaskListener listener, RequestModel model) {
        super(listener, model);
    }

    @Override
    public ResponseModel doInBackground(String... strings) {
        ResponseModel response = new ResponseModel(model);
        response.code = 200;
        response.body = model.body == null ? "" : model.body;
        if (listener != null) {
            try {
                listener.parse(response);
            } catch (Exception e) {
                response.parseError = e;
            }
        }
        return response;
    }
}
