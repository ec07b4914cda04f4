/*
 * Gson-mapped media file of a story, with helpers that classify it as image or video from the
 * extension in its nested file model.
 */
package com.zendania.android.model.stories;

import com.zendania.android.model.FileModel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StoryFileModel implements Serializable {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("file") private String file;
    @SerializedName("file_model") private FileModel fileModel;
    @SerializedName("preview") private String preview;
    @SerializedName("pro") private boolean pro;

    //----------------
    // PUBLIC
    //----------------
    public String getFile() {
        return file;
    }

    public FileModel getFileModel() {
        return fileModel;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreview() {
        return preview;
    }

    /**
     * Compares the extension case-insensitively against jpg, jpeg and png. Any exception, such as
     * a null fileModel or null extension, is swallowed and gives false.
     */
    public boolean isImage(){
        try{
            return fileModel.getExt().equalsIgnoreCase("jpg") ||
                    fileModel.getExt().equalsIgnoreCase("jpeg") ||
                    fileModel.getExt().equalsIgnoreCase("png");
        }catch (Exception e){
        }
        return false;
    }

    public boolean isPro() {
        return pro;
    }

    /**
     * Unlike isImage this match is case-sensitive, so "MP4" gives false; failures here also end in
     * false.
     */
    public boolean isVideo(){
        try{
            return fileModel.getExt().equals("mp4");
        }catch (Exception e){
        }
        return false;
    }
}
