package data;

import java.util.List;
import java.util.Map;

/**
 * What came back for one request: the status code, headers and body, or the exception that kept the
 * request from getting an answer; and, once a callback parsed it, the body as the callback's model.
 */
public final class ResponseModel {
    public final RequestModel request;
    /** The HTTP status; 0 when no answer came. */
    public int code;
    public String body;
    public Map<String, List<String>> headers;
    /** Set when the server could not be reached or the connection broke. */
    public Exception connectionError;
    /** Set when the body could not be turned into the callback's model. */
    public Exception parseError;
    /** The parsed body: a model, a List of models, or null for an empty body. */
    public Object result;

    public ResponseModel(RequestModel request) {
        this.request = request;
    }

    public boolean isSuccessful() {
        return connectionError == null && code >= 200 && code < 300;
    }

    /**
     * The values of a header, its name compared without case; null when the response has no such header.
     */
    public List<String> getHeader(String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * The first value of a header as a number; -1 when it is missing or not a number.
     */
    public int getIntHeader(String name) {
        List<String> values = getHeader(name);
        if (values == null || values.isEmpty()) {
            return -1;
        }
        try {
            return Integer.parseInt(values.get(0).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
