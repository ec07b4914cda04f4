/*
 * Describes one entry of a library screen: a type string, a single entity id or an ordered id
 * list, display data, and the entity parsed from JSON. deserialize reads the type first and then
 * turns the raw entity into a PostModel, PhotoModel, StoryModel or LibraryBannerModel, either
 * singly or as an ArrayList, always through setEntity. buildFilterJson runs over a whole list of
 * items. It first stamps each item with a key built from its type and index, then emits one filter
 * object for each item whose type it handles. createFragment picks the screen from the same type
 * string and prefers an already parsed entity over entityId. The is* predicates group the type
 * strings into single items, list kinds, settings and banners.
 */
package com.zendania.android.model.library;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zendania.android.R;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.model.PostModel;
import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.PhotoListFragment;
import com.zendania.android.ui.fragment.PhotoPagerFragment;
import com.zendania.android.ui.fragment.PhotoSeriesFragment;
import com.zendania.android.ui.fragment.PostFragment;
import com.zendania.android.ui.fragment.PostsListFragment;
import com.zendania.android.ui.fragment.StoriesFragment;
import com.zendania.android.ui.fragment.StoryFragment;

import app.ui.BaseFragment;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

/**
 * Implements the raw JsonDeserializer so an instance can be registered with a Gson builder;
 * deserialize ignores the receiving instance's fields and builds a new item.
 */
public class LibraryItemModel implements Serializable, JsonDeserializer {

    /**
     * Type strings as they arrive in the JSON "type" field. The switches and is* predicates
     * compare against them, and buildFilterJson writes some back out, mapping each category,
     * favorites and premium kind to its *_list type.
     */
    public static final String TYPE_SETTINGS = "settings_view";
    public static final String TYPE_POST_LIST = "post_list";
    public static final String TYPE_POST_CATEGORY = "post_category";
    public static final String TYPE_POST_FAVORITES = "post_favorites";
    public static final String TYPE_PHOTO_LIST = "photo_list";
    public static final String TYPE_PHOTO_CATEGORY = "photo_category";
    public static final String TYPE_PHOTO_FAVORITES = "photo_favorites";
    public static final String TYPE_PHOTO_MODEL = "photo_model";
    public static final String TYPE_PHOTO_SERIES = "photo_series";
    public static final String TYPE_PHOTO_POST = "photo_post";
    public static final String TYPE_PHOTO_PREMIUM = "photo_premium";
    public static final String TYPE_PHOTO_360 = "photo_360";
    public static final String TYPE_STORY_LIST = "story_list";
    public static final String TYPE_STORY_CATEGORY = "story_category";
    public static final String TYPE_STORY_FAVORITES = "story_favorites";
    public static final String TYPE_STORY_PREMIUM = "story_premium";
    public static final String TYPE_STORY = "story";
    public static final String TYPE_POST_PREMIUM = "post_premium";
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_POST = "post";
    public static final String TYPE_LAST_PHOTO = "last_photo";
    public static final String TYPE_LAST_POST = "last_post";
    public static final String TYPE_LAST_STORY = "last_story";
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_BANNER_LIST = "banner_list";
    /**
     * Visibility values; getVisibility turns a missing one into an empty string, which matches
     * neither.
     */
    public static final String VISIBILITY_PRO = "pro";
    public static final String VISIBILITY_FREE = "free";

    @SerializedName("type")
    private String type;
    /**
     * Its role depends on type: a post, photo or story id for single items, or the category,
     * model, series or post id sent in the filter JSON. It stays 0 when the key is absent.
     */
    @SerializedName("entityId")
    private int entityId;
    /**
     * Parsed payload. deserialize replaces it with a typed object or ArrayList, and setEntity may
     * set it again later.
     */
    @Expose(deserialize = false, serialize = true)
    @SerializedName("entity")
    private Object entity;
    /**
     * Ordered ids for the *_list types; they are sent as an "ids" filter and also handed to the
     * list fragments.
     */
    @SerializedName("entityIds")
    private ArrayList<Integer> entityIds;
    @SerializedName("data")
    private DataModel data;
    @SerializedName("queryParams")
    private String queryParams;
    @SerializedName("visibility")
    private String visibility;
    @SerializedName("permanent")
    private boolean permanent;

    /**
     * Set only by buildFilterJson to the type plus the list index, e.g. photo_list_3; null until
     * then.
     */
    @Expose(deserialize = false, serialize = false)
    private String key;

    public LibraryItemModel() {
    }

    /**
     * Only the type is set, so entityId is 0 and data, entity and key are null. Types whose
     * createFragment branch reads data need data to be present first.
     */
    public LibraryItemModel(String type) {
        this.type = type;
    }

    public final DataModel getData() {
        return data;
    }

    public final Object getEntity() {
        return entity;
    }

    public final String getKey() {
        return key;
    }

    /**
     * A null type throws NullPointerException at the switch. Settings, banner and banner_list fall
     * through to null. The post_category, post_list, photo_list, photo_category, photo_post and
     * photo_model branches read data's title, so data must be non-null for them.
     */
    public final BaseFragment createFragment(UserActivity activity) {
        switch (type) {
            case TYPE_POST_CATEGORY:
                // The category id goes in as entityId, and the section title comes from data.
                return PostsListFragment.newInstance(1, entityId, null, data.getTitle(), null);
            case TYPE_POST_FAVORITES:
                return PostsListFragment.newInstance(4, 0, "premium", activity.getString(R.string.tag_favorite), null);
            case TYPE_POST_PREMIUM:
                return PostsListFragment.newInstance(2, 0, "premium", activity.getString(R.string.label_premium), null);
            case TYPE_POST_LIST:
                return PostsListFragment.newInstance(3, 0, null, data.getTitle(), entityIds);
            case TYPE_POST:
            case TYPE_LAST_POST:
                // A post already parsed by deserialize is passed along with its id; otherwise only
                // entityId is available to the fragment.
                if (entity != null && entity instanceof PostModel) {
                    return PostFragment.newInstanceWithPost(((PostModel) entity).getId(), (PostModel) entity);
                }
                return PostFragment.newInstance(entityId);
            case TYPE_PHOTO_LIST: {
                // The same number is passed to newInstance and assigned to mode, and the id list
                // and title are then set directly on the fragment's fields.
                PhotoListFragment fragment = PhotoListFragment.newInstance(8);
                fragment.mode = 8;
                fragment.favoriteIds = entityIds;
                fragment.customTitle = data.getTitle();
                return fragment;
            }
            case TYPE_PHOTO:
            case TYPE_LAST_PHOTO:
                // Unlike the post and story branches, this one has no instanceof check, so a
                // non-null entity must be a PhotoModel. It becomes a one-item list for the pager,
                // which starts at its id.
                if (entity != null) {
                    int photoId = ((PhotoModel) entity).getId();
                    ArrayList<PhotoModel> photos = new ArrayList<>();
                    photos.add((PhotoModel) entity);
                    return PhotoPagerFragment.newInstance(photoId, photos);
                }
                return PhotoPagerFragment.newInstanceById(entityId);
            case TYPE_PHOTO_CATEGORY: {
                PhotoListFragment fragment = PhotoListFragment.newInstance(5);
                fragment.mode = 5;
                // For categories, entityId goes into filterId.
                fragment.filterId = entityId;
                fragment.customTitle = data.getTitle();
                return fragment;
            }
            case TYPE_PHOTO_SERIES:
                return PhotoSeriesFragment.newInstance(entityId);
            case TYPE_PHOTO_POST: {
                PhotoListFragment fragment = PhotoListFragment.newInstance(7);
                fragment.mode = 7;
                // Here entityId goes into itemCount.
                fragment.itemCount = entityId;
                fragment.customTitle = data.getTitle();
                return fragment;
            }
            case TYPE_PHOTO_FAVORITES:
                return PhotoListFragment.newInstance(2);
            case TYPE_PHOTO_MODEL: {
                PhotoListFragment fragment = PhotoListFragment.newInstance(6);
                fragment.mode = 6;
                // Here entityId goes into pageIndex.
                fragment.pageIndex = entityId;
                fragment.customTitle = data.getTitle();
                return fragment;
            }
            case TYPE_PHOTO_PREMIUM:
                return PhotoListFragment.newInstance(3);
            case TYPE_PHOTO_360:
                return PhotoListFragment.newInstance(4);
            case TYPE_STORY_LIST:
            case TYPE_STORY_CATEGORY:
            case TYPE_STORY_FAVORITES:
            case TYPE_STORY_PREMIUM:
                // All four story list kinds open the same StoriesFragment; neither entityId nor
                // data is passed to it.
                return new StoriesFragment();
            case TYPE_STORY:
            case TYPE_LAST_STORY:
                if (entity != null && entity instanceof StoryModel) {
                    return StoryFragment.newInstanceWithStory(((StoryModel) entity).getId(), (StoryModel) entity);
                }
                return StoryFragment.newInstance(entityId);
        }
        // Reached for settings, banner, banner_list and any type not listed above.
        return null;
    }

    /**
     * Settings never count as empty. A List entity is empty when it has no elements, and any other
     * entity is empty only when it is null. For example, an empty ArrayList of photos gives true
     * and a PostModel gives false.
     */
    public final boolean isEntityEmpty() {
        if (isSettings()) {
            return false;
        }
        return entity != null && entity instanceof List ? ((List) entity).isEmpty() : entity == null;
    }

    public final boolean isPermanent() {
        return permanent;
    }

    public final boolean isPhoto() {
        // Single-item photo types; the null check avoids calling equals on a missing type.
        boolean photo = type != null && (type.equals(TYPE_PHOTO) || type.equals(TYPE_LAST_PHOTO));
        return photo;
    }

    public final boolean isStory() {
        return type != null && (type.equals(TYPE_STORY) || type.equals(TYPE_LAST_STORY));
    }

    public final boolean isPost() {
        return type != null && (type.equals(TYPE_POST) || type.equals(TYPE_LAST_POST));
    }

    public final boolean isSettings() {
        return type != null && type.equals(TYPE_SETTINGS);
    }

    /**
     * Returns the raw type, which can be null when the JSON had none.
     */
    public final String getType2() {
        return type;
    }

    public final String getVisibility() {
        return visibility == null ? "" : visibility;
    }

    /**
     * Photo list kinds, matching the photo cases that deserialize parses as ArrayList<PhotoModel>;
     * photo and last_photo are excluded and covered by isPhoto.
     */
    public final boolean isPhotoType() {
        return type != null && (type.equals(TYPE_PHOTO_CATEGORY) ||
                type.equals(TYPE_PHOTO_SERIES) ||
                type.equals(TYPE_PHOTO_FAVORITES) ||
                type.equals(TYPE_PHOTO_PREMIUM) ||
                type.equals(TYPE_PHOTO_360) ||
                type.equals(TYPE_PHOTO_LIST) ||
                type.equals(TYPE_PHOTO_MODEL) ||
                type.equals(TYPE_PHOTO_POST));
    }

    /**
     * Post list kinds, matching the post cases that deserialize parses as ArrayList<PostModel>.
     */
    public final boolean isPostType() {
        return type != null && (type.equals(TYPE_POST_CATEGORY) ||
                type.equals(TYPE_POST_FAVORITES) ||
                type.equals(TYPE_POST_PREMIUM) ||
                type.equals(TYPE_POST_LIST));
    }

    /**
     * Story list kinds; each of them opens StoriesFragment in createFragment.
     */
    public final boolean isStoryType() {
        return type != null && (type.equals(TYPE_STORY_CATEGORY) ||
                type.equals(TYPE_STORY_FAVORITES) ||
                type.equals(TYPE_STORY_PREMIUM) ||
                type.equals(TYPE_STORY_LIST));
    }

    public final boolean isBanner() {
        return type != null && type.equals(TYPE_BANNER);
    }

    public final boolean isBannerList() {
        return type != null && type.equals(TYPE_BANNER_LIST);
    }

    @Override
    public final String toString() {
        return "LibraryItemModel{" +
                "type='" + type + '\'' +
                ", entityId=" + entityId +
                '}';
    }

    /**
     * Identity is type plus entityId only, so entityIds, data, entity and key are ignored. For
     * example, two photo_list items with entityId 0 but different id lists are equal. hashCode
     * hashes the same two fields to stay consistent.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LibraryItemModel that = (LibraryItemModel) o;
        return entityId == that.entityId &&
                Objects.equals(type, that.type);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(type, entityId);
    }

    /**
     * When data's random flag is set and the value is a List, the list is shuffled in place before
     * it is stored. The catch absorbs a null data (NullPointerException) or a list that rejects
     * changes (UnsupportedOperationException), and the entity is still stored, unshuffled.
     */
    public final void setEntity(Object entity) {
        try {
            if (data.isRandom() && entity instanceof List) {
                Collections.shuffle((List) entity);
            }
        } catch (Exception ignored) {
        }
        this.entity = entity;
    }

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        String type = "";
        if (object.has("type")) {
            type = object.get("type").getAsString();
        }

        // A plain Gson ignores @Expose unless it is built to honor it, so at this step entity
        // holds Gson's generic maps or lists. The switch replaces that value with typed objects
        // for the listed types, and other types such as settings keep the generic value.
        LibraryItemModel itemModel = new Gson().fromJson(json, LibraryItemModel.class);

        if (object.has("entity")) {
            JsonElement jsonEntity = object.get("entity");
            // A JSON null entity returns the item as Gson parsed it, with entity null.
            if (jsonEntity instanceof JsonNull) {
                return itemModel;
            }

            // Single-item types read the entity as a JSON object and list types read it as an
            // array. A shape that doesn't match makes getAsJsonObject or getAsJsonArray throw
            // ClassCastException. Because the result goes through setEntity, list kinds whose data
            // has random set are shuffled here.
            switch (type) {
                case TYPE_POST:
                case TYPE_LAST_POST:
                    itemModel.setEntity(new Gson().fromJson(object.getAsJsonObject("entity"), PostModel.class));
                    break;
                case TYPE_POST_CATEGORY:
                case TYPE_POST_PREMIUM:
                case TYPE_POST_FAVORITES:
                case TYPE_POST_LIST:
                    itemModel.setEntity(new Gson().fromJson(object.getAsJsonArray("entity"), new TypeToken<ArrayList<PostModel>>() {
                    }.getType()));
                    break;
                case TYPE_PHOTO_FAVORITES:
                case TYPE_PHOTO_LIST:
                case TYPE_PHOTO_POST:
                case TYPE_PHOTO_SERIES:
                case TYPE_PHOTO_CATEGORY:
                case TYPE_PHOTO_PREMIUM:
                case TYPE_PHOTO_360:
                case TYPE_PHOTO_MODEL:
                    itemModel.setEntity(new Gson().fromJson(object.getAsJsonArray("entity"), new TypeToken<ArrayList<PhotoModel>>() {
                    }.getType()));
                    break;
                case TYPE_PHOTO:
                case TYPE_LAST_PHOTO:
                    itemModel.setEntity(new Gson().fromJson(object.getAsJsonObject("entity"), PhotoModel.class));
                    break;
                // Banner lists become ArrayList<LibraryBannerModel>; a single banner further down
                // becomes one LibraryBannerModel.
                case TYPE_BANNER_LIST:
                    itemModel.setEntity(new Gson().fromJson(object.getAsJsonArray("entity"), new TypeToken<ArrayList<LibraryBannerModel>>() {
                    }.getType()));
                    break;
                case TYPE_STORY_PREMIUM:
                case TYPE_STORY_CATEGORY:
                case TYPE_STORY_FAVORITES:
                case TYPE_STORY_LIST:
                    itemModel.setEntity(new Gson().fromJson(object.getAsJsonArray("entity"), new TypeToken<ArrayList<StoryModel>>() {
                    }.getType()));
                    break;
                case TYPE_STORY:
                case TYPE_LAST_STORY:
                    itemModel.setEntity(new Gson().fromJson(object.getAsJsonObject("entity"), StoryModel.class));
                    break;
                case TYPE_BANNER:
                    itemModel.setEntity(new Gson().fromJson(object.getAsJsonObject("entity"), LibraryBannerModel.class));
                    break;

            }

        }
        return itemModel;
    }

    /**
     * Runs in two passes over the list. The first gives every item the key type + "_" + index,
     * including items that will emit nothing, so each key reflects the item's position in the
     * input list. The second adds at most one filter object per item, keeping list order. Example:
     * [post_category with entityId 5, last_photo] gives
     * [{"key":"post_category_0","type":"post_list","filters":{"category_id":5}},{"key":"last_photo_1","type":"last_photo"}].
     */
    public static String buildFilterJson(List<LibraryItemModel> list, @androidx.annotation.NonNull DataProvider dataProvider) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).key = list.get(i).type + "_" + i;
        }

        JsonArray filters = new JsonArray();
        // An empty list yields "[]".
        if (list.isEmpty()) {
            return filters.toString();
        }

        for (int i = 0; i < list.size(); i++) {
            LibraryItemModel item = list.get(i);

            // A null type throws NullPointerException here. Settings, banner and banner_list match
            // no case and add nothing.
            switch (list.get(i).type) {
                case TYPE_POST:
                    // Single items send their own type and their id.
                    JsonObject object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_POST);
                    object.addProperty("id", item.entityId);
                    filters.add(object);
                    break;

                case TYPE_LAST_POST:
                    // "Last" items send only key and type, with no id.
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_LAST_POST);
                    filters.add(object);
                    break;

                // Category, favorites and premium kinds are rewritten to the matching *_list type,
                // with a filters object describing the selection.
                case TYPE_POST_CATEGORY:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_POST_LIST);
                    JsonObject subObject = new JsonObject();
                    subObject.addProperty("category_id", item.entityId);
                    object.add("filters", subObject);
                    filters.add(object);
                    break;

                case TYPE_POST_FAVORITES:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_POST_LIST);
                    subObject = new JsonObject();
                    // The provider must return a non-null list. An empty list drops the item
                    // entirely. Ids are sent as one string from List.toString, e.g. [4, 9] becomes
                    // "[4, 9]", together with sort-attribute set to ids.
                    List<Integer> favoriteIds = dataProvider.getFavoritePostIds();
                    if (!favoriteIds.isEmpty()) {
                        subObject.addProperty("ids", favoriteIds.toString());
                        subObject.addProperty("sort-attribute", "ids");
                        object.add("filters", subObject);
                        filters.add(object);
                    }
                    break;

                case TYPE_POST_PREMIUM:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_POST_LIST);
                    subObject = new JsonObject();
                    subObject.addProperty("premium", "premium");
                    object.add("filters", subObject);
                    filters.add(object);
                    break;

                case TYPE_POST_LIST:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_POST_LIST);
                    subObject = new JsonObject();
                    // Without ids, the entry is still added but has no filters member.
                    if (item.entityIds != null && !item.entityIds.isEmpty()) {
                        subObject.addProperty("ids", item.entityIds.toString());
                        subObject.addProperty("sort-attribute", "ids");
                        object.add("filters", subObject);
                    }
                    filters.add(object);
                    break;

                case TYPE_PHOTO:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_PHOTO);
                    object.addProperty("id", item.entityId);
                    filters.add(object);
                    break;

                case TYPE_LAST_PHOTO:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_LAST_PHOTO);
                    filters.add(object);
                    break;

                case TYPE_PHOTO_CATEGORY:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_PHOTO_LIST);
                    subObject = new JsonObject();
                    subObject.addProperty("category_id", item.entityId);
                    object.add("filters", subObject);
                    filters.add(object);
                    break;

                case TYPE_PHOTO_FAVORITES:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_PHOTO_LIST);
                    subObject = new JsonObject();
                    favoriteIds = dataProvider.getFavoritePhotoIds();
                    if (!favoriteIds.isEmpty()) {
                        subObject.addProperty("ids", favoriteIds.toString());
                        subObject.addProperty("sort-attribute", "ids");
                        object.add("filters", subObject);
                        filters.add(object);
                    }
                    break;

                case TYPE_PHOTO_MODEL:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_PHOTO_LIST);
                    subObject = new JsonObject();
                    // The photo_model entityId is sent as model_id, the series one as series_id,
                    // and the photo_post one as post_id.
                    subObject.addProperty("model_id", item.entityId);
                    object.add("filters", subObject);
                    filters.add(object);
                    break;

                case TYPE_PHOTO_SERIES:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_PHOTO_LIST);
                    subObject = new JsonObject();
                    subObject.addProperty("series_id", item.entityId);
                    object.add("filters", subObject);
                    filters.add(object);
                    break;

                case TYPE_PHOTO_POST:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_PHOTO_LIST);
                    subObject = new JsonObject();
                    subObject.addProperty("post_id", item.entityId);
                    object.add("filters", subObject);
                    filters.add(object);
                    break;

                case TYPE_PHOTO_360:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_PHOTO_LIST);
                    subObject = new JsonObject();
                    // 360 photos are requested with the type filter vr.
                    subObject.addProperty("type", "vr");
                    object.add("filters", subObject);
                    filters.add(object);
                    break;

                case TYPE_PHOTO_PREMIUM:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_PHOTO_LIST);
                    subObject = new JsonObject();
                    subObject.addProperty("premium", "premium");
                    object.add("filters", subObject);
                    filters.add(object);
                    break;

                case TYPE_PHOTO_LIST:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_PHOTO_LIST);
                    subObject = new JsonObject();
                    if (item.entityIds != null && !item.entityIds.isEmpty()) {
                        subObject.addProperty("ids", item.entityIds.toString());
                        subObject.addProperty("sort-attribute", "ids");
                        object.add("filters", subObject);
                    }
                    filters.add(object);
                    break;

                case TYPE_STORY_CATEGORY:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_STORY_LIST);
                    subObject = new JsonObject();
                    subObject.addProperty("category_id", item.entityId);
                    object.add("filters", subObject);
                    filters.add(object);
                    break;

                // Story favorites emit no filter, although the item still received a key in the
                // first pass.
                case TYPE_STORY_FAVORITES:
                    break;

                case TYPE_STORY_PREMIUM:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_STORY_LIST);
                    subObject = new JsonObject();
                    subObject.addProperty("premium", "premium");
                    object.add("filters", subObject);
                    filters.add(object);
                    break;

                case TYPE_STORY_LIST:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_STORY_LIST);
                    subObject = new JsonObject();
                    if (item.entityIds != null && !item.entityIds.isEmpty()) {
                        subObject.addProperty("ids", item.entityIds.toString());
                        subObject.addProperty("sort-attribute", "ids");
                        object.add("filters", subObject);
                    }
                    filters.add(object);
                    break;

                case TYPE_LAST_STORY:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_LAST_STORY);
                    filters.add(object);
                    break;

                case TYPE_STORY:
                    object = new JsonObject();
                    object.addProperty("key", item.key);
                    object.addProperty("type", TYPE_STORY);
                    object.addProperty("id", item.entityId);
                    filters.add(object);
                    break;
            }
        }

        // Serialized compactly by Gson's JsonArray.toString.
        return filters.toString();
    }

    /**
     * Supplies the user's favorite ids to buildFilterJson. Each method is called only when a
     * matching favorites item is in the list, and its result must not be null.
     */
    public interface DataProvider {
        List<Integer> getFavoritePostIds();

        List<Integer> getFavoritePhotoIds();
    }

    /**
     * Display settings from the item's data object: the title for fragment titles, the description
     * exposed through getSubtitle, and the random flag that controls the shuffle in setEntity.
     */
    public static class DataModel implements Serializable {

        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("random")
        private boolean random;
        @SerializedName("maxItems")
        private int maxItems;

        public final String getSubtitle() {
            return description;
        }

        public final String getTitle() {
            return title;
        }

        public final boolean isRandom() {
            return random;
        }
    }
}
