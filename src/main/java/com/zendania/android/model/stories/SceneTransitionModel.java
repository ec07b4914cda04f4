/*
 * Gson-mapped link from one scene to another, made of the target scene's id and the button text
 * that leads to it, with static searches over a scene's navigation list.
 */
package com.zendania.android.model.stories;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SceneTransitionModel extends StoryComponentModel {

    @SerializedName("related_scene_id") private int relatedSceneId;
    @SerializedName("button") private String button;

    //----------------
    // CONSTRUCTOR
    //----------------
    public SceneTransitionModel(){
    }
    public SceneTransitionModel(int relatedSceneId, String button){
        this.relatedSceneId = relatedSceneId;
        this.button = button;
    }

    //----------------
    // PUBLIC
    //----------------
    public static boolean containsRelatedScene(int sceneId, ArrayList<SceneTransitionModel> navigation) {
        // The navigation list must be non-null. Matching is on the target id only, so button text
        // plays no part.
        for (int i = 0; i < navigation.size(); i++) {
            if (navigation.get(i).relatedSceneId == sceneId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first transition whose target matches, or null when none does.
     */
    public static SceneTransitionModel findByRelatedScene(int sceneId, ArrayList<SceneTransitionModel> navigation) {
        for (int i = 0; i < navigation.size(); i++) {
            if (navigation.get(i).relatedSceneId == sceneId) {
                return navigation.get(i);
            }
        }
        return null;
    }

    public String getButton() {
        return button;
    }
}
