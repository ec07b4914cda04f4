/*
 * Holds the fields of a text layer that Gson reads from template JSON. The text has a setter, and
 * the colour stays opaque black when the JSON leaves it out.
 */
package com.zendania.android.cardeditor.model;

import com.google.gson.annotations.SerializedName;

/**
 * A text layer. font is a key of Workspace.fontCache; align is left, center, right or justify.
 */
public class TextLayerModel extends LayerModel {

    /**
     * This is null when the JSON has no text, as for layers made by addTextLayer, which set only a
     * placeholder.
     */
    @SerializedName("text")
    public String text;

    @SerializedName("placeholder")
    public String placeholder;

    @SerializedName("font")
    public String font;

    /** ARGB colour. */
    @SerializedName("color")
    public int color = 0xFF000000;

    @SerializedName("align")
    public String align;

    /**
     * These are boxed, so a template that omits them leaves null rather than 0.
     */
    @SerializedName("letterSpacing")
    public Float letterSpacing;

    @SerializedName("lineHeight")
    public Float lineHeight;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getFont() {
        return font;
    }

    public int getColor() {
        return color;
    }

    public String getAlign() {
        return align;
    }

    public Float getLetterSpacing() {
        return letterSpacing;
    }

    public Float getLineHeight() {
        return lineHeight;
    }
}
