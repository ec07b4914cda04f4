package task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import data.ResponseModel;

/**
 * Receives an API response as models of one class: a JSON array arrives as a List through
 * onSuccess(List, response), an object through onSuccess(item, response), an empty body through onEmpty.
 * A server that can't be reached reaches onConnectionError, an HTTP error status onFailure, a body that
 * isn't the expected JSON onError; those three, and onEmpty, end in onFailure unless overridden.
 * A model class that deserializes itself (a JsonDeserializer) is parsed through an instance of it.
 */
public class ResponseCallback<T> extends TaskListener {
    public Class<T> modelClass;

    public ResponseCallback(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public void onSuccess(T item, ResponseModel response) {
    }

    public void onSuccess(List<T> items, ResponseModel response) {
    }

    public void onEmpty() {
        onFailure();
    }

    public void onFailure() {
    }

    public void onError() {
        onFailure();
    }

    public void onConnectionError() {
        onFailure();
    }

    @Override
    public void parse(ResponseModel response) throws Exception {
        if (response.body == null || response.body.trim().isEmpty()) {
            return;
        }
        JsonElement json = JsonParser.parseString(response.body);
        Gson gson = createGson();
        if (json.isJsonArray()) {
            response.result = gson.fromJson(json, TypeToken.getParameterized(List.class, modelClass).getType());
        } else if (json.isJsonObject()) {
            response.result = gson.fromJson(json, modelClass);
        } else if (!json.isJsonNull()) {
            throw new IllegalStateException("Expected a JSON object or array: " + response.body);
        }
    }

    public Gson createGson() throws Exception {
        GsonBuilder builder = new GsonBuilder();
        if (JsonDeserializer.class.isAssignableFrom(modelClass)) {
            builder.registerTypeAdapter(modelClass, modelClass.getDeclaredConstructor().newInstance());
        }
        return builder.create();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void deliver(ResponseModel response) {
        if (response.connectionError != null) {
            onConnectionError();
        } else if (!response.isSuccessful()) {
            onFailure();
        } else if (response.parseError != null) {
            onError();
        } else if (response.result == null) {
            onEmpty();
        } else if (response.result instanceof List) {
            onSuccess((List<T>) response.result, response);
        } else {
            onSuccess((T) response.result, response);
        }
    }
}
