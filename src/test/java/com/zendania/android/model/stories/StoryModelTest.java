package com.zendania.android.model.stories;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene rules the story player and the story page rest on, read from a story as the API sends it.
 */
public class StoryModelTest {

    private static final String STORY = "{\"id\":5,\"main_scene_id\":7,\"scenes\":["
            + "{\"id\":3,\"name\":\"Hall\",\"actions\":[{\"id\":1,\"name\":\"Wave\"}]},"
            + "{\"id\":7,\"name\":\"Door\",\"navigation\":[{\"related_scene_id\":11,\"button\":\"Up\"},{\"related_scene_id\":3,\"button\":\"Back\"}]},"
            + "{\"id\":9,\"name\":\"End\"},"
            + "{\"id\":11,\"name\":\"Roof\",\"navigation\":[]}]}";

    private static List<Integer> ids(List<SceneModel> scenes) {
        final List<Integer> ids = new ArrayList<>();
        for (SceneModel scene : scenes) {
            ids.add(scene.getId());
        }
        return ids;
    }

    @Test
    public void scenesAreLinkedInStoryOrderAndOnlyPlayableOnesArePreviewed() {
        final StoryModel story = new Gson().fromJson(STORY, StoryModel.class);

        final SceneModel main = story.getSceneById(story.getMainSceneId());
        assertEquals(7, main.getId());
        // The player offers the scenes a scene leads to in the story's order, not the navigation's.
        assertEquals(List.of(3, 11), ids(story.getScenesLinkedFrom(main)));
        assertEquals("Up", SceneTransitionModel.findByRelatedScene(11, main.getNavigation()).getButton());
        // An id the story lacks falls back to its first scene.
        assertEquals(3, story.getSceneById(42).getId());
        // A scene with neither navigation nor actions is left out of the page's scene list.
        assertEquals(List.of(3, 7), ids(SceneModel.filterPlayableScenes(story)));
    }
}
