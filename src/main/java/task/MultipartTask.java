package task;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import data.RequestModel;
import param.KeyValue;

/**
 * multipart/form-data (always a POST): each parameter is one part of the body.
 */
public final class MultipartTask extends RequestTask {
    private final String boundary = "----request" + System.nanoTime();

    public MultipartTask(TaskListener listener, RequestModel model) {
        super(listener, model);
    }

    @Override
    public boolean paramsInQuery() {
        return false;
    }

    @Override
    public void writeBody(HttpURLConnection connection) throws IOException {
        // The builder's Content-Type header has no boundary; the one the parts are split by replaces it.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        StringBuilder body = new StringBuilder();
        for (KeyValue param : model.getParams()) {
            body.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(param.key).append("\"\r\n\r\n")
                    .append(param.value == null ? "" : param.value).append("\r\n");
        }
        body.append("--").append(boundary).append("--\r\n");
        write(connection, body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
