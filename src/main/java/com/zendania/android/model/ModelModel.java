/*
 * Holds a profile entry: id, name, short and full descriptions, year, image and several external
 * links. Gson fills the fields through their SerializedName keys, and code reads them back only
 * through getters.
 */
package com.zendania.android.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ModelModel implements Serializable
{

    @SerializedName("id")
    private int id;
    /**
     * The JSON key "name" is stored as title, which getTitle and toString report.
     */
    @SerializedName("name")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("full_description")
    private String fullDescription;
    @SerializedName("instagram_url")
    private String urlInstagram;
    @SerializedName("facebook_url")
    private String urlFacebook;
    @SerializedName("onlyfans_url")
    private String urlOnlyfans;
    @SerializedName("patreon_url")
    private String urlPatreon;
    @SerializedName("other_url")
    private String urlOther;
    @SerializedName("year")
    private int year;
    @SerializedName("image")
    private String image;

    public String getDescription() {
        return description;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlFacebook() {
        return urlFacebook;
    }

    public String getUrlInstagram() {
        return urlInstagram;
    }

    public String getUrlOnlyfans() {
        return urlOnlyfans;
    }

    public String getUrlOther() {
        return urlOther;
    }

    public String getUrlPatreon() {
        return urlPatreon;
    }

    @Override
    public String toString() {
        // Prints only id and title; descriptions and links stay out of the text.
        return "ModelModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }
}
