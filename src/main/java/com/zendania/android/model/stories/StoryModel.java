/*
 * Gson-mapped story holding metadata, a main scene id, its scenes and its files. The scene helpers
 * search the scene list, using each scene's navigation list to find linked scenes, and they
 * swallow exceptions so that missing lists yield an empty or fallback result instead of an error.
 */
package com.zendania.android.model.stories;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StoryModel implements Serializable {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("label") private String label;
    @SerializedName("keywords") private String keywords;
    @SerializedName("country") private String country;
    @SerializedName("description") private String description;
    @SerializedName("image") private String image;
    @SerializedName("video_cover") private String videoCover;
    @SerializedName("video_enter") private String videoEnter;
    @SerializedName("image_cover") private String imageCover;
    @SerializedName("specifications") private String specifications;
    @SerializedName("subtitle") private String subtitle;
    @SerializedName("date") private long date;
    @SerializedName("pro") private boolean pro;
    @SerializedName("censored") private boolean censored;
    /**
     * Plain id of the entry scene; nothing here checks that a scene with this id exists in scenes.
     */
    @SerializedName("main_scene_id") private int mainSceneId;
    @SerializedName("model_ids") private List<Integer> modelIds;
    @SerializedName("scenes") private List<SceneModel> scenes;
    @SerializedName("files") private List<StoryFileModel> files;

    //----------------
    // PUBLIC
    //----------------
    @Override
    public String toString() {
        return "StoryModel{" +
                "id=" + id +
                ", label='" + label + '\'' +
                '}';
    }

    public String getCountry() {
        return country;
    }

    public long getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public List<StoryFileModel> getFiles() {
        return files;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageCover() {
        return imageCover;
    }

    public String getLabel() {
        return label;
    }

    public int getMainSceneId() {
        return mainSceneId;
    }

    public List<Integer> getModelIds() {
        return modelIds;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the scenes whose id appears as a target in fromScene's navigation, in this story's
     * scene order. For example, navigation targets {5, 2} over scenes with ids 1, 2, 5 give [2,
     * 5]. A null scene list or null navigation is caught and gives an empty list.
     */
    public ArrayList<SceneModel> getScenesLinkedFrom(SceneModel fromScene){
        ArrayList<SceneModel> scenes = new ArrayList<>();
        try{
            for(SceneModel scene : this.scenes){
                if(SceneTransitionModel.containsRelatedScene(scene.getId(), fromScene.getNavigation()))
                    scenes.add(scene);
            }
        }catch (Exception e){
        }
        return scenes;
    }

    /**
     * When no scene has this id, the first scene is returned instead, so an unknown id such as 99
     * still yields scenes[0]. Null comes back only when the scene list is null or empty.
     */
    public SceneModel getSceneById(int sceneId){
        try{
            for(SceneModel scene : scenes){
                if(scene.getId() == sceneId)
                    return scene;
            }
        }catch (Exception e){}
        try{
            return scenes.get(0);
        }catch (Exception e){}
        return null;
    }

    public List<SceneModel> getScenes() {
        return scenes;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoEnter() {
        return videoEnter;
    }

    public boolean isCensored() {
        return censored;
    }

    /**
     * Only checks for null, so an empty scene list still returns true.
     */
    public boolean hasScenes(){
        return scenes != null;
    }

    public boolean isPro() {
        return pro;
    }

    public void setMainSceneId(int mainSceneId) {
        this.mainSceneId = mainSceneId;
    }

    /**
     * Takes a raw ArrayList, so element types are not checked when it is stored.
     */
    public void setScenes(ArrayList scenes) {
        this.scenes = scenes;
    }
}
