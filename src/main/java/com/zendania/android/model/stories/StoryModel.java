package com.zendania.android.model.stories;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.c_2;

public class StoryModel implements Serializable {

    @c_2("id") private int id;
    @c_2("name") private String name;
    @c_2("label") private String label;
    @c_2("keywords") private String keywords;
    @c_2("country") private String country;
    @c_2("description") private String description;
    @c_2("image") private String image;
    @c_2("video_cover") private String videoCover;
    @c_2("video_enter") private String videoEnter;
    @c_2("image_cover") private String imageCover;
    @c_2("specifications") private String specifications;
    @c_2("subtitle") private String subtitle;
    @c_2("date") private long date;
    @c_2("pro") private boolean pro;
    @c_2("censored") private boolean censored;
    @c_2("main_scene_id") private int mainSceneId;
    @c_2("model_ids") private List<Integer> modelIds;
    @c_2("scenes") private List<SceneModel> scenes;
    @c_2("files") private List<StoryFileModel> files;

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
     * Returns this story's scenes that fromScene's navigation points to. They come in this story's
     * scene order, not in navigation order. A null scene list or null navigation returns an empty
     * list.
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
     * Falls back to the first scene when no id matches. For example, with scene ids [3, 7], asking
     * for 9 returns scene 3. Returns null only when the scene list is null or empty.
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
     * True even for an empty list. It only guards against a missing list.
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
     * Raw list: getScenes() and its callers read every element as a SceneModel, so only scenes
     * belong here.
     */
    public void setScenes(ArrayList scenes) {
        this.scenes = scenes;
    }
}
