/*
 * Holds the story player's display settings: scale, quality, scene view mode, cache size and three
 * on/off switches. Each int setting has its own group of constants tagged by a source-retention
 * marker annotation. createDefault gives the starting values. equals and hashCode cover all seven
 * fields, so two settings objects can be compared by value, for example to see whether anything
 * changed.
 */
package com.zendania.android.model.stories;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class StorySettingsModel implements Serializable {

    //----------------
    // ANNOTATIONS
    //----------------
    @Scale
    public static final int SCALE_FIT = 0;
    /**
     * Scale choices: fit or zoom.
     */
    public static final int SCALE_ZOOM = 1;
    /**
     * SOURCE retention means the annotation is dropped at compile time and nothing checks it at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scale {
    }

    /**
     * Quality choices run from 0 to 2, with auto first.
     */
    @Quality
    public static final int QUALITY_AUTO = 0;
    public static final int QUALITY_MIN = 1;
    public static final int QUALITY_MAX = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Quality {
    }

    /**
     * Scene view mode choices: floating icons, floating text or list.
     */
    @SceneViewMode
    public static final int SCENE_VIEW_MODE_FLOATING_ICONS = 0;
    public static final int SCENE_VIEW_MODE_FLOATING_TEXT = 1;
    public static final int SCENE_VIEW_MODE_LIST = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface SceneViewMode {
    }

    /**
     * Cache choices: default, large, small or off.
     */
    @Cache
    public static final int CACHE_DEFAULT = 0;
    public static final int CACHE_LARGE = 1;
    public static final int CACHE_SMALL = 2;
    public static final int CACHE_OFF = 3;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Cache {
    }

    //----------------
    // VARIABLES
    //----------------
    @SerializedName("scale") private @Scale int scale;
    /**
     * These JSON names match the field names, so stored settings round-trip under the same keys.
     */
    @SerializedName("quality") private @Quality int quality;
    @SerializedName("sceneViewMode") private @SceneViewMode int sceneViewMode;
    @SerializedName("cache") private @Cache int cache;
    @SerializedName("showProgress") private boolean showProgress;
    @SerializedName("showTitles") private boolean showTitles;
    @SerializedName("enableTapToPause") private boolean enableTapToPause;

    //----------------
    // CONSTRUCTOR
    //----------------
    public static StorySettingsModel createDefault() {
        // A plain new instance has every field at zero or false, which means fit scale, floating
        // icons and titles hidden. This factory sets zoom, auto quality, titles shown,
        // tap-to-pause on and floating text instead.
        StorySettingsModel settings = new StorySettingsModel();
        settings.scale = SCALE_ZOOM;
        settings.quality = QUALITY_AUTO;
        settings.showProgress = false;
        settings.showTitles = true;
        settings.enableTapToPause = true;
        settings.sceneViewMode = SCENE_VIEW_MODE_FLOATING_TEXT;
        settings.cache = CACHE_DEFAULT;
        return settings;
    }

    //----------------
    // PUBLIC
    //----------------
    public @Cache int getCache() {
        return cache;
    }

    public @Quality int getQuality() {
        return quality;
    }

    public @Scale int getScale() {
        return scale;
    }

    public @SceneViewMode int getSceneViewMode() {
        return sceneViewMode;
    }

    /**
     * Requires the exact same class, so an instance of a subclass never equals a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StorySettingsModel that = (StorySettingsModel) o;
        return scale == that.scale &&
                quality == that.quality &&
                sceneViewMode == that.sceneViewMode &&
                cache == that.cache &&
                showProgress == that.showProgress &&
                showTitles == that.showTitles &&
                enableTapToPause == that.enableTapToPause;
    }

    public boolean isEnableTapToPause() {
        return enableTapToPause;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public boolean isShowTitles() {
        return showTitles;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so objects that are equal also share
        // a hash code.
        return Objects.hash(scale, quality, sceneViewMode, cache,
                showProgress, showTitles, enableTapToPause);
    }

    /**
     * Stores whatever int it receives; no range check ties the value to the CACHE constants.
     */
    public void setCache(int cache) {
        this.cache = cache;
    }

    public void setEnableTapToPause(boolean enableTapToPause) {
        this.enableTapToPause = enableTapToPause;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setSceneViewMode(int sceneViewMode) {
        this.sceneViewMode = sceneViewMode;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setShowTitles(boolean showTitles) {
        this.showTitles = showTitles;
    }
}
