/*
 * Holds one editor option: a category resource, a title resource, an optional literal title, a
 * Type, and an untyped payload. All of them are set once in the constructor and read through
 * getters, and there are no setters.
 */
package com.zendania.android.photoeditor;

public class PhotoEditorOption {

    private int categoryResId;

    /**
     * PhotoEditorOptionsDescriptor passes 0 here for every option it builds.
     */
    private int titleResId;

    /**
     * Null for the "none" filter and for page entries. Named filters carry the filter model's
     * name.
     */
    private CharSequence title;

    private Type type;

    /**
     * A PhotoFilterItem for FILTER entries and the Integer 0 for PAGE entries built by
     * PhotoEditorOptionsDescriptor.
     */
    private Object item;

    public PhotoEditorOption(int categoryResId, int titleResId, CharSequence title, Type type, Object item) {
        this.categoryResId = categoryResId;
        this.titleResId = titleResId;
        this.title = title;
        this.type = type;
        this.item = item;
    }

    public int getCategoryResId() {
        return categoryResId;
    }

    public Object getItem() {
        return item;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        FILTER, TOOL, PAGE
    }
}
