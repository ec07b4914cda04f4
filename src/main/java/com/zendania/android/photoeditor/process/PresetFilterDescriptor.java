/*
 * Wraps a preset filter item, whose name becomes the display name, together with a TYPE_2 option
 * that starts at 100 on a 0 to 100 integer scale; Gson reads both under their field names.
 */
package com.zendania.android.photoeditor.process;

import com.zendania.android.photoeditor.PhotoFilterItem;

public class PresetFilterDescriptor extends FilterDescriptor {

    @com.google.gson.annotations.SerializedName("photoFilterItem")
    public PhotoFilterItem photoFilterItem;

    @com.google.gson.annotations.SerializedName("toolOptionDescriptor")
    public ToolOptionDescriptor toolOptionDescriptor;

    public PresetFilterDescriptor(PhotoFilterItem photoFilterItem) {
        this.photoFilterItem = photoFilterItem;
        this.toolOptionDescriptor = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_2);
    }

    @Override
    public CharSequence getDisplayName() {
        return photoFilterItem.getName();
    }
}
