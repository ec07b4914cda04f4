/*
 * Holds one keyed entry of a library response whose result can be a post, photo or story, or a
 * list of one of these. The custom deserializer first maps the whole JSON object with a plain Gson
 * instance to fill key. It then reads the raw "result" element and, guided by its "class" string,
 * replaces result with the matching concrete model or typed list. The static helpers then look
 * entries up by key in a list of these models.
 */
package com.zendania.android.model.library;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.model.PostModel;
import com.zendania.android.model.stories.StoryModel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LibraryResultModel implements Serializable, JsonDeserializer {

    /**
     * Matched with equals in the static lookups, so any entry whose key is null makes those scans
     * throw.
     */
    @SerializedName("key") private String key;
    /**
     * Declared as Object because its runtime type depends on "class", so callers must check or
     * cast what they get back.
     */
    @SerializedName("result") @Expose(serialize = true, deserialize = false) private Object result;

    //--------------------------
    // PUBLIC STATIC
    //--------------------------
    public static boolean hasKey(String key, List<LibraryResultModel> results){
        // Linear scan in list order; the list itself must be non-null.
        for(LibraryResultModel model : results){
            if(model.key.equals(key))
                return true;
        }
        return false;
    }

    /**
     * Returns the result of the first entry with this key. Null comes back both when the key is
     * absent and when that entry's result is null, so hasKey is needed to tell these apart.
     */
    public static Object getResultByKey(String key, List<LibraryResultModel> results){
        for(LibraryResultModel model : results) {
            if (model.key.equals(key))
                return model.result;
        }
        return null;
    }

    /**
     * Gson calls this for each LibraryResultModel when the adapter is registered; the returned
     * instance already has key set and, when possible, a typed result.
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // custom
        JsonObject jsonObject = json.getAsJsonObject();
        // Read before the plain pass so its "class" member can decide the concrete type below.
        JsonElement jsonResult = jsonObject.get("result");

        // default
        LibraryResultModel instance = new Gson().fromJson(json, LibraryResultModel.class);

        // set custom result
        /*
            if the result is a JsonArray, it is a List
            if the result is a JsonArray, it has to have at least one element
         */
        if(jsonResult == null || jsonResult instanceof JsonNull || (jsonResult instanceof JsonArray && jsonResult.getAsJsonArray().size()==0))
            return instance;

        // Null, JSON null and empty arrays have already returned, which keeps get(0) in the array
        // branch in range. A primitive result matches neither branch and is returned as the plain
        // pass left it.
        if(jsonResult instanceof JsonObject){

            // set Object

            switch (jsonResult.getAsJsonObject().get("class").getAsString()){
                // Requires a string "class" member on the object. A value other than these three
                // leaves result as the plain pass produced it.
                case "post":
                    instance.result = new Gson().fromJson(jsonObject.getAsJsonObject("result"), PostModel.class);
                    break;
                case "photo":
                    instance.result = new Gson().fromJson(jsonObject.getAsJsonObject("result"), PhotoModel.class);
                    break;
                case "story":
                    instance.result = new Gson().fromJson(jsonObject.getAsJsonObject("result"), StoryModel.class);
                    break;
            }

        }else if(jsonResult.isJsonArray()){

            // set List

            switch (jsonResult.getAsJsonArray().get(0).getAsJsonObject().get("class").getAsString()){
                // The list type comes from the first element only, so
                // [{"class":"photo"},{"class":"post"}] is parsed entirely as
                // ArrayList<PhotoModel>.
                case "post":
                    // The TypeToken keeps the generic element type, so Gson builds PostModel items
                    // rather than generic maps.
                    Type postType = new com.google.gson.reflect.TypeToken<ArrayList<PostModel>>(){}.getType();
                    instance.result = new Gson().fromJson(jsonObject.getAsJsonArray("result"), postType);
                    break;
                case "photo":
                    Type photoType = new com.google.gson.reflect.TypeToken<ArrayList<PhotoModel>>(){}.getType();
                    instance.result = new Gson().fromJson(jsonObject.getAsJsonArray("result"), photoType);
                    break;
                case "story":
                    Type storyType = new com.google.gson.reflect.TypeToken<ArrayList<StoryModel>>(){}.getType();
                    instance.result = new Gson().fromJson(jsonObject.getAsJsonArray("result"), storyType);
                    break;
            }

        }
        return instance;
    }
}
