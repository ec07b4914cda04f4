package com.zendania.android.model.stories;

import com.zendania.android.model.FileModel;

import java.io.Serializable;

import nl.c_2;

public class StoryFileModel implements Serializable {

    @c_2("id") private int id;
    @c_2("name") private String name;
    @c_2("file") private String file;
    @c_2("file_model") private FileModel fileModel;
    @c_2("preview") private String preview;
    @c_2("pro") private boolean pro;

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
     * The match ignores case: jpg, jpeg or png. A missing file model or extension makes this
     * return false.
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
     * Only the exact lowercase "mp4" counts, so "MP4" returns false. A missing file model or
     * extension also returns false.
     */
    public boolean isVideo(){
        try{
            return fileModel.getExt().equals("mp4");
        }catch (Exception e){
        }
        return false;
    }
}
