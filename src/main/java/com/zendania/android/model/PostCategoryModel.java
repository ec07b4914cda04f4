package com.zendania.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A category (tag) of posts: the id the "posts" list is filtered by, its name and image.
 */
public class PostCategoryModel implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
