/*
 * Holds one filter's id, name and pro and new flags, filled by Gson from the same JSON keys; only
 * the pro flag has a setter.
 */
package com.zendania.android.photoeditor.process;

import java.util.Objects;

public class PhotoFilterModel {

    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("isPro")
    private boolean isPro;

    @com.google.gson.annotations.SerializedName("isNew")
    private boolean isNew;

    /**
     * Compares all four fields, null-safely for id and name; hashCode hashes the same four, so
     * equal models hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PhotoFilterModel that = (PhotoFilterModel) o;
        return isPro == that.isPro &&
                isNew == that.isNew &&
                Objects.equals(id, that.id) &&
                Objects.equals(name, that.name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, isPro, isNew);
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isPro() {
        return isPro;
    }

    /**
     * isPro feeds hashCode, so changing it on a model held as a hash key strands that entry.
     */
    public void setPro(boolean pro) {
        isPro = pro;
    }
}
