/*
 * Adapts PhotoModel into a timer entry. Its date and image come from an attached StoryModel when
 * there is one, otherwise from values given through the setters, and the text always comes from
 * its setter. An instance initializer gives every instance ratio 1 and id 0.
 */
package com.zendania.android.model;

import com.zendania.android.model.stories.StoryModel;

import java.util.Date;

public class TimerModel extends PhotoModel {

    private String timerImage;
    private String timerText;
    private Date timerDate;
    private StoryModel story;

    {
        resetProportion();
        resetId();
    }

    public TimerModel() {
    }

    public TimerModel(StoryModel story) {
        this.story = story;
    }

    public StoryModel getStory() {
        return story;
    }

    public Date getTimerDate() {
        // The story date is treated as seconds, e.g. 1000 becomes new Date(1000000).
        return hasStory() ? new Date(story.getDate() * 1000L) : timerDate;
    }

    public String getTimerImage() {
        // A null or whitespace-only cover falls back to the story's plain image.
        return hasStory() ?
                story.getImageCover() == null || story.getImageCover().trim().isEmpty() 
                        ? story.getImage()
                        : story.getImageCover()
                : timerImage;
    }

    public String getTimerText() {
        return timerText;
    }

    public boolean hasStory() {
        return story != null;
    }

    public void setTimerDate(Date timerDate) {
        this.timerDate = timerDate;
    }

    public void setTimerImage(String timerImage) {
        this.timerImage = timerImage;
    }

    public void setTimerText(String timerText) {
        this.timerText = timerText;
    }
}
