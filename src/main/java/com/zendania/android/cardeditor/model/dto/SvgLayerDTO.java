/*
 * Gson-mapped data for an SVG-backed layer. It holds an svgPath string and an allowEditing flag,
 * which starts as TRUE, and exposes both read-only through getters.
 */
package com.zendania.android.cardeditor.model.dto;

import com.google.gson.annotations.SerializedName;

public class SvgLayerDTO extends LayerDTO {

    @SerializedName("allowEditing")
    private Boolean allowEditing = Boolean.TRUE;

    @SerializedName("svgPath")
    private String svgPath;

    @SerializedName("allowEditing")
    public final Boolean getAllowEditing() {
        return this.allowEditing;
    }

    @SerializedName("svgPath")
    public final String getSvgPath() {
        return this.svgPath;
    }
}
