/*
 * Accumulates a RequestModel (url, method, headers, params, progress views and view callbacks) and
 * sends it on a background AsyncTask chosen by content type. Callers set the method and path, add
 * headers and params, then call execute. execute records the callback and a tag, runs send, and
 * only then calls model.start. send validates the url, applies the content-type rules, appends the
 * Content-Type header, normalizes the page number and picks the task class. The contentType field
 * drives the header and the multipart POST rule, while model.contentType drives the choice of
 * task.
 */
package net.rentarex;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import android.util.Patterns;
import http.BodyType;
import data.RequestModel;
import data.ResponseModel;
import param.KeyValue;
import param.ViewCallback;
import task.DefaultTask;
import task.FormTask;
import task.JsonTask;
import task.MultipartTask;
import task.PostTask;
import task.ResponseCallback;
import task.TaskListener;

public final class RequestBuilder {
    public TaskListener callback;
    public String contentType;
    public RequestModel model;

    /**
     * Defaults are a form-encoded body, GET, synchronous, unpaginated, cache on, and 7.5 s connect
     * and 10 s read timeouts; ApiClient.createRequest raises the timeouts.
     */
    public RequestBuilder() {
        model = new RequestModel();
        contentType = "application/x-www-form-urlencoded";
        model.contentType = "application/x-www-form-urlencoded";
        model.method = BodyType.GET;
        model.async = false;
        model.paginated = false;
        model.cacheEnabled = true;
        model.connectTimeout = 7500L;
        model.readTimeout = 10000L;
    }

    /**
     * The header list is created on first use; duplicate keys are kept in call order.
     */
    public final void addHeader(String key, String value) {
        if (model.headers == null) {
            model.headers = new ArrayList<>();
        }
        model.headers.add(new KeyValue(key, value));
    }

    /**
     * String.valueOf turns a null argument into the text "null"; addParamIfPresent avoids this by
     * skipping null.
     */
    public final void addParamObject(Object o, String key) {
        model.getParams().add(new KeyValue(key, String.valueOf(o)));
    }

    public final void addParam(String key, String value) {
        model.getParams().add(new KeyValue(key, value));
    }

    public final void addParamIfPresent(Object o, String key) {
        if (o != null) {
            addParamObject(o, key);
        }
    }

    /**
     * SwipeRefreshLayout is tested first, then ProgressBar, and any other view goes to
     * progressView. Each call fills one slot and leaves the others as they were.
     */
    public final RequestBuilder setProgressView(View view) {
        if (view instanceof SwipeRefreshLayout) {
            model.refreshLayout = (SwipeRefreshLayout) view;
        } else if (view instanceof ProgressBar) {
            model.progressBar = (ProgressBar) view;
        } else {
            model.progressView = view;
        }
        return this;
    }

    public final RequestBuilder addViewCallback(View view, ViewCallback.Action action) {
        if (model.viewCallbacks == null) {
            model.viewCallbacks = new ArrayList<>();
        }
        model.viewCallbacks.add(new ViewCallback(view, action));
        return this;
    }

    /**
     * Accepts a name only on an exact, case-sensitive match with ApiClient.HTTP_METHODS, then maps
     * it through a small index to a BodyType. Example: for "PUT" the first switch gives 1 and the
     * second sets BodyType.PUT. "GET" lands in the default branch, and unknown or lowercase names
     * reach the GET assignment after the loop.
     */
    public final void setMethod(String str) {
        char methodIndex;
        for (int i = 0; i < 7; i++) {
            if (str.equals(ApiClient.HTTP_METHODS[i])) {
                switch (str) {
                    case "POST":
                        methodIndex = 3;
                        break;
                    case "PUT":
                        methodIndex = 1;
                        break;
                    case "DELETE":
                        methodIndex = 5;
                        break;
                    case "OPTIONS":
                        methodIndex = 0;
                        break;
                    case "HEAD":
                        methodIndex = 2;
                        break;
                    case "PATCH":
                        methodIndex = 4;
                        break;
                    default:
                        methodIndex = 65535;
                        break;
                }
                switch (methodIndex) {
                    case 0:
                        model.method = BodyType.OPTIONS;
                        return;
                    case 1:
                        model.method = BodyType.PUT;
                        return;
                    case 2:
                        model.method = BodyType.HEAD;
                        return;
                    case 3:
                        model.method = BodyType.POST;
                        return;
                    case 4:
                        model.method = BodyType.PATCH;
                        return;
                    case 5:
                        model.method = BodyType.DELETE;
                        return;
                    default:
                        model.method = BodyType.GET;
                        return;
                }
            }
        }
        model.method = BodyType.GET;
    }

    /**
     * Joins host, path and every param with slashes. Example: a url ending in /api/ with path
     * users and param 5 becomes .../api/users/5. A url that does not end with / is left unchanged,
     * and nothing is appended.
     */
    public final void appendPath(String path, Object... params) {
        if (model.url == null || model.url.isEmpty()) {
            throw new NullPointerException("Host is empty");
        }
        if (path.isEmpty()) {
            throw new NullPointerException("Path can not be empty");
        }
        if (model.url.endsWith("/")) {
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(model.url);
            pathBuilder.append(path);
            pathBuilder.append("/");
            for (Object o : params) {
                pathBuilder.append(String.valueOf(o));
                pathBuilder.append("/");
            }
            // Drops the slash added after the path or the last param, so the url does not end with
            // one.
            pathBuilder.deleteCharAt(pathBuilder.length() - 1);
            model.url = pathBuilder.toString();
        }
    }

    /**
     * Marks the request asynchronous and tags it task#<requestId> before sending.
     */
    public final void execute(ResponseCallback responseCallback) {
        model.async = true;
        callback = responseCallback;
        model.tag = new StringBuilder("task#").append(model.requestId).toString();
        send();
        model.start();
    }

    public final void send() {
        if (model == null) {
            throw new NullPointerException("Request model cannot be null");
        }
        // Content type " test" skips url validation. Every other type needs a non-empty url that
        // matches Patterns.WEB_URL, otherwise a NullPointerException is thrown.
        if (!model.contentType.equals(" test")) {
            if (model.url == null || model.url.isEmpty()) {
                throw new NullPointerException("URL cannot be empty");
            }
            if (!Pattern.matches(Patterns.WEB_URL.pattern(), model.url)) {
                throw new NullPointerException("Invalid URL");
            }
        }
        // A null field resets both content types to form encoding. Multipart forces POST whatever
        // method was set earlier.
        if (contentType == null) {
            contentType = "application/x-www-form-urlencoded";
            model.contentType = "application/x-www-form-urlencoded";
        } else if (contentType.equals("multipart/form-data")) {
            model.method = BodyType.POST;
        }
        // Appended on every call, so sending the same builder twice adds a second Content-Type
        // header.
        addHeader("Content-Type", contentType);
        if (model.paginated && model.pagination != null) {
            Iterator<String> iterator = model.pagination.pageKeys.keySet().iterator();
            if (iterator.hasNext()) {
                iterator.next();
                // Paginated requests with page keys always fail here
                throw new NullPointerException();
            }
        }
        // Pages count from 1, so an unset page of 0 becomes 1.
        if (model.page == 0) {
            model.page = 1;
        }
        AsyncTask<String, Object, ResponseModel> responseAsyncTask = null;
        char taskIndex = 65535;
        // Picks the task by model.contentType: form gives FormTask, multipart gives MultipartTask,
        // JSON gives JsonTask, " test" gives PostTask, and anything else gives DefaultTask.
        switch (model.contentType) {
            case " test":
                taskIndex = 3;
                break;
            case "application/json":
                taskIndex = 2;
                break;
            case "multipart/form-data":
                taskIndex = 1;
                break;
            case "application/x-www-form-urlencoded":
                taskIndex = 0;
                break;
        }
        switch (taskIndex) {
            case 0:
                responseAsyncTask = new FormTask(callback, model);
                break;
            case 1:
                responseAsyncTask = new MultipartTask(callback, model);
                break;
            case 2:
                responseAsyncTask = new JsonTask(callback, model);
                break;
            case 3:
                responseAsyncTask = new PostTask(callback, model);
                break;
            default:
                responseAsyncTask = new DefaultTask(callback, model);
                break;
        }
        // The task gets callback and model through its constructor, so it is started with an empty
        // argument array.
        responseAsyncTask.execute(new String[0]);
    }
}
