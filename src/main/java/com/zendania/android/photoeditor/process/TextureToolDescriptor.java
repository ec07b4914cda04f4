/*
 * Describes a texture tool as the editor item, a texture id string and a blend mode id, plus a
 * TYPE_2 option; the display name is the fixed texture-tool string whatever the item.
 */
package com.zendania.android.photoeditor.process;

import com.zendania.android.NymfApp;
import com.zendania.android.R;
import com.zendania.android.photoeditor.EditorToolItem;

public class TextureToolDescriptor extends FilterDescriptor {

    public EditorToolItem editorToolItem;

    public String textureId;
    public int blendModeId;

    public ToolOptionDescriptor toolOptionDescriptor;

    public TextureToolDescriptor(EditorToolItem editorToolItem, String textureId, int blendModeId) {
        this.editorToolItem = editorToolItem;
        this.textureId = textureId;
        this.blendModeId = blendModeId;
        toolOptionDescriptor = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_2);
        // Moves TYPE_2's starting 100 down to 50, mid-range, for both default and current value.
        toolOptionDescriptor.setDefaultValue(50f);
        toolOptionDescriptor.setCurrentValue(50f);
    }

    @Override
    public CharSequence getDisplayName() {
        return NymfApp.I.getText(R.string.editor_tool_texture);
    }
}
