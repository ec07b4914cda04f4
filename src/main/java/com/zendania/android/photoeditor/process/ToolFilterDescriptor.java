/*
 * Turns an editor tool item into slider settings: the constructor matches the item's id against
 * known tool names to pick the option type, and an id that matches none gets the 0 to 100 TYPE_3
 * slider starting at 50. The hsv tool also gets 24 separate TYPE_1 options, while for every other
 * tool the 24-slot array stays full of nulls.
 */
package com.zendania.android.photoeditor.process;

import com.zendania.android.NymfApp;
import com.zendania.android.photoeditor.EditorToolItem;

public class ToolFilterDescriptor extends FilterDescriptor {

    public EditorToolItem editorToolItem;

    public ToolOptionDescriptor toolOptionDescriptor;
    public ToolOptionDescriptor[] toolOptionDescriptorHsv = new ToolOptionDescriptor[24];

    public ToolFilterDescriptor(EditorToolItem editorToolItem) {
        this.editorToolItem = editorToolItem;
        // Matching is exact and case-sensitive; a null id fails every check and lands in the final
        // TYPE_3 branch.
        if("brightness".equals(editorToolItem.getId()) ||
                "contrast".equals(editorToolItem.getId()) ||
                "exposure".equals(editorToolItem.getId()) ||
                "saturation".equals(editorToolItem.getId()) ||
                "hue".equals(editorToolItem.getId()) ||
                "temperature".equals(editorToolItem.getId())){
            toolOptionDescriptor = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_1);
        } else if("shadow".equals(editorToolItem.getId())){
            toolOptionDescriptor = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_5);
        } else if("highlight".equals(editorToolItem.getId())){
            // TYPE_6 starts at 1.0, the top of its 0 to 1 range, whereas shadow's TYPE_5 starts at
            // 0.
            toolOptionDescriptor = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_6);
        } else if("blur".equals(editorToolItem.getId())){
            toolOptionDescriptor = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_3);
            // Blur keeps TYPE_3's 0 to 100 range but starts at 10 instead of 50.
            toolOptionDescriptor.setCurrentValue(10f);
            toolOptionDescriptor.setDefaultValue(10f);
        } else if("hsv".equals(editorToolItem.getId())){
            toolOptionDescriptor = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_1);
            for(int i=0;i<toolOptionDescriptorHsv.length;i++){
                toolOptionDescriptorHsv[i] = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_1);
            }
        } else {
            toolOptionDescriptor = ToolOptionDescriptor.createForType(ToolOptionDescriptor.Type.TYPE_3);
        }
    }


    @Override
    public CharSequence getDisplayName() {
        return NymfApp.I.getText(editorToolItem.getNameResId());
    }
}
