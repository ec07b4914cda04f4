package net.rentarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.zendania.android.model.ModelModel;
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
import task.TaskListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * The request engine against the stand-in API server, through the app's own setup (NymfApp points
 * ApiClient at its context; the api.host property points it at the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private ApiServer server;
    private String host;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        // System.setProperty returns the previous value; it is kept so stopServer can restore it,
        // and null means there was none, so the property is cleared instead.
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

    /** Runs the main looper until the callback said it is done (the request runs on AsyncTask's thread). */
    private static void await(AtomicReference<String> outcome) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep, roughly five seconds, before the assertion below
        // fails. The sleep gives the background request time to finish, and idle() runs the
        // callbacks it posted to the main looper.
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback hook ran", outcome.get());
    }

    @Test
    public void pagedListArrivesAsModelsWithItsTotalCount() throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        List<PostModel> posts = new ArrayList<>();
        List<String> total = new ArrayList<>();
        RequestBuilder request = DisplayHelper.postsRequest(2, 3, 1, null, null);
        // A new list is set before adding, so this listener is the only one the request model
        // holds when the result arrives.
        request.model.listeners = new ArrayList<>();
        request.model.listeners.add(new TaskListener.ResultListener() {
            @Override
            public void onResult(List<String> result) {
                total.addAll(result);
            }
        });
        // The callback overrides the list form of onSuccess, so the response must be a JSON array
        // to reach it.
        request.execute(new ResponseCallback<PostModel>(PostModel.class) {
            @Override
            public void onSuccess(List<PostModel> items, ResponseModel response) {
                posts.addAll(items);
                outcome.set("list");
            }

            @Override
            public void onFailure() {
                outcome.set("failure");
            }
        });
        await(outcome);

        assertEquals("list", outcome.get());
        // Category 1 holds posts 1, 4, 7, ... 22; page 2 of 3 a page is 10, 13, 16.
        assertEquals(3, posts.size());
        assertEquals(10, posts.get(0).getId());
        assertEquals(1, posts.get(2).getCategoryId());
        // The listener gets the whole filtered count, eight category-1 posts, rather than the
        // three on this page.
        assertEquals(List.of("8"), total);
    }

    @Test
    public void objectByIdArrivesAsOneModel() throws Exception {
        AtomicReference<String> outcome = new AtomicReference<>();
        AtomicReference<ModelModel> model = new AtomicReference<>();
        // Here the one-item form of onSuccess is overridden, so a single object is expected back,
        // not a list.
        ApiClient.get("models", 2).execute(new ResponseCallback<ModelModel>(ModelModel.class) {
            @Override
            public void onSuccess(ModelModel item, ResponseModel response) {
                model.set(item);
                outcome.set("item");
            }

            @Override
            public void onFailure() {
                outcome.set("failure");
            }
        });
        await(outcome);

        assertEquals("item", outcome.get());
        assertEquals(2, model.get().getId());
    }

    @Test
    public void httpErrorAndServerDownReachTheFailureHook() throws Exception {
        AtomicReference<String> missing = new AtomicReference<>();
        // The id 999 is expected to be absent from the data, so the server answers 404 and the
        // failure hook must run instead of onSuccess.
        ApiClient.get("posts", 999).execute(new ResponseCallback<PostModel>(PostModel.class) {
            @Override
            public void onSuccess(PostModel item, ResponseModel response) {
                missing.set("item");
            }

            @Override
            public void onFailure() {
                missing.set("failure");
            }
        });
        await(missing);
        assertEquals("failure", missing.get());

        // With the server stopped, the next request cannot connect at all; this checks that a
        // connection failure also reaches onFailure, not only an HTTP error status.
        server.stop();
        AtomicReference<String> down = new AtomicReference<>();
        ApiClient.get("posts").execute(new ResponseCallback<PostModel>(PostModel.class) {
            @Override
            public void onSuccess(List<PostModel> items, ResponseModel response) {
                down.set("list");
            }

            @Override
            public void onFailure() {
                down.set("failure");
            }
        });
        await(down);
        assertEquals("failure", down.get());
    }
}
