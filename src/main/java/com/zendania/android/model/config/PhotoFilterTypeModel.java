/*
 * Describes one photo filter choice through a type id, a label and a drawable resource id, all set
 * by the constructor.
 */
package com.zendania.android.model.config;

import java.io.Serializable;

public class PhotoFilterTypeModel implements Serializable {

    /**
     * Type ids run from 0 to 8, with search set apart at -1, and nothing here checks that an id
     * passed to the constructor is one of them.
     */
    public static final int TYPE_RANDOM = 1;
    public static final int TYPE_ALL = 0;

    public static final int TYPE_FAVORITES = 2;
    public static final int TYPE_PREMIUM = 3;
    public static final int TYPE_VR = 4;

    public static final int TYPE_CATEGORY = 5;
    public static final int TYPE_MODEL = 6;
    public static final int TYPE_POST = 7;
    public static final int TYPE_CUSTOM = 8;

    public static final int TYPE_SEARCH = -1;

    private int id;
    private String text;
    private int valueId;
    private String value;
    private int drawableResId;

    public PhotoFilterTypeModel() {
    }

    public PhotoFilterTypeModel(int id, String text, int drawableResId) {
        this.id = id;
        this.text = text;
        this.drawableResId = drawableResId;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }

    public int getDrawableResId() {
        return drawableResId;
    }
}
