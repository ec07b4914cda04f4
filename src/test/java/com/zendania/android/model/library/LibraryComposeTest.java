/*
 * Sends a single compose request, with three keyed entries, to a local ApiServer and checks how
 * each key's result comes back. Each test points the api.host system property at the server's URL
 * and afterwards restores the property's earlier value. The response is delivered through a
 * ResponseCallback, and the test thread polls for it while also idling the main looper.
 */
package com.zendania.android.model.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zendania.android.model.PostModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.view.DisplayHelper;
import data.ResponseModel;
import server.ApiServer;
import task.ResponseCallback;

/**
 * The library tab's compose request (J11) against the stand-in API server: the keyed requests go
 * out through DisplayHelper.composeRequest and come back as LibraryResultModels whose results are
 * typed by their "class" (one post, a list of posts, nothing for a key with no match).
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryComposeTest {
    private ApiServer server;
    private String host;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the operating system choose a free port; apiUrl() then reports the actual
        // address.
        server = ApiServer.start(0);
        // setProperty returns the previous value. It is kept in host so stopServer can put it
        // back, or clear the property if there was none.
        host = System.setProperty("api.host", server.apiUrl());
    }

    @After
    public void stopServer() {
        if (host == null) {
            System.clearProperty("api.host");
        } else {
            System.setProperty("api.host", host);
        }
        server.stop();
    }

    @Test
    public void keyedResultsArriveTypedByTheirClass() throws Exception {
        // The shape LibraryItemModel.buildFilterJson gives for [last_post, post_category 1, story 999].
        String body = "[{\"key\":\"last_post_0\",\"type\":\"last_post\"},"
                + "{\"key\":\"post_category_1\",\"type\":\"post_list\",\"filters\":{\"category_id\":1}},"
                + "{\"key\":\"story_2\",\"type\":\"story\",\"id\":999}]";
        AtomicReference<String> outcome = new AtomicReference<>();
        List<LibraryResultModel> results = new ArrayList<>();
        // The callback may run on another thread, so the outcome goes into an AtomicReference that
        // the polling loop below can read safely.
        DisplayHelper.composeRequest(body).execute(new ResponseCallback<LibraryResultModel>(LibraryResultModel.class) {
            @Override
            public void onSuccess(List<LibraryResultModel> items, ResponseModel response) {
                results.addAll(items);
                outcome.set("list");
            }

            @Override
            public void onFailure() {
                outcome.set("failure");
            }
        });
        // Polls at most 500 times, 10 ms apart (about 5 s), idling the main looper each round in
        // case the callback is posted there. The loop ends as soon as either outcome is set.
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("list", outcome.get());
        // The three keys come back typed three ways: last_post_0 as a single PostModel,
        // post_category_1 as a list of posts all in category 1, and story_2 as a key that is
        // present but has a null result, since no story 999 is found.
        assertTrue(LibraryResultModel.getResultByKey("last_post_0", results) instanceof PostModel);
        List<?> category = (List<?>) LibraryResultModel.getResultByKey("post_category_1", results);
        assertNotNull(category);
        assertTrue(category.size() > 1);
        for (Object post : category) {
            assertEquals(1, ((PostModel) post).getCategoryId());
        }
        assertTrue(LibraryResultModel.hasKey("story_2", results));
        assertNull(LibraryResultModel.getResultByKey("story_2", results));
    }
}
