package com.zendania.android.cardeditor.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every layer of a template's JSON has. LayerFactory reads a layer as this first to
 * learn which model class its type takes.
 */
public class LayerDTO {

    @SerializedName("id")
    private Integer id;

    @SerializedName("type")
    private String type;

    @SerializedName("tag")
    private String tag;

    @SerializedName("id")
    public final Integer getId() {
        return this.id;
    }

    @SerializedName("type")
    public final String getType() {
        return this.type;
    }

    @SerializedName("tag")
    public final String getTag() {
        return this.tag;
    }
}
