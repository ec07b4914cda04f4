package com.zendania.android.cardeditor.model;

import com.google.gson.annotations.SerializedName;

/**
 * A filled shape: SVG path data drawn in one colour.
 */
public class ShapeLayerModel extends LayerModel {

    @SerializedName("shape")
    public String pathData;

    @SerializedName("color")
    public int color = 0xFF000000;

    public String getPathData() {
        return pathData;
    }

    public String getShape() {
        return pathData;
    }

    public int getColor() {
        return color;
    }
}
