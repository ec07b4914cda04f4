package task;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import data.RequestModel;

/**
 * application/x-www-form-urlencoded: a request with a body (POST, PUT, PATCH) sends its parameters
 * url-encoded in it, any other in the query.
 */
public final class FormTask extends RequestTask {

    public FormTask(TaskListener listener, RequestModel model) {
        super(listener, model);
    }

    @Override
    public boolean paramsInQuery() {
        return !hasBody();
    }

    @Override
    public void writeBody(HttpURLConnection connection) throws IOException {
        write(connection, encode(model.getParams()).getBytes(StandardCharsets.UTF_8));
    }
}
