package com.zendania.android.cardeditor.model.dto;

import da.w_2;

public class SvgLayerDTO extends LayerDTO {

    /**
     * Starts as TRUE, so a layer counts as editable unless the field gets overwritten.
     */
    @w_2("allowEditing")
    private Boolean allowEditing = Boolean.TRUE;

    @w_2("svgPath")
    private String svgPath;

    /**
     * Returns the field as is: TRUE by default, otherwise whatever was last stored in it.
     */
    @w_2("allowEditing")
    public final Boolean getAllowEditing() {
        return this.allowEditing;
    }

    @w_2("svgPath")
    public final String getSvgPath() {
        return this.svgPath;
    }
}
