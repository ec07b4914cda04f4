package com.zendania.android.photoeditor.dto;

import java.util.List;

import nl.c_2;

/**
 * The getter returns null, not an empty list, when overlays was never set.
 */
public class BlendTextureSetDTO {

    @c_2("overlays")
    private List<BlendTextureDTO> overlays;

    public List<BlendTextureDTO> getOverlays() {
        return overlays;
    }

}
