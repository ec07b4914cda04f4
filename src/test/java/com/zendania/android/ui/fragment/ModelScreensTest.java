/*
 * Exercises the models tab and ModelFragment inside UserActivity, against the ApiServer that
 * AppStartTest.startStandIns starts before each test. Screens are opened through
 * StoryScreensTest.open, with either a null link or a model deep link. They are then driven by
 * taps and the overflow menu listener, while await idles the main looper until server results
 * arrive. The tests read fragment fields directly and, in the last one, the feedback the server
 * recorded.
 */
package com.zendania.android.ui.fragment;

import static com.zendania.android.ui.AppStartTest.await;
import static com.zendania.android.ui.AppStartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ui.BehindSignatureCheck;
import com.zendania.android.ui.AppStartTest;
import server.ApiServer;

/** The models tab and a model's page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindSignatureCheck.class)
public class ModelScreensTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStartTest.startStandIns();
    }

    @After
    public void tearDown() {
        AppStartTest.stopStandIns(server);
    }

    @Test
    public void modelsTabListsTheModelsAndOpensOnesPage() throws Exception {
        UserActivity user = StoryScreensTest.open(null);
        user.bottomNavigation.setSelectedItemId(R.id.models);
        shadowOf(Looper.getMainLooper()).idle();
        ModelsFragment models = (ModelsFragment) shown(user);
        // Waits for the four models this server returns, so the adapter holds data before the list
        // is laid out.
        await(() -> models.adapter.getItemCount() == 4);
        // The list is measured and laid out by hand at a fixed 1080x1920, because without that no
        // view holders exist for findViewHolderForAdapterPosition.
        models.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        models.recyclerView.layout(0, 0, 1080, 1920);
        // Tapping the layout of the item at position 1 opens that model's page, whose title is
        // expected to be Mira.
        StoryScreensTest.tap(models.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout));
        await(() -> shown(user) instanceof ModelFragment);
        ModelFragment page = (ModelFragment) shown(user);
        await(() -> page.title != null && page.adapter != null && page.adapter.getItemCount() > 0);
        assertEquals("Mira", page.title.getText().toString());
    }

    @Test
    public void modelPageFromALinkShowsTheModelsPhotosAndLocksItsLinksForFreeUsers() throws Exception {
        UserActivity user = StoryScreensTest.open("nymf://model/1");
        ModelFragment page = (ModelFragment) shown(user);
        await(() -> page.model != null && page.adapter.getItemCount() > 0);
        assertEquals("Anna", page.title.getText().toString());
        assertEquals("Anna has worked with the studio since 2016.", page.description.getText().toString());
        // For this model only the IN button is visible, and FB is gone.
        assertEquals(View.VISIBLE, page.buttonIN.getVisibility());
        assertEquals(View.GONE, page.buttonFB.getVisibility());

        // With billing left unpaid, tapping IN leads to SubscriptionFragment, and no outside
        // activity is started.
        StoryScreensTest.tap(page.buttonIN);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(user) instanceof SubscriptionFragment);
        assertEquals(null, shadowOf(user).getNextStartedActivity());
    }

    @Test
    public void withoutTheServerAModelPageSaysSo() throws Exception {
        // The server is stopped before the page opens, so the model request fails. The page then
        // shows the no-internet text in its coordinator and leaves model null.
        server.stop();
        UserActivity user = StoryScreensTest.open("nymf://model/1");
        ModelFragment page = (ModelFragment) shown(user);
        await(() -> StoryScreensTest.shows(page.coordinator, user.getString(R.string.text_no_internet)));
        assertTrue(page.model == null);
    }

    @Test
    public void aModelsMenuLeadsToTheImpressionForm() throws Exception {
        UserActivity user = StoryScreensTest.open("nymf://model/1");
        ModelFragment page = (ModelFragment) shown(user);
        await(() -> page.model != null);
        StoryScreensTest.tap(page.getView().findViewById(R.id.overflow));
        // The overflow's popup menu hands its items to this listener.
        page.popupMenuListener.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.share_impression));
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing share_impression replaces the page with FeedbackFragment, titled with the
        // impression title.
        FeedbackFragment feedback = (FeedbackFragment) shown(user);
        assertEquals(user.getString(R.string.title_impression), feedback.title.getText().toString());
        feedback.edtEmail.setText("user@mail.example");
        feedback.edtText.setText("Lovely photos of Anna.");
        StoryScreensTest.tap(feedback.getView().findViewById(R.id.send));
        // Sending reaches the server asynchronously. The server records each request as a map, and
        // the model appears in 'details' as its toString text.
        await(() -> !server.feedback.isEmpty());
        assertEquals("feedback", server.feedback.get(0).get("type"));
        assertEquals("ModelModel{id=1, title='Anna'}", server.feedback.get(0).get("details"));
    }
}
