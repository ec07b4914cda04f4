package com.zendania.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Behind-the-scenes material of a shoot; its videos are listed by their preview images.
 */
public class BackstageModel implements Serializable {

    public static class VideoBackstageModel implements Serializable {
        @SerializedName("preview")
        private String previewUrl;

        public String getPreviewUrl() {
            return previewUrl;
        }
    }
}
