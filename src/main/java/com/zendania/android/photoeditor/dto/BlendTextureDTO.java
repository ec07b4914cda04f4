package com.zendania.android.photoeditor.dto;

import nl.c_2;

/**
 * Neither field is assigned in this class, so both getters return null unless something outside
 * sets the fields.
 */
public class BlendTextureDTO {

    @c_2("imageUrl")
    private String imageUrl;

    @c_2("blendMode")
    private String blendMode;

    public String getBlendMode() {
        return blendMode;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
