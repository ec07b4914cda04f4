/*
 * Shows one story's detail screen inside a UserActivity: a sized video header, title, subtitle,
 * start date or label, description, playable scenes, bonus files, models and a shuffled list of
 * other stories. The story either arrives preset through newInstanceWithStory or is fetched by id
 * in onViewCreated, and bindStory then fills the views, requesting the story again when it has no
 * scenes. For stories that start in the future, the play button becomes a calendar reminder:
 * hasReminder looks for an event by a location string built from the story id, and
 * onAdditionalPermissionGranted inserts such an event plus an alert reminder. showScenePreview and
 * showFilePreview open a full-screen image viewer. When the player has been marked prepared, it
 * follows the fragment's pause, resume and destroy callbacks.
 */
package com.zendania.android.ui.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.view.DisplayHelper;
import app.share.IntentHelper;
import app.share.ShareLinks;
import app.share.ViewClickUtils;
import app.prefs.AppPrefs;
import app.prefs.TimePrefs;
import app.ui.BaseFragment;
import app.ui.callbacks2.MultiCallbackHandler;
import app.ui.callbacks2.StoryBackClickListener;
import app.ui.callbacks2.StoryDismissListener;
import app.ui.callbacks2.StoryLoadCallback;
import app.ui.callbacks2.StoryPlaybackCallback;
import app.ui.callbacks2.StorySimilarCallback;
import app.cardeditor.handlers.BackClickListener2;
import tasks.PreviewPageListener;
import imageviewer.ImageViewer;
import runnables.StoryBindRunnable;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.ModelsListAdapter;
import com.zendania.android.adapter.recycler.story.BonusListAdapter;
import com.zendania.android.adapter.recycler.story.SceneListAdapter;
import com.zendania.android.adapter.recycler.story.StoryListAdapter;
import com.zendania.android.model.ModelModel;
import com.zendania.android.model.stories.SceneModel;
import com.zendania.android.model.stories.StoryFileModel;
import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.photoeditor.process.StoryFileDescriptorHooks;
import com.zendania.android.ui.StoryActivity;
import com.zendania.android.ui.StoryHintActivity;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;
import com.zendania.android.ui.view.InformationView;
import com.zendania.android.ui.view.PremiumView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import menu.MenuItemListener;

import com.facebook.drawee.drawable.ScalingUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import drawable.TextDrawable;

import player.PlayerController;

import emptyview.EmptyViewHelper;

/**
 * Every screen element is a public field, so the helper callbacks, listeners and runnables that
 * are built with this fragment can read and update them.
 */
public class StoryFragment extends BaseFragment<UserActivity> {

    // <editor-fold desc="Fields">

    @BindView(R.id.coordinator) public CoordinatorLayout coordinator;
    @BindView(R.id.overflow) public View overflow;
    @BindView(R.id.progress) public ProgressBar progress;
    @BindView(R.id.scroll) public ScrollView scroll;
    @BindView(R.id.video) public StyledPlayerView playerView;
    @BindView(R.id.playerLayout) public View playerLayout;
    @BindView(R.id.volume) public View volume;
    @BindView(R.id.play) public TextView play;
    @BindView(R.id.premiumView) public PremiumView premiumView;
    @BindView(R.id.title) public TextView title;
    /**
     * Bound to the date view, but bindStory puts the story subtitle here; the start date or the
     * story label go to terms instead.
     */
    @BindView(R.id.date) public TextView label;
    @BindView(R.id.terms) public TextView terms;
    @BindView(R.id.description) public TextView description;
    @BindView(R.id.informationView) public InformationView informationView;
    @BindView(R.id.similarTitle) public TextView similarTitle;
    @BindView(R.id.sceneRecycler) public RecyclerView sceneRecycler;
    @BindView(R.id.similarRecycler) public RecyclerView similarRecycler;
    @BindView(R.id.bonusRecycler) public RecyclerView bonusRecycler;
    @BindView(R.id.sceneTitle) public TextView sceneTitle;
    @BindView(R.id.bonusTitle) public TextView bonusTitle;
    @BindView(R.id.modelsRecycler) public RecyclerView modelsRecycler;
    @BindView(R.id.modelsTitle) public TextView modelsTitle;

    /**
     * Created once per fragment and reused as the listener for every overflow popup that
     * onShareClick(View) opens.
     */
    public final MenuItemListener menuListener = new MenuItemListener(this);

    /**
     * Kept across view recreation; bindStory reattaches it when it is non-empty instead of
     * rebuilding and reshuffling the similar list.
     */
    public StoryListAdapter similarAdapter;
    public ModelsListAdapter modelsAdapter;
    /**
     * Set directly by newInstanceWithStory rather than stored in the arguments, so it is null
     * after the system recreates the fragment, and onViewCreated then fetches by id.
     */
    public StoryModel story;
    /**
     * Assigned by showScenePreview from the overlay it inflates, so it points at the views of the
     * most recently opened scene viewer.
     */
    public TextView overlayText;
    public PremiumView overlayPremiumView;
    /**
     * Read from the arguments in onCreateView and UNSET_VALUE (0) when the key is absent; it also
     * forms the calendar event location and is removed from the similar list.
     */
    public int storyId;

    public PlayerController playerController;
    /**
     * Gates onPause and onResume, so the controller is only paused or resumed once it has been
     * marked ready.
     */
    public boolean playerPrepared;
    /**
     * Holds the viewer built by the latest showFilePreview or showScenePreview call.
     */
    public ImageViewer imageViewer;

    public static final int UNSET_VALUE = 0;
    // </editor-fold>

    // <editor-fold desc="Lifecycle">

    public static StoryFragment newInstance(int storyId) {
        StoryFragment storyFragment = new StoryFragment();
        Bundle args = new Bundle();
        // The id travels in the arguments bundle, so it survives fragment recreation, unlike the
        // preset story in newInstanceWithStory.
        args.putInt("storyId", storyId);
        storyFragment.setArguments(args);
        return storyFragment;
    }

    public static StoryFragment newInstanceWithStory(int storyId, @NonNull StoryModel story) {
        StoryFragment storyFragment = new StoryFragment();
        Bundle args = new Bundle();
        args.putInt("storyId", storyId);
        storyFragment.story = story;
        storyFragment.setArguments(args);
        return storyFragment;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Arguments are read before the view exists, so onViewCreated can use storyId; with no
        // bundle the field keeps its previous value.
        if (getArguments() != null)
            storyId = getArguments().getInt("storyId", UNSET_VALUE);
        return layoutInflater.inflate(R.layout.fragment_story, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        try {
            // Cleared before release, so a later onPause or onResume can't call into a released
            // controller; failures while releasing are ignored so the superclass call still runs.
            playerPrepared = false;
            if (playerController != null) {
                playerController.release();
                playerController = null;
            }
        } catch (Exception ignore) {
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Only a prepared player is paused, and any exception is swallowed so the lifecycle
            // continues.
            if (playerPrepared)
                playerController.pause();
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Only a prepared player is resumed; errors are swallowed as in onPause.
            if (playerPrepared)
                playerController.resume();
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        final FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
        final int storyId = this.storyId;
        // Logs story_show with the id on every view creation, including after recreation.
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putInt("story_id", storyId);
            firebaseAnalytics.logEvent("story_show", params);
        }

        // A preset story binds at once; otherwise the story is requested by id with the progress
        // view shown, the scroll view is revealed once loaded, and the result goes to a
        // StoryPlaybackCallback built with this fragment.
        if (story != null)
            bindStory(story);
        else
            DisplayHelper.storiesRequestFor(storyId)
                    .setProgressView(progress)
                    .addViewCallback(scroll, new param.ShowWhenLoaded())
                    .execute(new StoryPlaybackCallback(this, StoryModel.class));

    }
    // </editor-fold>

    // <editor-fold desc="Logic">

    @Override
    public final ViewGroup getEmptyViewContainer() {
        // Error states are placed over the coordinator.
        return coordinator;
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createEmptyState() {
        // Load failures show the backstage error text.
        EmptyViewHelper.EmptyViewState state = new EmptyViewHelper.EmptyViewState(getString(R.string.text_error_load_backstage));
        return state;
    }

    /**
     * Reports whether a calendar event for this story exists; it needs both calendar permissions,
     * and a missing permission, a null cursor, zero rows or any exception all give false.
     */
    public final boolean hasReminder() {
        try {
            boolean permissionGranted =
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;

            if (!permissionGranted)
                return false;

            final ContentResolver cr = activity.getContentResolver();
            final Uri eventsUri = Uri.parse("content://com.android.calendar/events");

            final String[] projection = new String[]{"eventLocation", CalendarContract.Events.DTSTART, CalendarContract.Events.TITLE};

            // The window runs from one day before the story start to one day after, with both ends
            // exclusive: for a story at noon on the 10th, events starting after noon on the 9th
            // and before noon on the 11th match.
            Calendar from = Calendar.getInstance();
            from.setTimeInMillis(story.getDate() * 1000L);
            from.add(Calendar.DATE, -1);
            Calendar to = Calendar.getInstance();
            to.setTimeInMillis(from.getTimeInMillis());
            to.add(Calendar.DATE, 2);

            // Matches the location text that onAdditionalPermissionGranted writes, so events
            // stored there for the same id are found; storyId is an int, so the quoted literal
            // holds only digits.
            final String selection = CalendarContract.Events.EVENT_LOCATION + " = '" + "NYMF Story " + storyId + "' "
                    + "AND " + CalendarContract.Events.DTSTART + " > " + from.getTimeInMillis()
                    + " AND " + CalendarContract.Events.DTSTART + " < " + to.getTimeInMillis();

            Cursor cursor = cr.query(
                    eventsUri,
                    projection,
                    selection,
                    null,
                    null
            );
            if (cursor == null)
                return false;
            // Only the row count matters, and the cursor is closed on both branches.
            int count = cursor.getCount();
            if (count == 0) {
                cursor.close();
                return false;
            }
            cursor.close();
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Creates a 15-minute event at the story start in calendar id 1, then a one-minute alert
     * reminder on it, and switches the play button to its turned-on state; any failure, including
     * a null insert result, lands in the catch and shows the failure toast.
     */
    @Override
    public final void onAdditionalPermissionGranted() {
        String title = getString(R.string.story_reminder_title);
        String text = getString(R.string.story_reminder_text);

        try {
            // Story dates are in seconds, hence the factor of 1000.
            final Date date = new Date(story.getDate() * 1000L);

            Calendar from = Calendar.getInstance();
            from.setTime(date);
            // Setting the zone after the time keeps the same instant, so startTime is the story
            // instant in milliseconds.
            from.setTimeZone(TimeZone.getDefault());
            long startTime = from.getTimeInMillis();

            Calendar to = Calendar.getInstance();
            to.setTime(date);
            to.setTimeZone(TimeZone.getDefault());
            // The end is the start plus 15 minutes: a story at 18:00 gives an event from 18:00 to
            // 18:15.
            to.add(Calendar.MINUTE, 15);
            long endTime = to.getTimeInMillis();

            ContentValues cv = new ContentValues();
            cv.put(CalendarContract.Events.CALENDAR_ID, 1);
            // The same location string that hasReminder queries, so the next bind finds this event
            // and shows the button as already set.
            cv.put("eventLocation", "NYMF Story " + storyId);
            cv.put(CalendarContract.Events.TITLE, title);
            cv.put(CalendarContract.Events.DESCRIPTION, text);
            cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getTimeZone("UTC").getID());
            cv.put(CalendarContract.Events.DTSTART, startTime);
            cv.put(CalendarContract.Events.DTEND, endTime);
            cv.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
            cv.put(CalendarContract.Events.HAS_ALARM, 1);

            ContentResolver cr = activity.getContentResolver();
            Uri uri = cr.insert(Uri.parse("content://com.android.calendar/events"), cv);

            // The new event's id is the last segment of the returned row URI, and it links the
            // reminder to that event.
            long eventId = Long.parseLong(uri.getLastPathSegment());

            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventId);
            // The alert fires one minute before the event start.
            values.put(CalendarContract.Reminders.MINUTES, 1);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            cr.insert(Uri.parse("content://com.android.calendar/reminders"), values);

            Toast.makeText(activity, R.string.reminder_created, Toast.LENGTH_LONG).show();
            // The same disabled, dimmed state that bindStory applies when hasReminder finds an
            // event.
            play.setText(R.string.story_remind_turned);
            play.setAlpha(0.6F);
            play.setEnabled(false);
            play.setSelected(false);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.reminder_not_created, Toast.LENGTH_LONG).show();
        }
    }

    public final void showModels(List<ModelModel> models) {
        // Hides the models section for null or empty input; otherwise each call builds a fresh
        // adapter for the given list.
        if (models == null || models.isEmpty()) {
            modelsTitle.setVisibility(View.GONE);
            modelsRecycler.setVisibility(View.GONE);
        } else {
            modelsTitle.setVisibility(View.VISIBLE);
            modelsRecycler.setVisibility(View.VISIBLE);
            modelsAdapter = new ModelsListAdapter(activity);
            modelsAdapter.setItems(models);
            modelsRecycler.setAdapter(modelsAdapter);
        }
    }

    public final void showSimilarStories(List<StoryModel> stories) {
        if (stories == null || stories.isEmpty()) {
            similarTitle.setVisibility(View.GONE);
            similarRecycler.setVisibility(View.GONE);
        } else {
            // Copied so that removing the current story and shuffling leave the caller's list,
            // such as the subscription helper's, untouched.
            final List<StoryModel> storyModels = new ArrayList<>(stories);
            // Only the first entry with the current id is removed before the loop stops: ids [5,
            // 7, 9] with storyId 7 leave [5, 9].
            for (int i = 0; i < storyModels.size(); i++) {
                if (storyModels.get(i).getId() == storyId) {
                    storyModels.remove(i);
                    break;
                }
            }
            // If the current story was the only entry, the section is hidden.
            if (storyModels.isEmpty()) {
                similarTitle.setVisibility(View.GONE);
                similarRecycler.setVisibility(View.GONE);
            } else {
                // The order is randomised on every call, so a rebuilt list differs between binds.
                Collections.shuffle(storyModels);
                similarAdapter = new StoryListAdapter(activity);
                similarAdapter.setItems(storyModels);
                similarRecycler.setAdapter(similarAdapter);

                similarTitle.setVisibility(View.VISIBLE);
                similarRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showFilePreview(StoryFileModel file) {
        // Opens a full-screen viewer holding only this one file, captioned with its name; the
        // status bar turns black, and its previous color goes to the dismiss listener. Any
        // exception is swallowed and no viewer opens.
        try {
            View overlay = LayoutInflater.from(activity)
                    .inflate(R.layout.view_overlay_imageviewer_scenes, coordinator, false);


            TextView textView = overlay.findViewById(R.id.text);
            textView.setText(file.getName());

            // Drawn in place of the image when loading fails, as centred white 16sp text.
            TextDrawable textOverlayDrawable = new TextDrawable(activity);
            textOverlayDrawable.setText(getString(R.string.text_error_download_photo));
            textOverlayDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);
            textOverlayDrawable.setTextColor(ColorStateList.valueOf(Color.WHITE));
            textOverlayDrawable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            final Resources resources = activity.getResources();
            GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .setProgressBarImage(ContextCompat.getDrawable(activity, R.drawable.fresco_progress_bar), ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setFailureImage(textOverlayDrawable, ScalingUtils.ScaleType.CENTER_INSIDE);

            // Read before recoloring, so the original color, not black, is passed on.
            final int initialStatusColor = activity.getWindow().getStatusBarColor();
            activity.getWindow().setStatusBarColor(Color.BLACK);
            final List<StoryFileModel> filtered = new ArrayList<>();
            filtered.add(file);
            imageViewer = new ImageViewer.Builder<>(activity, filtered)
                    .withDescriptorHooks(new StoryFileDescriptorHooks())
                    .setOverlayView(overlay)
                    .setHideStatusBar(true)
                    .applyWindowFlags()
                    .setZoomingAllowed(true)
                    .setHierarchy(hierarchyBuilder)
                    .setStatusBarAction(new StoryDismissListener(this, initialStatusColor))
                    .build();

            // The overlay is inflated apart from the fragment layout, so its back button gets a
            // listener here.
            ViewClickUtils.setClickListeners(new StoryBackClickListener(this), overlay.findViewById(R.id.back));
        } catch (Exception ignore) {
        }
    }

    /**
     * scenePosition indexes the playable scenes of the story for the caption and is also the pager start
     * position. An out-of-range value throws, is swallowed, and no preview opens.
     */
    public final void showScenePreview(int scenePosition) {
        try {
            View overlay = LayoutInflater.from(activity)
                    .inflate(R.layout.view_overlay_imageviewer_scenes, coordinator, false);

            // Stored in public fields so the page-change listener, which is built with this
            // fragment, can reach the current overlay views.
            overlayText = overlay.findViewById(R.id.text);
            overlayPremiumView = overlay.findViewById(R.id.premiumViewScene);

            // Both the caption and the pager use filterPlayableScenes, so scenePosition names the
            // same scene in each and in the scene list adapter.
            overlayText.setText(SceneModel.filterPlayableScenes(story).get(scenePosition).getDescription());

            TextDrawable textOverlayDrawable = new TextDrawable(activity);
            textOverlayDrawable.setText(getString(R.string.text_error_download_photo));
            textOverlayDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);
            textOverlayDrawable.setTextColor(ColorStateList.valueOf(Color.WHITE));
            textOverlayDrawable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            final Resources resources = activity.getResources();
            GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .setProgressBarImage(ContextCompat.getDrawable(activity, R.drawable.fresco_progress_bar), ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setFailureImage(textOverlayDrawable, ScalingUtils.ScaleType.CENTER_INSIDE);

            final int initialStatusColor = activity.getWindow().getStatusBarColor();
            activity.getWindow().setStatusBarColor(Color.BLACK);
            final ImageViewer.Builder<SceneModel> scenesImageViewerBuilder = new ImageViewer.Builder<>(activity, SceneModel.filterPlayableScenes(story));

            // Pages are spaced by the size_8 dimension and start at scenePosition; the preview
            // click is logged only after build succeeds.
            scenesImageViewerBuilder.withDescriptorHooks(new MultiCallbackHandler())
                    .setOverlayView(overlay)
                    .setHideStatusBar(true)
                    .applyWindowFlags()
                    .setZoomingAllowed(true)
                    .setStartPosition(scenePosition)
                    .setHierarchy(hierarchyBuilder)
                    .setPageMargin(activity.getResources().getDimensionPixelOffset(R.dimen.size_8))
                    .setImageChangeListener(new PreviewPageListener(this))
                    .setStatusBarAction(new StoryDismissListener(this, initialStatusColor));

            imageViewer = scenesImageViewerBuilder.build();
            ViewClickUtils.setClickListeners(new BackClickListener2(this, 1), overlay.findViewById(R.id.back));
            FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("story_scene_preview_click", null);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Fills every section from story; bindScenes and bindBonuses read the story field rather than
     * this parameter, so the two should refer to the same model.
     */
    public final void bindStory(@NonNull StoryModel story) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
        // The header height is the width divided by 0.75 plus the status bar: a 1080 px wide
        // screen with a 63 px status bar gives 1440 + 63 = 1503 px.
        int screenHeight = (int) (IntentHelper.getScreenWidth(activity) / 0.75F);
        int statusBarHeight = IntentHelper.getStatusBarHeight(activity);
        params.height = screenHeight + statusBarHeight;
        playerView.setLayoutParams(params);
        // Posted to the view's queue, so the runnable runs after this method returns, with the new
        // layout params already set.
        playerView.post(new StoryBindRunnable(this, story));

        // The selected state marks pro stories; the future-date branch below may override it.
        play.setSelected(story.isPro());
        title.setText(story.getName().trim());

        premiumView.setCustomStory(story);

        if (story.getSubtitle() == null || story.getSubtitle().trim().isEmpty())
            label.setVisibility(View.GONE);
        else {
            label.setText(story.getSubtitle().trim());
            label.setVisibility(View.VISIBLE);
        }

        // Both sides are in seconds; a start that is still ahead turns terms into the formatted
        // start date and play into a reminder button.
        if (story.getDate() > (System.currentTimeMillis() / 1000)) {
            terms.setText(DateUtils.formatDateTime(activity, story.getDate() * 1000L, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));

            try {
                // Reminders are only offered for stories starting within two years
                long seconds = story.getDate() - System.currentTimeMillis() / 1000;
                // Two years is 63,072,000 seconds, which fits in an int; starts farther off leave
                // play disabled and dimmed to 0.5.
                if (seconds > 60 * 60 * 24 * 365 * 2) {
                    play.setEnabled(false);
                    play.setAlpha(0.5F);
                } else {
                    play.setScaleX(0.85F);
                    play.setScaleY(0.8F);
                    play.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reminder, 0, 0, 0);
                    // hasReminder runs a calendar query on this thread and returns false without
                    // both permissions, so the button then offers to set a reminder.
                    if (hasReminder()) {
                        play.setText(R.string.story_remind_turned);
                        play.setAlpha(0.6F);
                        play.setEnabled(false);
                        play.setSelected(false);
                    } else {
                        play.setText(R.string.story_remind_me);
                        play.setSelected(true);
                    }
                }
            } catch (Exception e) {
                // Any failure while setting up the reminder button leaves it disabled and dimmed.
                play.setEnabled(false);
                play.setAlpha(0.5F);
            }
        } else if (story.getLabel() == null || story.getLabel().trim().isEmpty())
            terms.setVisibility(View.GONE);
        else {
            // Stories already started show their label in terms when it has non-blank text.
            terms.setText(story.getLabel().trim());
            terms.setVisibility(View.VISIBLE);
        }

        // A null or blank description falls back to the placeholder text.
        if (story.getDescription() == null || story.getDescription().trim().isEmpty())
            description.setText(R.string.post_empty_description);
        else
            description.setText(story.getDescription().trim());

        // A story without a scene list is requested again by id, with a StoryLoadCallback built
        // with this fragment; scenes and bonuses are bound only when the list exists.
        if (story.getScenes() == null) {
            DisplayHelper.storiesRequestFor(storyId).execute(new StoryLoadCallback(this, StoryModel.class));
        } else {
            bindScenes();
            bindBonuses();
        }

        // An adapter that survives from an earlier view is reattached as is, so the list is
        // neither fetched again nor reshuffled. Otherwise the stories the tab has loaded come from
        // the subscription helper, or else a request for active stories.
        if (similarAdapter == null || similarAdapter.isEmpty()) {
            if (activity.getSubscriptionHelper().hasStories())
                showSimilarStories(activity.getSubscriptionHelper().getStories());
            else {
                DisplayHelper.storiesRequest("active")
                        .execute(new StorySimilarCallback(this, StoryModel.class));
            }
        } else {
            similarTitle.setVisibility(View.VISIBLE);
            similarRecycler.setVisibility(View.VISIBLE);
            similarRecycler.setAdapter(similarAdapter);
        }
        // The information view receives the whole story and has its bottom spacer hidden here.
        informationView.setData(story);
        informationView.setBottomSpaceVisible(false);
    }

    public final void bindScenes() {
        // Visibility depends on the raw scene list, while the adapter gets only the playable
        // scenes, whose positions match the ones showScenePreview takes.
        if (story == null || story.getScenes() == null || story.getScenes().isEmpty()) {
            sceneRecycler.setVisibility(View.GONE);
            sceneTitle.setVisibility(View.GONE);
        } else {
            final SceneListAdapter sceneAdapter = new SceneListAdapter(activity, this);
            sceneAdapter.setItems(SceneModel.filterPlayableScenes(story));
            sceneRecycler.setAdapter(sceneAdapter);

            sceneRecycler.setVisibility(View.VISIBLE);
            sceneTitle.setVisibility(View.VISIBLE);
        }
    }

    public final void bindBonuses() {
        // Hides the bonus section when the story or its file list is null or empty; otherwise the
        // files are listed unfiltered, in stored order.
        if (story == null || story.getFiles() == null || story.getFiles().isEmpty()) {
            bonusRecycler.setVisibility(View.GONE);
            bonusTitle.setVisibility(View.GONE);
        } else {
            final BonusListAdapter bonusAdapter = new BonusListAdapter(activity, this);
            bonusAdapter.setItems(story.getFiles());
            bonusRecycler.setAdapter(bonusAdapter);

            bonusRecycler.setVisibility(View.VISIBLE);
            bonusTitle.setVisibility(View.VISIBLE);
        }
    }
    // </editor-fold>

    // <editor-fold desc="Handlers">

    @OnClick(R.id.play)
    @SuppressWarnings("unused")
    public void onButtonClick() {
        // Four outcomes in priority order: a future start handles the reminder, a pro story for a
        // non-pro user opens the subscription screen, the first play shows the hint, and later
        // plays open the story player.
        if (story.getDate() > (System.currentTimeMillis() / 1000)) {
            boolean permissionGranted =
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;

            // With both calendar permissions the reminder is created at once; otherwise both are
            // requested with request code 23.
            if (permissionGranted)
                onAdditionalPermissionGranted();
            else
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 23);

            FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("story_reminder_click", null);
            }
            // Returns early so the reminder path logs only its own event and not the impression
            // click below.
            return;
        } else if (story.isPro() && !AppPrefs.isPro(activity)) {
            activity.replaceFragment(SubscriptionFragment.create(activity, "story"));
        } else if (!TimePrefs.hasTimestamp(activity, "15EVENT_STORY_HINT_SHOWED")) {
            StoryHintActivity.show(activity, storyId);
            TimePrefs.saveTimestamp(activity, "15EVENT_STORY_HINT_SHOWED");
        } else
            StoryActivity.show(activity, storyId);

        // Logged for the subscription, hint and player branches alike.
        FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("story_menu_impression_click", null);
        }
    }

    @OnClick(R.id.back)
    @SuppressWarnings("unused")
    public void onBackClick() {
        FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("story_back_click", null);
        }

        // Navigation back is left to the activity after the click is logged.
        activity.onBackPressed();
    }

    @OnClick(R.id.overflow)
    @SuppressWarnings("unused")
    public void onShareClick(View view) {
        // A new popup is built on each tap, anchored to the tapped view and sharing the single
        // menuListener.
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.inflate(R.menu.menu_post);

        popupMenu.setOnMenuItemClickListener(menuListener);
        popupMenu.show();
    }

    @OnClick(R.id.share)
    @SuppressWarnings("unused")
    public void onShareClick() {
        FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("story_menu_share_click", null);
        }
        // After logging, the current story is handed to ShareLinks for sharing.
        ShareLinks.shareStory(activity, story, 0);
    }
    // </editor-fold>
}
