/*
 * Robolectric tests for the stories tab, the story page opened from a view link, the story player
 * activity and its hint activity, run against the API server that AppStartTest.startStandIns
 * starts before every test. Most steps go through helpers. open builds UserActivity with an
 * optional link, tap clicks through ButterKnife's debouncing and idles the main looper, and click
 * lays out a RecyclerView before tapping a row. player builds a StoryActivity or StoryHintActivity
 * for a story id and waits for its scenes adapter; ShadowLooper time is then advanced to move
 * playback on. The last test stops the server to check the empty and retry states.
 */
package com.zendania.android.ui.fragment;

import static com.zendania.android.ui.AppStartTest.await;
import static com.zendania.android.ui.AppStartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.ui.StoryActivity;
import com.zendania.android.ui.StoryHintActivity;
import com.zendania.android.ui.dialog.story.MenuStoryDialog;
import com.zendania.android.ui.dialog.story.SettingsStoryDialog;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;
import com.google.android.material.snackbar.Snackbar;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.BehindSignatureCheck;
import com.zendania.android.ui.AppStartTest;
import server.ApiServer;

/** The stories tab, the story page and the story player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindSignatureCheck.class)
public class StoryScreensTest {
    /**
     * Started in setUp and stopped in tearDown. The offline test also stops it itself before
     * opening any screen.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStartTest.startStandIns();
    }

    @After
    public void tearDown() {
        AppStartTest.stopStandIns(server);
    }

    /** A tap as the user makes it: ButterKnife's click debouncing lets one click through per main-looper turn. */
    public static void tap(View view) throws Exception {
        // DebouncingOnClickListener keeps one static enabled flag. A click clears it until work
        // posted to the main thread sets it again, so forcing it true by reflection lets
        // back-to-back taps in one test each reach their listener.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        // Idling runs what the click posted to the main looper, such as fragment transactions, so
        // the caller sees the result at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null link builds UserActivity with no intent; otherwise it is built with an ACTION_VIEW
     * intent for the parsed URI. setup() drives the activity to resumed, and the method returns
     * once AppStartTest.shown reports a screen.
     */
    public static UserActivity open(String link) throws Exception {
        Intent intent = link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        UserActivity user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        await(() -> shown(user) != null);
        return user;
    }

    @Test
    public void storiesTabShowsTheStandInsStoriesAndOpensOne() throws Exception {
        UserActivity user = open(null);
        user.bottomNavigation.setSelectedItemId(R.id.stories);
        shadowOf(Looper.getMainLooper()).idle();
        // The first opening explains the tab, once.
        android.app.Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof dialog.HintDialog && hint.isShowing());
        hint.dismiss();
        // Leaving for the photo tab and coming back must not build a new dialog: the latest dialog
        // must still be the dismissed hint.
        user.bottomNavigation.setSelectedItemId(R.id.photo);
        user.bottomNavigation.setSelectedItemId(R.id.stories);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hint, ShadowDialog.getLatestDialog());
        StoriesFragment stories = (StoriesFragment) shown(user);
        await(() -> stories.adapter != null);
        // The tab holds four stories, and pageAll shows the same count as text.
        assertEquals(4, stories.adapter.getItemCount());
        assertEquals("4", stories.pageAll.getText().toString());
        assertEquals(View.VISIBLE, stories.layoutPager.getVisibility());
        // The pager index counts from zero while pageCurrent counts from one, so index 1 shows
        // "2". Returning to page 0 and waiting for its card makes sure the tapped card belongs to
        // the first story.
        stories.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", stories.pageCurrent.getText().toString());
        stories.pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> stories.pager.findViewById(R.id.card) != null);
        tap(stories.pager.findViewById(R.id.card));
        await(() -> shown(user) instanceof StoryFragment);
        // The page opened from the card must carry the first story's name as its title.
        assertEquals(stories.adapter.stories.get(0).getName(), storyPage(user).title.getText().toString());
    }

    /**
     * Waits for the three things the page loads after it appears: the story, the scene list's
     * adapter and the models adapter. Callers can then read all three without null checks.
     */
    static StoryFragment storyPage(UserActivity user) throws Exception {
        StoryFragment page = (StoryFragment) shown(user);
        await(() -> page.story != null && page.sceneRecycler.getAdapter() != null && page.modelsAdapter != null);
        return page;
    }

    @Test
    public void storyPageShowsTheStoryAndItsFirstPlayShowsTheHintThenThePlayer() throws Exception {
        UserActivity user = open("nymf://story/1");
        StoryFragment page = storyPage(user);
        assertEquals("Story 1", page.title.getText().toString());
        // Story 1 shows three scenes and one model, and its bonus list is visible.
        assertEquals(3, page.sceneRecycler.getAdapter().getItemCount());
        assertEquals(1, page.modelsAdapter.getItemCount());
        assertEquals(View.VISIBLE, page.bonusRecycler.getVisibility());
        // Tapping the row at position 1 opens the image viewer, with that scene's overlay text.
        click(page.sceneRecycler, 1);
        assertTrue(page.imageViewer != null);
        assertEquals("Scene 2 of story 1", page.overlayText.getText().toString());

        // Similar: the active stories but this one.
        await(() -> page.similarAdapter != null);
        assertEquals(2, page.similarAdapter.getItemCount());

        // getNextStartedActivity takes intents off a queue, so each assertion reads what the tap
        // just before it started. The first play goes to StoryHintActivity, the second straight to
        // StoryActivity.
        tap(page.play);
        assertEquals(StoryHintActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        tap(page.play);
        assertEquals(StoryActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());

        // The story's one model row opens ModelFragment for model id 1.
        click(page.modelsRecycler, 0);
        await(() -> shown(user) instanceof ModelFragment);
        assertEquals(1, ((ModelFragment) shown(user)).model.getId());
    }

    @Test
    public void premiumStoriesAndBonusesAskAFreeUserToSubscribe() throws Exception {
        // Two activities are opened in one test. In the first, a free user's bonus tap goes to
        // SubscriptionFragment without opening the image viewer; the second checks the same for
        // playing story 4.
        UserActivity free = open("nymf://story/1");
        StoryFragment bonuses = storyPage(free);
        click(bonuses.bonusRecycler, 0);
        assertTrue(shown(free) instanceof SubscriptionFragment);
        assertTrue(bonuses.imageViewer == null);

        UserActivity user = open("nymf://story/4");
        StoryFragment page = storyPage(user);
        tap(page.play);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(user) instanceof SubscriptionFragment);
        // A null next-started intent shows that neither the hint nor the player was launched.
        assertEquals(null, shadowOf(user).getNextStartedActivity());
    }

    /**
     * Builds the given player class directly, with only the storyId extra and without the story
     * page. It returns once the scenes adapter is set, which is where the tests start driving
     * playback.
     */
    static StoryActivity player(Class<? extends StoryActivity> type, int storyId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("storyId", storyId);
        StoryActivity player = Robolectric.buildActivity(type, intent).setup().get();
        await(() -> player.scenesAdapter != null);
        return player;
    }

    /**
     * Rows exist as views only after layout, so the list is measured and laid out at 1080 by 400
     * px first. Only positions whose rows fit in those 400 px get a view holder;
     * findViewHolderForAdapterPosition returns null for the rest.
     */
    private static void click(RecyclerView list, int position) throws Exception {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void thePlayerRunsTheStorysScenesAndActions() throws Exception {
        StoryActivity player = player(StoryActivity.class, 1);
        // 3300 ms of main-looper time runs the player's timed opening up to playState 2, where
        // skip appears. A skip tap then moves it on, here from 2 to 3.
        ShadowLooper.idleMainLooper(3300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, player.playState);
        assertEquals(View.VISIBLE, player.skip.getVisibility());
        tap(player.skip);
        assertEquals(3, player.playState);
        // Held down, the video pauses; let go, it plays on.
        player.touchLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(250);
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        // While the finger is down, getPlayWhenReady is false. The ACTION_UP event at 250 ms sets
        // it true again, with no looper idle needed in between.
        assertTrue(!player.player.getPlayWhenReady());
        player.touchLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 250, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(player.player.getPlayWhenReady());
        tap(player.skip);
        // The main scene's loop: its actions and the scenes it leads to are offered.
        assertEquals(5, player.playState);
        // In state 5 the player sits on scene 11, titled "Scene 1", with one action and one
        // follow-on scene, and its current media URI ends in 11.mp4.
        assertEquals(11, player.scene.getId());
        assertEquals("Scene 1", player.title.getText().toString());
        assertEquals(View.VISIBLE, player.recyclerActions.getVisibility());
        assertEquals(1, player.actionsAdapter.getItemCount());
        assertEquals(1, player.scenesAdapter.getItemCount());
        assertTrue(player.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/videos/11.mp4"));

        // Picking the action moves to state 6 and switches the media item to the 11-1.mp4 clip; a
        // skip returns to state 5.
        click(player.recyclerActions, 0);
        assertEquals(6, player.playState);
        assertTrue(player.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/videos/11-1.mp4"));
        tap(player.skip);
        assertEquals(5, player.playState);

        // The scenes button opens the scene list, and picking its only row moves to scene 12 in
        // state 4.
        tap(player.scenes);
        click(player.recyclerScenes, 0);
        assertEquals(4, player.playState);
        assertEquals(12, player.scene.getId());
    }

    @Test
    public void thePlayersMenuOpensTheSettingsReplaysAndExits() throws Exception {
        StoryActivity player = player(StoryActivity.class, 1);
        // Two skips after the timed opening follow the same path as the previous test, state 2 to
        // 3 to 5, which is where the menu button is visible.
        ShadowLooper.idleMainLooper(3300, java.util.concurrent.TimeUnit.MILLISECONDS);
        tap(player.skip);
        tap(player.skip);
        assertEquals(View.VISIBLE, player.menu.getVisibility());
        tap(player.menu);
        MenuStoryDialog menu = (MenuStoryDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());

        tap(menu.findViewById(R.id.settings));
        SettingsStoryDialog settings = (SettingsStoryDialog) ShadowDialog.getLatestDialog();
        // Applying the list view mode stores scene view mode 2. The one action and one scene
        // counted before now make 2 rows in the actions list, the scenes button hides, and the
        // choice is saved under story_settings in the app's shared preferences.
        settings.viewList.setChecked(true);
        tap(settings.apply);
        assertEquals(2, player.settings.getSceneViewMode());
        // The list mode offers the scene's actions and the scenes it leads to in one list.
        assertEquals(2, player.actionsAdapter.getItemCount());
        assertEquals(View.GONE, player.scenes.getVisibility());
        assertTrue(player.getSharedPreferences("data.com.nymf.android", 0).getString("story_settings", "").contains("2"));

        // The menu dialog still answers after settings closes. Replay dismisses it and restarts
        // the timed opening, which reaches state 2 again after 3300 ms.
        tap(menu.findViewById(R.id.replay));
        assertTrue(!menu.isShowing());
        ShadowLooper.idleMainLooper(3300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, player.playState);

        // Back in the player brings up the menu dialog again, and its exit button finishes the
        // activity.
        player.onBackPressed();
        tap(((MenuStoryDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.exit));
        assertTrue(player.isFinishing());
    }

    @Test
    public void thePlayerLocksPremiumScenesAndClosesWithoutAStory() throws Exception {
        StoryActivity player = player(StoryActivity.class, 1);
        // The player is placed on scene 12 in state 5 by setting its fields directly, and
        // updateAdapters is called before the scene list is opened.
        player.playState = 5;
        player.scene = player.story.getSceneById(12);
        player.updateAdapters();
        tap(player.scenes);
        click(player.recyclerScenes, 0);
        // Scene 3 is premium: a free user stays where he is and is offered the subscription.
        assertEquals(12, player.scene.getId());
        assertEquals(5, player.playState);
        // The subscription offer appears as a Snackbar in the coordinator once the main looper
        // runs; its text view is found by the Material snackbar_text id.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.coordinator.findViewById(R.id.snackbar_text) != null);

        // With no storyId extra, the player finishes itself during setup and shows the open-story
        // error as a toast.
        StoryActivity none = Robolectric.buildActivity(StoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class)).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(none.getString(R.string.text_error_open_story), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHintWalksThroughItsSteps() throws Exception {
        // StoryHintActivity is a StoryActivity subtype, so player can build it and the result is
        // cast back.
        StoryHintActivity hint = (StoryHintActivity) player(StoryHintActivity.class, 1);
        assertEquals(hint.getString(R.string.story_player_hint_1), hint.hintTitle.getText().toString());
        // Each tap on the container moves one step. Step 2 also puts the player in state 5, and in
        // step 3 the continue control stays hidden until 1200 ms of looper time have passed.
        tap(hint.hintContainer);
        assertEquals(hint.getString(R.string.story_player_hint_2), hint.hintTitle.getText().toString());
        assertEquals(5, hint.playState);
        ShadowLooper.idleMainLooper(1200, java.util.concurrent.TimeUnit.MILLISECONDS);
        tap(hint.hintContainer);
        assertEquals(hint.getString(R.string.story_player_hint_3), hint.hintTitle.getText().toString());
        assertEquals(View.GONE, hint.hintContinue.getVisibility());
        ShadowLooper.idleMainLooper(1200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, hint.hintContinue.getVisibility());
        // The last tap starts StoryActivity with the same storyId, 1 here, and finishes the hint.
        tap(hint.hintContainer);
        Intent next = shadowOf(hint).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("storyId", 0));
        assertTrue(hint.isFinishing());
    }

    /**
     * Searches a view tree depth first for a TextView whose text equals the given string;
     * contentEquals compares characters, so styled text matches by content. Because && binds
     * tighter than ||, a child matches either as such a TextView or as a group holding one further
     * down. An empty container or no match returns false.
     */
    public static boolean shows(android.view.ViewGroup container, String text) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())
                    || child instanceof android.view.ViewGroup && shows((android.view.ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withoutTheServerTheStoriesTabHidesItsPagerAndShowsItsEmptyState() throws Exception {
        // With the server stopped before anything opens, every load fails. The tab shows its
        // default empty text with the pager and indicator hidden, and the story page shows the
        // no-internet text with no story set.
        server.stop();
        UserActivity user = open(null);
        user.bottomNavigation.setSelectedItemId(R.id.stories);
        shadowOf(Looper.getMainLooper()).idle();
        StoriesFragment stories = (StoriesFragment) shown(user);
        // The text may sit in a nested layout, so shows searches the tree again on each poll until
        // it appears.
        await(() -> shows(stories.emptyLayout, user.getString(R.string.text_empty_view_default)));
        assertEquals(View.GONE, stories.layoutPager.getVisibility());
        assertEquals(View.GONE, stories.layoutPagerIndicator.getVisibility());

        UserActivity pageUser = open("nymf://story/1");
        StoryFragment page = (StoryFragment) shown(pageUser);
        await(() -> shows(page.coordinator, pageUser.getString(R.string.text_no_internet)));
        assertTrue(page.story == null);

        // The player offers to load the story again.
        StoryActivity player = Robolectric.buildActivity(StoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("storyId", 1)).setup().get();
        await(() -> shows(player.coordinator, player.getString(R.string.text_load_again)));
    }
}
