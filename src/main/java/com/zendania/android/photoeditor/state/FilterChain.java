/*
 * Keeps the ordered list of filter descriptors for the photo: a preset filter at the front,
 * followed by tool and blend-tool descriptors in the order their tools were first used. As long as
 * changes go through applyFilter and applyEdit, there is at most one preset and it sits at index
 * 0. applyFilter replaces or inserts that preset, and applyEdit appends a tool only when no
 * descriptor with its id exists yet. The find methods scan the list linearly, either by exact
 * class or by item id. isProFeatureUsed looks only at the preset.
 */
package com.zendania.android.photoeditor.state;

import com.zendania.android.photoeditor.EditorToolItem;
import com.zendania.android.photoeditor.PhotoFilterItem;
import com.zendania.android.photoeditor.process.BlendToolDescriptor;
import com.zendania.android.photoeditor.process.FilterDescriptor;
import com.zendania.android.photoeditor.process.PresetFilterDescriptor;
import com.zendania.android.photoeditor.process.ToolFilterDescriptor;

import java.util.LinkedList;
import java.util.Objects;

public class FilterChain {

    /**
     * LinkedList makes addFirst cheap for the preset, but each get(i) in the index lookups below
     * walks the list.
     */
    private final LinkedList<FilterDescriptor> chain = new LinkedList<>();

    public void applyEdit(EditorToolItem editorToolItem) {
        // A repeated tool id is ignored, so a tool already in the chain keeps its position and its
        // existing descriptor.
        if (findDescriptorIndexByToolId(editorToolItem.getId()) == -1) {
            // Check if it's a BlendTool
            if (Objects.equals("gradient", editorToolItem.getId()) || Objects.equals("texture", editorToolItem.getId())
                    || Objects.equals("flare", editorToolItem.getId()) || Objects.equals("scratches", editorToolItem.getId())) {
                // Create a BlendToolDescriptor with the EditorToolItem
                chain.add(new BlendToolDescriptor(editorToolItem, "none", 0));
            } else {
                // It's another type of tool
                chain.add(new ToolFilterDescriptor(editorToolItem));
            }
        }
    }

    public void applyFilter(PhotoFilterItem photoFilterItem) {
        // Overwrites index 0 on the rule that the existing preset sits there; for example, [preset
        // A, curves] becomes [preset B, curves].
        if (findDescriptorByClass(PresetFilterDescriptor.class) != null) {
            chain.set(0, new PresetFilterDescriptor(photoFilterItem));
        } else {
            // With no preset yet, the new one goes in front and the tools shift right; for
            // example, [curves] becomes [preset, curves].
            chain.addFirst(new PresetFilterDescriptor(photoFilterItem));
        }
    }

    public <T extends FilterDescriptor> T findDescriptorByClass(Class<T> clazz) {
        for (FilterDescriptor filterDescriptor : chain) {
            // The match is on the exact class, so subclasses of clazz are not found; because the
            // classes are equal, the cast below holds.
            if (filterDescriptor.getClass() == clazz) {
                return (T) filterDescriptor;
            }
        }

        // Also the result for an empty chain.
        return null;
    }

    public <T extends FilterDescriptor> T findDescriptorByItemClass(Class<?> clazz) {
        // Only PhotoFilterItem maps to a descriptor type, and any other item class gives null.
        if (clazz == PhotoFilterItem.class) {
            return (T) findDescriptorByClass(PresetFilterDescriptor.class);
        }

        return null;
    }

    /**
     * Uses the same exact-class rule as findDescriptorByClass but returns the position, or -1 when
     * nothing matches.
     */
    public <T extends FilterDescriptor> int findDescriptorIndexByClass(Class<T> clazz) {
        int size = chain.size();

        for (int i = 0; i < size; i++) {
            FilterDescriptor filterDescriptor = chain.get(i);

            if (filterDescriptor.getClass() == clazz) {
                return i;
            }
        }

        return -1;
    }

    public int findDescriptorIndexByPhotoFilterId(String str) {
        int size = chain.size();

        for (int i = 0; i < size; i++) {
            FilterDescriptor filterDescriptor = chain.get(i);

            // Only preset descriptors are compared; equals is called on the item's id, so a null
            // str simply finds nothing.
            if ((filterDescriptor instanceof PresetFilterDescriptor)
                    && ((PresetFilterDescriptor) filterDescriptor).photoFilterItem.getId().equals(str)) {
                return i;
            }
        }

        return -1;
    }

    public int findDescriptorIndexByToolId(String str) {
        int size = chain.size();

        for (int i = 0; i < size; i++) {
            FilterDescriptor filterDescriptor = chain.get(i);

            // && binds tighter than ||, so each side is a complete type-and-id test, and either a
            // plain tool or a blend tool with the id matches.
            if ((filterDescriptor instanceof ToolFilterDescriptor)
                    && ((ToolFilterDescriptor) filterDescriptor).editorToolItem.getId().equals(str)
                    ||
                    (filterDescriptor instanceof BlendToolDescriptor)
                            && ((BlendToolDescriptor) filterDescriptor).editorToolItem.getId().equals(str)
            ) {
                return i;
            }
        }

        return -1;
    }

    public LinkedList<FilterDescriptor> getChain() {
        // Returns the live list and not a copy, so edits made through it skip the preset-at-front
        // rule.
        return chain;
    }

    public boolean isProFeatureUsed() {
        PresetFilterDescriptor presetFilterDescriptor = findDescriptorByClass(PresetFilterDescriptor.class);

        if (presetFilterDescriptor == null) {
            return false;
        }

        // Only the preset decides; tool and blend descriptors are never checked.
        return presetFilterDescriptor.photoFilterItem.isPro();
    }
}
