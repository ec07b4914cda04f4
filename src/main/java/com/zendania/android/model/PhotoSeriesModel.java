package com.zendania.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A series or a category of photos, as a photo of the API names it: its id, title and description.
 */
public class PhotoSeriesModel implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String title;
    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
