/*
 * Gson-mapped overlay texture: the JSON keys imageUrl and blendMode are read into two strings
 * exposed through getters.
 */
package com.zendania.android.photoeditor.dto;

import com.google.gson.annotations.SerializedName;

public class BlendTextureDTO {

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("blendMode")
    private String blendMode;

    public String getBlendMode() {
        return blendMode;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
