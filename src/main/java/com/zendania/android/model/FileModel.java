package com.zendania.android.model;

import java.io.Serializable;

import nl.c_2;

/**
 * Serializable file record. Only duration, ext and ratio have getters; the other fields are not
 * exposed.
 */
public class FileModel implements Serializable
{

    @c_2("id")
    private int id;
    @c_2("url")
    private String url;
    @c_2("width")
    private int width;
    @c_2("height")
    private int height;
    @c_2("duration")
    private int duration;
    @c_2("ext")
    private String ext;
    @c_2("ratio")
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
