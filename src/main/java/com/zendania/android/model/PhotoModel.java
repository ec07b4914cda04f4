/*
 * Describes one photo as delivered in JSON and passes it between Android components. Gson fills
 * the fields through their @SerializedName keys, while the Parcel constructor and writeToParcel
 * copy a subset of them in one fixed order for CREATOR to rebuild. The three URL methods pick one
 * of five stored image URLs for a screen from a premium flag, the VR flag and the mode strings of
 * ImageDisplayParameters. createImageRequest turns the miniature URL into an image pipeline
 * request.
 */
package com.zendania.android.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zendania.android.model.config.ImageDisplayParameters;
import android.content.Context;

import java.io.Serializable;
import java.util.List;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.google.gson.annotations.SerializedName;

import imaging.ContentLockListener;

public class PhotoModel implements Serializable, Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("series_id")
    private int seriesId;
    @SerializedName("vr_id")
    private int vrId;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    /**
     * Filled from the JSON key "ratio"; getProportion replaces it with 1 for VR photos.
     */
    @SerializedName("ratio")
    private float proportion;
    @SerializedName("date")
    private long date;

    @SerializedName("pro")
    private boolean pro;
    @SerializedName("active")
    private boolean active;
    @SerializedName("vr")
    private boolean vr;
    @SerializedName("censored")
    private boolean censored;

    @SerializedName("name")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("specifications")
    private String specifications;

    /**
     * The five URL fields in this group and the next are the only values the URL methods return,
     * and the watermark URL is returned only when a display mode names it.
     */
    @SerializedName("pro_main")
    private String urlProOrigin;
    @SerializedName("pro_miniature")
    private String urlProMini;
    @SerializedName("watermark")
    private String urlOriginWatermark;

    @SerializedName("main")
    private String urlOrigin;
    @SerializedName("miniature")
    private String urlMini;
    @SerializedName("source")
    private String urlSource;

    @SerializedName("country")
    private String country;
    @SerializedName("sound")
    private String sound;
    
    @SerializedName("series")
    private PhotoSeriesModel seriesModel;
    @SerializedName("category")
    private PhotoSeriesModel categoryModel;

    @SerializedName("keywords")
    private String keywords;
    /**
     * Both lists stay null when their keys are absent, and their getters hand out the stored list
     * itself rather than a copy.
     */
    @SerializedName("post_ids")
    private List<Integer> postIds;
    @SerializedName("model_ids")
    private List<Integer> modelIds;
    @SerializedName("filter_id")
    private String filterId;

    public PhotoModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a change on one side must be mirrored on
     * the other or every later value shifts. Fields that are not parcelled, such as
     * specifications, country, keywords, the series and category objects, the id lists and
     * filterId, come back null.
     */
    public PhotoModel(Parcel parcel) {
        id = parcel.readInt();
        categoryId = parcel.readInt();
        seriesId = parcel.readInt();
        vrId = parcel.readInt();
        width = parcel.readInt();
        height = parcel.readInt();
        proportion = parcel.readFloat();
        date = parcel.readLong();

        // Each flag travels as one byte, and any non-zero byte reads back as true.
        pro = parcel.readByte() != 0;
        active = parcel.readByte() != 0;
        vr = parcel.readByte() != 0;
        censored = parcel.readByte() != 0;

        title = parcel.readString();
        description = parcel.readString();
        urlProOrigin = parcel.readString();
        urlProMini = parcel.readString();
        urlOriginWatermark = parcel.readString();
        urlOrigin = parcel.readString();
        urlMini = parcel.readString();
        urlSource = parcel.readString();
        sound = parcel.readString();
    }

    @Override
    public String toString() {
        // Prints only id and title, e.g. PhotoModel{id=7, title='Sea'}.
        return "PhotoModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * Sets the ratio to 1; TimerModel calls this and resetId from its instance initializer.
     */
    public void resetProportion() {
        proportion = 1.f;
    }

    public void resetId() {
        id = 0;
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

    public boolean isVr() {
        return vr;
    }

    public long getDate() {
        return date;
    }

    public int getVrId() {
        return vrId;
    }

    /**
     * With vr true and a stored ratio of 1.5 this returns 1; with vr false it returns 1.5.
     */
    public float getProportion() {
        return vr ? 1 : proportion;
    }

    public boolean isCensored() {
        return censored;
    }

    public int getId() {
        return id;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public boolean isPro() {
        return pro;
    }

    public PhotoSeriesModel getSeriesModel() {
        return seriesModel;
    }

    public String getCountry() {
        return country;
    }

    public String getSound() {
        return sound;
    }

    /**
     * VR photos get the miniature whatever the premium state, and premium requests get the pro
     * miniature. Only the remaining case reads params, so params may be null in the first two
     * cases but not in the third.
     */
    public String getPreviewUrl(boolean isPremium, ImageDisplayParameters params) {

        if (vr) {
            return urlMini;
        }

        final String url;

        if (isPremium) {
            url = urlProMini;
        } else {
            // A switch on a null String throws NullPointerException. An unknown value, including
            // the empty default of ImageDisplayParameters, falls to the miniature.
            switch (params.getPreviewImage()) {
                case ImageDisplayParameters.MAIN:
                    url = urlOrigin;
                    break;
                case ImageDisplayParameters.PREMIUM_MAIN:
                    url = urlProOrigin;
                    break;
                case ImageDisplayParameters.WATERMARK:
                    url = urlOriginWatermark;
                    break;
                case ImageDisplayParameters.PREMIUM_MINI:
                    url = urlProMini;
                    break;
                case ImageDisplayParameters.MINIATURE:
                default:
                    url = urlMini;
            }
        }

        return url;
    }

    /**
     * Has no VR shortcut, so VR photos follow the premium and mode rules too. Premium requests get
     * the pro original; for other requests, mode "watermark" yields the watermark URL while ""
     * falls back to the main URL.
     */
    public String getFullSizeUrl(boolean isPremium, ImageDisplayParameters params) {

        final String url;

        if (isPremium) {
            url = urlProOrigin;
        } else {
            switch (params.getFullSizeViewImage()) {
                case ImageDisplayParameters.PREMIUM_MAIN:
                    url = urlProOrigin;
                    break;
                case ImageDisplayParameters.WATERMARK:
                    url = urlOriginWatermark;
                    break;
                case ImageDisplayParameters.MINIATURE:
                    url = urlMini;
                    break;
                case ImageDisplayParameters.PREMIUM_MINI:
                    url = urlProMini;
                    break;
                case ImageDisplayParameters.MAIN:
                default:
                    url = urlOrigin;
                    break;
            }
        }

        return url;
    }

    /**
     * Works like getPreviewUrl, but premium requests get the pro original and an unknown or empty
     * mode falls back to the main URL instead of the miniature.
     */
    public String getDetailsUrl(boolean isPremium, ImageDisplayParameters params) {

        if (vr) {
            return urlMini;
        }

        final String url;

        if (isPremium) {
            url = urlProOrigin;
        } else {
            switch (params.getDetailsViewImage()) {
                case ImageDisplayParameters.MINIATURE:
                    url = urlMini;
                    break;
                case ImageDisplayParameters.PREMIUM_MINI:
                    url = urlProMini;
                    break;
                case ImageDisplayParameters.PREMIUM_MAIN:
                    url = urlProOrigin;
                    break;
                case ImageDisplayParameters.WATERMARK:
                    url = urlOriginWatermark;
                    break;
                case ImageDisplayParameters.MAIN:
                default:
                    url = urlOrigin;
            }
        }

        return url;
    }

    public String getUrlMini() {
        return urlMini;
    }

    public String getUrlOrigin() {
        return urlOrigin;
    }

    public String getUrlProMini() {
        return urlProMini;
    }

    public String getUrlProOrigin() {
        return urlProOrigin;
    }

    /**
     * Always requests the miniature URL, whatever the premium state or display parameters. The
     * lock blur is given the passed context.
     */
    public ImageRequest createImageRequest(Context parent) {

        final ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urlMini));
        // Set as the request's postprocessor, so the pipeline passes the decoded image through it.
        requestBuilder.setPostprocessor(new ContentLockListener(parent));

        return requestBuilder.build();
    }

    public String getKeywords() {
        return keywords;
    }

    public List<Integer> getPostIds() {
        return postIds;
    }

    public List<Integer> getModelIds() {
        return modelIds;
    }

    public String getFilterId() {
        return filterId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout of eight numbers, four flag bytes and then nine strings, matched
     * one for one by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(categoryId);
        dest.writeInt(seriesId);
        dest.writeInt(vrId);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(proportion);
        dest.writeLong(date);

        dest.writeByte((byte) (pro ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (vr ? 1 : 0));
        dest.writeByte((byte) (censored ? 1 : 0));

        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(urlProOrigin);
        dest.writeString(urlProMini);
        dest.writeString(urlOriginWatermark);
        dest.writeString(urlOrigin);
        dest.writeString(urlMini);
        dest.writeString(urlSource);
        dest.writeString(sound);
    }

    /**
     * Android finds this public static CREATOR field to rebuild a PhotoModel from a Parcel.
     */
    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };
}
