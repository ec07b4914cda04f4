package com.zendania.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One post of the API's "posts": its card (title, description, image or video, date, category) and the
 * address of its page, which the post screen opens in a web view.
 */
public class PostModel implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("name")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("specifications")
    private String specifications;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("video")
    private FileModel video;
    /** The post's page. */
    @SerializedName("url")
    private String url;
    /** Seconds since 1970. */
    @SerializedName("date")
    private long date;
    @SerializedName("pro")
    private boolean premium;
    @SerializedName("wide")
    private boolean wide;
    @SerializedName("censored")
    private boolean censored;
    /** The ids of the models in the post. */
    @SerializedName("model_ids")
    private List<Integer> modelIds;

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public FileModel getVideo() {
        return video;
    }

    public String getUrl() {
        return url;
    }

    public long getDate() {
        return date;
    }

    public boolean isPremium() {
        return premium;
    }

    /** Shown across the whole width of the library's list. */
    public boolean isWide() {
        return wide;
    }

    public boolean isCensored() {
        return censored;
    }

    public List<Integer> getModelIds() {
        return modelIds;
    }
}
