package com.zendania.android.cardeditor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A card template, read from templates/&lt;folder&gt;/template.json of the workspace. Its files are
 * referred to relative to that folder.
 */
public class CardTemplate {

    @SerializedName("id")
    public Integer id;

    @SerializedName("pro")
    public Boolean pro;

    @SerializedName("hidden")
    public boolean hidden;

    @SerializedName("layers")
    public List<LayerModel> layers = new ArrayList<>();

    /** The template's folder under templates/, set when it is read. */
    public transient String directoryName;

    public Integer getId() {
        return id;
    }

    public Boolean isPro() {
        return pro;
    }

    public boolean isHidden() {
        return hidden;
    }

    public List<LayerModel> getLayers() {
        return layers;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public String getFolder() {
        return directoryName;
    }
}
