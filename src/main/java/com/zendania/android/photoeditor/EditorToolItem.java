/*
 * Value object for one editor tool: a string id, icon and name resource ids, and a flag marking it
 * new.
 */
package com.zendania.android.photoeditor;

import java.util.Objects;

public class EditorToolItem {
    private String id;
    private int iconResId;
    private int nameResId;
    private boolean isNew;

    /**
     * The empty and id-only constructors leave both resource ids at 0 and the flag false.
     */
    public EditorToolItem() {}

    public EditorToolItem(String id) {
        this.id = id;
    }

    public EditorToolItem(String id, int iconResId, int nameResId) {
        this(id, iconResId, nameResId, false);
    }

    public EditorToolItem(String id, int iconResId, int nameResId, boolean isNew) {
        super();
        this.id = id;
        this.iconResId = iconResId;
        this.nameResId = nameResId;
        this.isNew = isNew;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getId() {
        return id;
    }

    public int getNameResId() {
        return nameResId;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * All four fields are compared, so two items with the same id but a different icon or flag are
     * unequal; EditorToolItemAdapter uses this equality to match the selected item.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EditorToolItem other = (EditorToolItem) obj;
        return iconResId == other.iconResId && nameResId == other.nameResId && isNew == other.isNew
                && Objects.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, iconResId, nameResId, isNew);
    }

}
