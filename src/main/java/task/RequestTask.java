/*
 * Runs one HTTP request on AsyncTask's worker thread and reports back to the listener on the main
 * thread. onPreExecute calls onStart. doInBackground builds the URL, sets up and sends the
 * connection, reads the status, headers and body into a ResponseModel, and on success lets the
 * listener parse it. Then onPostExecute closes the model, feeds the header listeners and calls
 * deliver, or onCancelled closes it as failed. Connection and parse failures are stored on the
 * response instead of thrown, so the main-thread step always gets a response.
 */
package task;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import data.RequestModel;
import data.ResponseModel;
import http.BodyType;
import param.KeyValue;

/**
 * Sends one request over HttpURLConnection on AsyncTask's thread and reports to its listener on the main
 * thread. Subclasses decide where the parameters go (query or body) and how the body is written.
 */
public abstract class RequestTask extends AsyncTask<String, Object, ResponseModel> {
    /**
     * May be null; every callback below checks it first.
     */
    public final TaskListener listener;
    public final RequestModel model;

    public RequestTask(TaskListener listener, RequestModel model) {
        this.listener = listener;
        this.model = model;
    }

    /** Whether the parameters travel in the URL's query; otherwise writeBody puts them in the body. */
    public boolean paramsInQuery() {
        // Subclasses that return false must carry the parameters in their writeBody, because
        // doInBackground then leaves the URL as it is.
        return true;
    }

    /** Writes the request body; called only for methods that carry one. */
    public void writeBody(HttpURLConnection connection) throws IOException {
        // A null body writes nothing at all.
        if (model.body != null) {
            write(connection, model.body.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public ResponseModel doInBackground(String... strings) {
        ResponseModel response = new ResponseModel(model);
        HttpURLConnection connection = null;
        try {
            String url = model.url;
            if (paramsInQuery() && !model.getParams().isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + encode(model.getParams());
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // With no method set the request is a GET; otherwise the BodyType constant's name is
            // the verb sent.
            connection.setRequestMethod(model.method == null ? "GET" : model.method.name());
            // The timeouts are held as longs and narrowed to int here.
            connection.setConnectTimeout((int) model.connectTimeout);
            connection.setReadTimeout((int) model.readTimeout);
            connection.setUseCaches(model.cacheEnabled);
            if (model.headers != null) {
                for (KeyValue header : model.headers) {
                    // Headers with a null value are skipped rather than sent.
                    if (header.value != null) {
                        connection.setRequestProperty(header.key, header.value);
                    }
                }
            }
            // setDoOutput has to come before writeBody opens the output stream, and only POST, PUT
            // and PATCH get there.
            if (hasBody()) {
                connection.setDoOutput(true);
                writeBody(connection);
            }
            response.code = connection.getResponseCode();
            response.headers = connection.getHeaderFields();
            // At 400 and above getInputStream throws, so the error stream is read instead. It can
            // be null when there is no body, which gives "".
            InputStream in = response.code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.body = in == null ? "" : read(in);
        } catch (IOException e) {
            // Any I/O failure lands here, a malformed URL included. The response then keeps only
            // whatever had been read before it.
            response.connectionError = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Parsing runs on the worker thread. Its exception is stored so that onPostExecute still
        // runs and deliver can choose the error hook.
        if (listener != null && response.isSuccessful()) {
            try {
                listener.parse(response);
            } catch (Exception e) {
                response.parseError = e;
            }
        }
        return response;
    }

    @Override
    public void onPostExecute(ResponseModel response) {
        // The model counts as succeeded only if the status was successful and parsing did not
        // fail.
        model.finish(response.isSuccessful() && response.parseError == null);
        if (model.listeners != null) {
            for (TaskListener.ResultListener resultListener : model.listeners) {
                // A listener is called only when its header is present in the response.
                List<String> values = response.getHeader(resultListener.header);
                if (values != null) {
                    resultListener.onResult(values);
                }
            }
        }
        // onComplete comes before deliver, as TaskListener promises.
        if (listener != null) {
            listener.onComplete();
            listener.deliver(response);
        }
    }

    @Override
    public void onCancelled(ResponseModel response) {
        // After a cancel AsyncTask skips onPostExecute, so deliver is never called for this
        // response.
        model.finish(false);
        if (listener != null) {
            listener.onCancelled();
        }
    }

    public final boolean hasBody() {
        return model.method == BodyType.POST || model.method == BodyType.PUT || model.method == BodyType.PATCH;
    }

    public static String encode(List<KeyValue> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (KeyValue param : params) {
            // '&' goes between pairs only: [a=1, b=null] gives "a=1&b=".
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(param.key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.value == null ? "" : param.value, "UTF-8"));
        }
        return builder.toString();
    }

    public static void write(HttpURLConnection connection, byte[] bytes) throws IOException {
        // Closing the stream finishes the request body.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes);
        }
    }

    public static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream and never 0 for a non-empty buffer, so the loop
            // ends exactly at the end.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        }
    }
}
