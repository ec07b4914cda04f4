/*
 * Holds one preset filter as the editor offers it. from copies the id, name and the pro and new
 * flags off a PhotoFilterModel and attaches a LUT path that the caller supplies. Equality and the
 * hash cover all five fields, and the Gson names match the field names one to one.
 */
package com.zendania.android.photoeditor;

import com.google.gson.annotations.SerializedName;
import com.zendania.android.photoeditor.process.PhotoFilterModel;

import java.util.Objects;

/**
 * A preset filter the editor offers: the model's id, name and flags, plus the asset path of its LUT
 * image (null for "none" and for a model with no LUT file).
 */
public class PhotoFilterItem {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("isPro")
    private boolean isPro;

    @SerializedName("isNew")
    private boolean isNew;

    @SerializedName("lutFilePath")
    private String lutFilePath;

    public PhotoFilterItem(String id) {
        this.id = id;
    }

    /**
     * The LUT path is not read from the model, so the caller decides it, including null when there
     * is no LUT file.
     */
    public static PhotoFilterItem from(PhotoFilterModel model, String lutFilePath) {
        PhotoFilterItem item = new PhotoFilterItem(model.getId());
        item.name = model.getName();
        item.isPro = model.isPro();
        item.isNew = model.isNew();
        item.lutFilePath = lutFilePath;
        return item;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isPro() {
        return isPro;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getLutFilePath() {
        return lutFilePath;
    }

    /**
     * Items are equal only when all five fields match, so the same id with a different name, flag
     * or LUT path counts as a different item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PhotoFilterItem that = (PhotoFilterItem) o;
        return isPro == that.isPro && isNew == that.isNew && Objects.equals(id, that.id)
                && Objects.equals(name, that.name) && Objects.equals(lutFilePath, that.lutFilePath);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal items always give equal
        // hashes.
        return Objects.hash(id, name, isPro, isNew, lutFilePath);
    }
}
