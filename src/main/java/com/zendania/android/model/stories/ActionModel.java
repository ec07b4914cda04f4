/*
 * Gson-mapped story action with an id, display name, button label, video with a loop flag, a pro
 * flag and the id of its scene.
 */
package com.zendania.android.model.stories;

import com.google.gson.annotations.SerializedName;

public class ActionModel extends StoryComponentModel {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("button") private String button;
    @SerializedName("description") private String description;
    @SerializedName("video") private String video;
    @SerializedName("looped") private boolean looped;
    @SerializedName("pro") private boolean pro;
    @SerializedName("scene_id") private int sceneId;

    //----------------
    // CONSTRUCTOR
    //----------------
    public ActionModel(){
    }
    /**
     * The button label starts out equal to name; description, video and sceneId stay at their
     * defaults.
     */
    public ActionModel(int id, String name) {
        this.id = id;
        this.name = name;
        this.button = name;
    }

    //----------------
    // PUBLIC
    //----------------
    @Override
    public String toString() {
        // Only id and name are printed; the other fields are left out.
        return "ActionModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVideo() {
        return video;
    }

    public boolean isLooped() {
        return looped;
    }

    public boolean isPro() {
        return pro;
    }
}
