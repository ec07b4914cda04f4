package com.zendania.android.cardeditor.model;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.google.gson.annotations.SerializedName;

/**
 * An image layer. image and placeholderImage are uris, relative ones ("./img/a.jpg") inside the
 * template folder; mask is SVG path data the image is clipped to, in layer units.
 */
public class ImageLayerModel extends LayerModel {

    @SerializedName("image")
    public String imageUri;

    @SerializedName("placeholderImage")
    public String fallbackUri;

    @SerializedName("mask")
    public String mask;

    /** The pan and zoom the user gave the image. */
    public transient Matrix matrix = new Matrix();

    public transient RectF imageRect;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getImage() {
        return imageUri;
    }

    public String getFallbackUri() {
        return fallbackUri;
    }

    public String getPlaceholderImage() {
        return fallbackUri;
    }

    public String getMask() {
        return mask;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Matrix getImageMatrix() {
        return matrix;
    }

    public void setImageRect(RectF imageRect) {
        this.imageRect = imageRect;
    }
}
