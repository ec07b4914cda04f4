package com.zendania.android.model;

import java.io.Serializable;

import nl.c_2;

/**
 * Serializable profile record with a description and optional social links. The year field has no
 * getter.
 */
public class ModelModel implements Serializable
{

    @c_2("id")
    private int id;
    /**
     * The serialized key is "name", but the field and getter use the word title.
     */
    @c_2("name")
    private String title;
    @c_2("description")
    private String description;
    @c_2("full_description")
    private String fullDescription;
    @c_2("instagram_url")
    private String urlInstagram;
    @c_2("facebook_url")
    private String urlFacebook;
    @c_2("onlyfans_url")
    private String urlOnlyfans;
    @c_2("patreon_url")
    private String urlPatreon;
    @c_2("other_url")
    private String urlOther;
    @c_2("year")
    private int year;
    @c_2("image")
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
        // Shows only id and title, leaving out descriptions and links.
        return "ModelModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }
}
