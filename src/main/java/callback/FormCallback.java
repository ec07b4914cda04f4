package callback;

import data.ResponseModel;
import task.TaskListener;

/**
 * For requests whose answer needs no parsing (a form sent to the server): onSuccess for a 2xx status,
 * onFailure for an HTTP error, onNoConnection when the server could not be reached.
 */
public abstract class FormCallback extends TaskListener {

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onNoConnection() {
    }

    @Override
    public void deliver(ResponseModel response) {
        if (response.connectionError != null) {
            onNoConnection();
        } else if (response.isSuccessful()) {
            onSuccess();
        } else {
            onFailure();
        }
    }
}
