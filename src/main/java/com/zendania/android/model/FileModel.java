/*
 * Holds one media file entry that Gson fills through each field's SerializedName key; of its
 * fields, only duration, ext and ratio are readable through getters.
 */
package com.zendania.android.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FileModel implements Serializable
{

    @SerializedName("id")
    private int id;
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("duration")
    private int duration;
    @SerializedName("ext")
    private String ext;
    @SerializedName("ratio")
    private float ratio;

    public int getDuration() {
        return duration;
    }

    public String getExt() {
        return ext;
    }

    public float getRatio() {
        return ratio;
    }
}
