/*
 * Gson-mapped scene of a story with media links, its own actions and a navigation list of
 * transitions to other scenes. filterPlayableScenes walks a story's scenes and keeps those with
 * something to do. The empty checks treat a missing list, left null when JSON omits it, the same
 * as an empty one.
 */
package com.zendania.android.model.stories;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SceneModel extends StoryComponentModel {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("image") private String image;
    @SerializedName("image_icon") private String icon;
    @SerializedName("image_cover") private String imageCover;
    @SerializedName("description") private String description;
    @SerializedName("video") private String video;
    @SerializedName("video_enter") private String videoEnter;
    @SerializedName("video_exit") private String videoExit;
    @SerializedName("story_id") private int storyId;
    @SerializedName("pro") private boolean pro;
    /**
     * Null when the JSON has no "actions" member or the short constructor was used.
     */
    @SerializedName("actions") private ArrayList<ActionModel> actions;
    /**
     * Each entry points to another scene through its related scene id; null when absent from the
     * JSON.
     */
    @SerializedName("navigation") private ArrayList<SceneTransitionModel> navigation;

    //----------------
    // CONSTRUCTOR
    //----------------
    public SceneModel(){
    }
    /**
     * Leaves actions and navigation null, so the isEmpty helpers report true until the setters are
     * called.
     */
    public SceneModel(int id, String name, String icon){
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    //----------------
    // PUBLIC
    //----------------
    @Override
    public String toString() {
        return "SceneModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Keeps scenes with at least one transition or one action, in story order. For example, scenes
     * A (two actions), B (null lists) and C (one transition) yield [A, C]. The story's scene list
     * must be non-null, which hasScenes can check first.
     */
    public static ArrayList<SceneModel> filterPlayableScenes(StoryModel story){
        ArrayList<SceneModel> playableScenes = new ArrayList<>();
        for(SceneModel scene : story.getScenes()){
            if((scene.getNavigation() != null && !scene.getNavigation().isEmpty()) ||
                    (scene.getActions() != null && !scene.getActions().isEmpty())){
                playableScenes.add(scene);
            }
        }
        return playableScenes;
    }

    public ArrayList<ActionModel> getActions() {
        return actions;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SceneTransitionModel> getNavigation() {
        return navigation;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoEnter() {
        return videoEnter;
    }

    public String getVideoExit() {
        return videoExit;
    }

    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    public boolean isActionsEmpty(){
        return actions == null || actions.isEmpty();
    }

    public boolean isNavigationEmpty() {
        return navigation == null || navigation.isEmpty();
    }

    public boolean isPro() {
        return pro;
    }

    /**
     * Stores the given list itself, so later changes to it show through getActions.
     */
    public void setActions(ArrayList<ActionModel> actions) {
        this.actions = actions;
    }

    public void setNavigation(ArrayList<SceneTransitionModel> navigation) {
        this.navigation = navigation;
    }
}
