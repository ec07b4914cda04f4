/*
 * Gson-serializable blend tool descriptor: it stores an editor tool item, a blend id string and a
 * blendModeId. It also builds a TYPE_2 ToolOptionDescriptor whose default and current values start
 * at 50, with a minimum of 5.
 */
package com.zendania.android.photoeditor.process;

import com.zendania.android.NymfApp;
import com.zendania.android.R;
import com.zendania.android.photoeditor.EditorToolItem;

public class BlendToolDescriptor extends FilterDescriptor {

    @com.google.gson.annotations.SerializedName("toolOptionDescriptor")
    public ToolOptionDescriptor toolOptionDescriptor;

    @com.google.gson.annotations.SerializedName("editorToolItem")
    public EditorToolItem editorToolItem;

    @com.google.gson.annotations.SerializedName("blendId")
    public String blendId;

    @com.google.gson.annotations.SerializedName("blendModeId")
    public int blendModeId;

    public BlendToolDescriptor(EditorToolItem editorToolItem, String blendId, int blendModeId) {
        this.editorToolItem = editorToolItem;
        this.blendId = blendId;
        this.blendModeId = blendModeId;
        toolOptionDescriptor = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_2);
        toolOptionDescriptor.setDefaultValue(50f);
        toolOptionDescriptor.setCurrentValue(50f);
        toolOptionDescriptor.setMinValue(5f);
    }

    @Override
    public CharSequence getDisplayName() {
        // The display name is read from the editor_tool_gradient string resource through the
        // NymfApp.I context.
        return NymfApp.I.getText(R.string.editor_tool_gradient);
    }
}
