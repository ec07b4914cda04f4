package com.zendania.android.cardeditor.model;

import com.google.gson.annotations.SerializedName;

/**
 * An SVG file of the template folder; a color, when set, fills all its paths.
 */
public class SvgLayerModel extends LayerModel {

    @SerializedName("svgPath")
    public String file;

    @SerializedName("color")
    public Integer color;

    @SerializedName("allowEditing")
    public Boolean allowEditing = Boolean.TRUE;

    public String getFile() {
        return file;
    }

    public String getSvgPath() {
        return file;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    @Override
    public boolean isSelectable() {
        return super.isSelectable() && Boolean.TRUE.equals(allowEditing);
    }
}
