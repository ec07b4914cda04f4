/*
 * Empty Serializable base shared by the scene, action and transition models.
 */
package com.zendania.android.model.stories;

import java.io.Serializable;

public class StoryComponentModel implements Serializable {
}
