package model;

import java.io.Serializable;

/**
 * One feature of the premium carousel: its text (from the remote config) and its image.
 */
public final class FeatureItem implements Serializable {
    public final String title;
    public final int imageRes;

    public FeatureItem(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }
}
