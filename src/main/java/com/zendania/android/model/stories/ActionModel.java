package com.zendania.android.model.stories;

import nl.c_2;

public class ActionModel extends StoryComponentModel {

    @c_2("id") private int id;
    @c_2("name") private String name;
    @c_2("button") private String button;
    @c_2("description") private String description;
    @c_2("video") private String video;
    @c_2("looped") private boolean looped;
    @c_2("pro") private boolean pro;
    @c_2("scene_id") private int sceneId;

    //----------------
    // CONSTRUCTOR
    //----------------
    public ActionModel(){
    }
    /**
     * Button text starts out equal to the name.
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
        // Only id and name are printed. The other fields are left out.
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
