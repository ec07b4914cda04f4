package com.zendania.android.cardeditor.model;

import com.google.gson.annotations.SerializedName;

/**
 * One layer of a card template, in template pixels. The first layer of a template spans the whole
 * card, so its size is the card size.
 */
public class LayerModel {

    @SerializedName("id")
    public Integer id;

    /** One of svg, image, shape, sticker, text, emoji. */
    @SerializedName("type")
    public String type;

    /** Marks a layer with a role: "background" or "photo". */
    @SerializedName("tag")
    public String tag;

    @SerializedName("x")
    public Integer x = 0;

    @SerializedName("y")
    public Integer y = 0;

    @SerializedName("width")
    public Integer width = 0;

    @SerializedName("height")
    public Integer height = 0;

    @SerializedName("scale")
    public float scale = 1f;

    @SerializedName("rotation")
    public float rotation = 0f;

    @SerializedName("selectable")
    public Boolean selectable;

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public Integer getX() {
        return x;
    }

    public Integer getY() {
        return y;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    /**
     * Layers can be tapped unless the template says otherwise.
     */
    public boolean isSelectable() {
        return selectable == null || selectable;
    }

    /**
     * Layers the user added (stickers, emoji) and text can be moved, scaled and rotated.
     */
    public boolean isTransformable() {
        return "sticker".equals(type) || "emoji".equals(type) || "text".equals(type);
    }
}
