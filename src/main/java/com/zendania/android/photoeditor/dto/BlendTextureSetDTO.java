/*
 * Gson-mapped wrapper; the overlays JSON array becomes a list of BlendTextureDTO, and stays null
 * when the key is absent.
 */
package com.zendania.android.photoeditor.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BlendTextureSetDTO {

    @SerializedName("overlays")
    private List<BlendTextureDTO> overlays;

    public List<BlendTextureDTO> getOverlays() {
        return overlays;
    }

}
