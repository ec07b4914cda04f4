/*
 * Shows the page of one photo and runs the actions on it. The photo comes from the fragment
 * arguments, or is loaded by `photoId` when the arguments hold none. `bindPhoto` fills the texts,
 * the scratch-card lock, the image controller and the requests for similar photos, models and
 * posts; the related lists then come in through callbacks. Save and share set `pendingActionId`
 * and go through `performPendingAction` to `fetchPhoto`. `fetchPhoto` copies the encoded full-size
 * image into a cache file on the single-thread `executor`. It then returns to the main thread
 * through `handler` in `onPhotoFetched`, which hands the action back to `executor`.
 * `onDestroyView` drops posted work, and `onDestroy` shuts down the executor and releases the
 * sound pool.
 */
package com.zendania.android.ui.fragment;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.AppPrefs;
import app.ui.BaseFragment;
import app.ui.callbacks2.PhotoEraseTouchListener;
import app.ui.callbacks2.PhotoImageLoadListener;
import app.ui.callbacks2.PhotoLayoutRunnable;
import app.ui.callbacks2.PhotoModelsCallback;
import app.ui.callbacks2.PhotoPlaybackCallback;
import app.ui.callbacks2.PhotoPostsCallback;
import app.ui.callbacks2.PhotoSaveTask;
import app.ui.callbacks2.PhotoScrollTouchListener;
import app.ui.callbacks2.PhotoSimilarCallback;
import app.ui.callbacks2.PhotoZoomTouchListener;
import app.ui.callbacks2.PremiumViewListener;
import app.view.DisplayHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.ModelsListAdapter;
import com.zendania.android.adapter.recycler.PhotoSimilarAdapter;
import com.zendania.android.adapter.recycler.PostsListAdapter;
import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;
import com.zendania.android.model.ModelModel;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.model.PostModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.VRActivity;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;
import com.zendania.android.ui.view.InformationView;
import com.zendania.android.ui.view.LockableScrollView;
import com.zendania.android.ui.view.PremiumView;

import net.rentarex.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import events.FullScreenEvent;

import org.greenrobot.eventbus.EventBus;

import scratch.EraseListener;

/**
 * The page of one photo inside the photo pager: the image (a pro photo is under a scratch card
 * for free users, who may scratch it a few times), its texts and information, favourite, save to
 * the gallery, share, the VR and card-template buttons, and similar photos, models and backstage
 * posts.
 */
public class PhotoFragment extends BaseFragment<UserActivity> {

    /**
     * Scratch strokes a free user may make on a pro photo before the subscription screen opens.
     */
    public static final int ERASE_LIMIT = 3;

    @BindView(R.id.coordinator) public CoordinatorLayout coordinator;
    @BindView(R.id.scroll) public LockableScrollView scroll;
    @BindView(R.id.image) public SimpleDraweeView image;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.description) public TextView description;
    @BindView(R.id.favorite) public TextView favorite;
    @BindView(R.id.date) public TextView date;
    @BindView(R.id.series) public View series;
    @BindView(R.id.zoom) public ImageButton zoom;
    @BindView(R.id.premiumView) public PremiumView premiumView;
    @BindView(R.id.scratchCard) public ScratchCardLayout scratchCard;
    @BindView(R.id.imageLayout) public View imageLayout;
    @BindView(R.id.animationView) public LottieAnimationView animationView;
    @BindView(R.id.imageLockLayout) public FrameLayout imageLockLayout;
    @BindView(R.id.progress) public ProgressBar progress;
    @BindView(R.id.infoLayout) public View infoLayout;
    @BindView(R.id.infoTemplateLayout) public View infoTemplateLayout;
    @BindView(R.id.infoDownloadLayout) public View infoDownloadLayout;
    @BindView(R.id.infoVrLayout) public View infoVrLayout;
    @BindView(R.id.infoVrImage) public SimpleDraweeView infoVrImage;
    @BindView(R.id.infoDownloadImage) public SimpleDraweeView infoDownloadImage;
    @BindView(R.id.similarTitle) public TextView similarTitle;
    @BindView(R.id.similarRecycler) public RecyclerView similarRecycler;
    @BindView(R.id.modelsTitle) public TextView modelsTitle;
    @BindView(R.id.modelsRecycler) public RecyclerView modelsRecycler;
    @BindView(R.id.backstageTitle) public TextView backstageTitle;
    @BindView(R.id.backstageRecycler) public RecyclerView backstageRecycler;
    @BindView(R.id.informationView) public InformationView informationView;

    public PhotoModel photo;
    public int photoId;
    public boolean isPremium;
    /**
     * The action (R.id.save or R.id.share) that waits for the photo file.
     */
    public int pendingActionId;
    /**
     * True while a free user may scratch the cover of a pro photo.
     */
    public boolean scratchEnabled;
    /**
     * A per-instance copy of the limit, compared strictly in `onErase`. With 3, strokes 1 to 3 do
     * nothing and stroke 4 locks the card.
     */
    public int eraseLimit = ERASE_LIMIT;
    public PhotoSimilarAdapter similarAdapter;
    public ModelsListAdapter modelsAdapter;
    public PostsListAdapter postsAdapter;
    /**
     * The photo file fetched for the pending action.
     */
    public FetchResult fetchResult;
    /**
     * Bound to the main looper, so results from `executor` and from the Fresco subscriber touch
     * views on the UI thread. Its queue is emptied in `onDestroyView`.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so the fetch callback and the save or share action it starts run one
     * after another, never at the same time. It is shut down in `onDestroy`.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Created on the first `playSubscribeSound` call and released in `onDestroy`. `soundId` is the
     * id its `load` returned.
     */
    public SoundPool soundPool;
    public int soundId;

    /**
     * Counts the scratch strokes; past the limit a free user's further touches open the
     * subscription screen.
     */
    public final EraseListener scratchListener = new EraseListener() {
        @Override
        public void onEraseStart() {
        }

        @Override
        public void onErase(int countUsedErase) {
            // Checks the pro state live through `AppPrefs` rather than the `isPremium` snapshot,
            // so a purchase made since the page opened stops the lock.
            if (countUsedErase > eraseLimit && !AppPrefs.isPro(activity)) {
                scratchCard.setScratchEnabled(false);
                scratchCard.setOnTouchListener(new PhotoEraseTouchListener(PhotoFragment.this));
                // Scrolling of the page is turned back on once scratching is off.
                scroll.setScrollingEnabled(true);
            }
        }

        @Override
        public void onEraseEnd() {
        }
    };

    /**
     * A photo file in the app's cache.
     */
    public static final class FetchResult {
        /**
         * `fetchPhoto` compares this file with the path it wants, to decide whether it can reuse
         * the earlier fetch.
         */
        public final File file;

        public FetchResult(File file) {
            this.file = file;
        }
    }

    /**
     * Puts both the id and the serialized photo into the arguments; `onCreateView` reads both
     * back.
     */
    public static PhotoFragment newInstance(@NonNull PhotoModel photo) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("photoId", photo.getId());
        bundle.putSerializable(PhotoModel.class.getName(), photo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a view with a short fade in.
     */
    public static void showView(View view) {
        // An already visible view is left alone, so calling this again does not flash it back to
        // alpha 0.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setAlpha(0F);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1F).setDuration(300L).start();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `photoId` is always taken from the arguments (0 when absent). The photo is read only
        // when the field is still null, so a photo already bound to this instance is kept.
        if (getArguments() != null) {
            photoId = getArguments().getInt("photoId", 0);
            if (photo == null) {
                photo = (PhotoModel) getArguments().getSerializable(PhotoModel.class.getName());
            }
        }
        return inflater.inflate(R.layout.fragment_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pro state is read once per view; `isLocked` and every URL choice below use this
        // snapshot.
        isPremium = AppPrefs.isPro(activity);

        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("photo_id", photoId);
            analytics.logEvent("photo_show", bundle);
        }

        animationView.setOnTouchListener(new PhotoZoomTouchListener(this));
        premiumView.setLabelLickListener(new PremiumViewListener(this));

        // Without a photo in the arguments, it is requested from the API by `photoId`, with the
        // progress bar tied to the request.
        if (photo != null) {
            bindPhoto(photo);
        } else {
            ApiClient.get("photos", photoId)
                    .setProgressView(progress)
                    .execute(new PhotoPlaybackCallback(this, PhotoModel.class));
        }
    }

    @Override
    public void onDestroyView() {
        // Drops posted fetch results and share intents, so none of them runs against a destroyed
        // view. The posted code also checks `viewReady`.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Queued tasks may still finish, but no new ones are accepted.
        executor.shutdown();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    public ViewGroup getEmptyViewContainer() {
        return coordinator;
    }

    @Override
    public void onStoragePermissionGranted() {
        // Reached through the save path: once the permission is granted, the file is fetched and
        // `PhotoSaveTask` runs on it.
        fetchPhoto(new PhotoSaveTask(this));
    }

    /**
     * Needs a non-null `photo`. It is true only for a pro photo seen by a user who was not pro
     * when the view was created.
     */
    public final boolean isLocked() {
        return photo.isPro() && !isPremium;
    }

    public final void bindPhoto(@NonNull PhotoModel photo) {
        this.photo = photo;
        // Keeps `photoId` in step with a photo bound later, for example one loaded by id.
        photoId = photo.getId();

        // Setting the ratio before the image loads lets the layout reserve the right height.
        image.setAspectRatio(photo.getProportion());
        title.setText(photo.getTitle() != null ? photo.getTitle().trim() : "");
        if (photo.getDescription() == null || photo.getDescription().trim().isEmpty()) {
            description.setText(R.string.post_empty_description);
        } else {
            description.setText(photo.getDescription().trim());
        }
        // Photo dates are in seconds.
        date.setText(DateUtils.formatDateTime(activity, photo.getDate() * 1000L, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        // The heart state reflects whether this id is in the stored favourites list.
        favorite.setSelected(AppPrefs.getFavorites(activity).contains(photo.getId()));
        // Shown only for a non-zero series id, the same test `onSeriesClick` uses.
        series.setVisibility(photo.getSeriesId() != 0 ? View.VISIBLE : View.GONE);
        premiumView.setVisibility(photo.isPro() ? View.VISIBLE : View.GONE);

        // A free user's pro photo lies under a scratch card: its blurred copy, which he may
        // scratch away a few times.
        scratchEnabled = isLocked();
        // The lock layout is always shown; tapping it opens the subscription only while `isLocked`
        // is true.
        imageLockLayout.setVisibility(View.VISIBLE);
        scratchCard.setScratchEnabled(scratchEnabled);
        if (scratchEnabled) {
            scratchCard.setOnTouchListener(new PhotoScrollTouchListener(this));
            animationView.setVisibility(View.VISIBLE);
            // Posted so that the runnable runs after the animation view has been laid out.
            animationView.post(new PhotoLayoutRunnable(this));
        } else {
            animationView.setVisibility(View.GONE);
        }
        // The details URL depends on `isPremium`. Passing the old controller lets Fresco reuse it
        // instead of building a new one.
        image.setController(Fresco.newDraweeControllerBuilder()
                .setUri(photo.getDetailsUrl(isPremium, activity.imageDisplayParameters))
                .setControllerListener(new PhotoImageLoadListener(this))
                .setOldController(image.getController())
                .build());

        // The same preview feeds both thumbnails, but only one layout shows: VR for 360 photos,
        // download otherwise.
        String preview = photo.getPreviewUrl(isPremium, activity.imageDisplayParameters);
        infoVrLayout.setVisibility(photo.isVr() ? View.VISIBLE : View.GONE);
        infoDownloadLayout.setVisibility(photo.isVr() ? View.GONE : View.VISIBLE);
        infoVrImage.setImageURI(preview);
        infoDownloadImage.setImageURI(preview);
        informationView.setData(photo);

        // A non-empty adapter kept from an earlier view is reattached instead of being requested
        // again. Otherwise the similar photos are loaded.
        if (similarAdapter == null || similarAdapter.isEmpty()) {
            DisplayHelper.photosRequest(null).execute(new PhotoSimilarCallback(this, PhotoModel.class));
        } else {
            similarRecycler.setAdapter(similarAdapter);
            showView(similarTitle);
            showView(similarRecycler);
        }
        // Models are requested only when the photo lists model ids; with none, their section is
        // hidden at once.
        if (photo.getModelIds() != null && !photo.getModelIds().isEmpty()) {
            DisplayHelper.modelIdsRequest(photo.getModelIds()).execute(new PhotoModelsCallback(this, ModelModel.class));
        } else {
            modelsTitle.setVisibility(View.GONE);
            modelsRecycler.setVisibility(View.GONE);
        }
        // The backstage posts follow the same rule with the post ids.
        if (photo.getPostIds() != null && !photo.getPostIds().isEmpty()) {
            DisplayHelper.postIdsRequest(photo.getPostIds()).execute(new PhotoPostsCallback(this, PostModel.class));
        } else {
            backstageTitle.setVisibility(View.GONE);
            backstageRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to the adapter's limit of other photos of this photo's category, in random order.
     */
    public final void showSimilar(List<PhotoModel> photos) {
        // Drops the photo itself and any photo of another category; a null list counts as empty.
        // Needs `photo` to be set.
        List<PhotoModel> similar = new ArrayList<>();
        if (photos != null) {
            for (PhotoModel item : photos) {
                if (item.getId() != photo.getId() && item.getCategoryId() == photo.getCategoryId()) {
                    similar.add(item);
                }
            }
        }
        if (similar.isEmpty()) {
            similarTitle.setVisibility(View.GONE);
            similarRecycler.setVisibility(View.GONE);
            return;
        }
        // Shuffled on each load, so the similar row order changes between loads.
        Collections.shuffle(similar);
        // The new adapter is stored, so a later `bindPhoto` can reattach it without another
        // request.
        similarAdapter = new PhotoSimilarAdapter(activity);
        similarAdapter.setItems(similar);
        similarRecycler.setAdapter(similarAdapter);
        showView(similarTitle);
        showView(similarRecycler);
    }

    public final void showModels(List<ModelModel> models) {
        // A null or empty list hides the models section.
        if (models == null || models.isEmpty()) {
            modelsTitle.setVisibility(View.GONE);
            modelsRecycler.setVisibility(View.GONE);
            return;
        }
        modelsAdapter = new ModelsListAdapter(activity);
        modelsAdapter.setItems(models);
        modelsRecycler.setAdapter(modelsAdapter);
        showView(modelsTitle);
        showView(modelsRecycler);
    }

    /**
     * Fetches the photo file (the full-size image this user may have) into the cache, then runs the
     * action on a background thread; a failed fetch shows the not-saved message.
     */
    public final void fetchPhoto(final Runnable action) {
        // With no photo bound there is nothing to fetch, and the action never runs.
        if (photo == null) {
            return;
        }
        // The cache path depends only on the id. For example, id 42 gives
        // `cacheDir/photos/photo_42.jpg`.
        final File file = new File(new File(activity.getCacheDir(), "photos"), "photo_" + photo.getId() + ".jpg");
        // Reuses the earlier file only if it is the same path and still on disk. The action then
        // goes straight to `executor` with no network work.
        if (fetchResult != null && fetchResult.file.equals(file) && file.exists()) {
            executor.execute(action);
            return;
        }
        // The progress bar is hidden again by `onPhotoFetched` or `finishActivity`.
        progress.setVisibility(View.VISIBLE);
        // As with the details image, the pro state decides which full-size URL is fetched.
        ImageRequest request = ImageRequest.fromUri(photo.getFullSizeUrl(isPremium, activity.imageDisplayParameters));
        // `fetchEncodedImage` yields the encoded bytes rather than a decoded bitmap, so the file
        // holds the image data as downloaded.
        DataSource<CloseableReference<PooledByteBuffer>> dataSource =
                ImagePipelineFactory.getInstance().getImagePipeline().fetchEncodedImage(request, this);
        // The second argument makes the subscriber's callbacks run on `executor`, off the main
        // thread.
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> source) {
                // Intermediate results are ignored; only the final one is written.
                if (!source.isFinished()) {
                    return;
                }
                CloseableReference<PooledByteBuffer> result = source.getResult();
                boolean written = false;
                // A null final result leaves `written` false, which leads to the same not-saved
                // path as a failure.
                if (result != null) {
                    // Try-with-resources closes both streams even when the copy fails.
                    try (InputStream in = new PooledByteBufferInputStream(result.get());
                         OutputStream out = openFile(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        written = true;
                    } catch (IOException e) {
                        // A partly written file is deleted, so the `file.exists()` check in the
                        // reuse test never picks it up.
                        file.delete();
                    } finally {
                        // The pooled reference is closed whether the copy worked or not, which
                        // returns its buffer to Fresco's pool.
                        CloseableReference.closeSafely(result);
                    }
                }
                // Copied into an effectively final local so the lambda can capture it.
                final boolean done = written;
                handler.post(() -> onPhotoFetched(done ? file : null, action));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> source) {
                // A failed fetch reaches `onPhotoFetched` with a null file, like an unwritten one.
                handler.post(() -> onPhotoFetched(null, action));
            }
        }, executor);
    }

    /**
     * Creates the missing parent folders first and throws if they cannot be made.
     * `FileOutputStream` overwrites any file already there.
     */
    public static OutputStream openFile(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("no directory " + dir);
        }
        return new FileOutputStream(file);
    }

    public final void onPhotoFetched(File file, Runnable action) {
        // Once the view is gone the result is dropped: no message is shown and no `fetchResult` is
        // stored.
        if (!viewReady) {
            return;
        }
        progress.setVisibility(View.GONE);
        if (file == null) {
            // On failure, the message is shown and `finishActivity` clears the pending action; the
            // action itself never runs.
            showQuickSnackbar(R.string.message_image_not_saved);
            finishActivity();
            return;
        }
        // Recording the file before the action runs is what lets `sharePhotoFile` read
        // `fetchResult`. It also lets a later fetch of the same photo reuse the file.
        fetchResult = new FetchResult(file);
        executor.execute(action);
    }

    /**
     * Runs the action that waits: save asks for the storage permission first.
     */
    public final void performPendingAction() {
        // Save waits for the storage permission, whose grant calls `onStoragePermissionGranted`.
        // Share fetches at once. Any other id, including 0, does nothing.
        if (pendingActionId == R.id.save) {
            requestStoragePermission();
        } else if (pendingActionId == R.id.share) {
            fetchPhoto(this::sharePhotoFile);
        }
    }

    /**
     * Ends the pending action.
     */
    public final void finishActivity() {
        // Resets the action to 0. The progress bar is null-checked because this can run when no
        // view is bound.
        pendingActionId = 0;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    public final void share() {
        if (photo == null) {
            return;
        }
        // Recorded before dispatch, so the pending action is known while the file is fetched.
        pendingActionId = R.id.share;
        performPendingAction();
    }

    /**
     * Hands the fetched file to a share chooser through the app's file provider.
     */
    public final void sharePhotoFile() {
        // Runs on `executor` after `fetchResult` has been set, either by `onPhotoFetched` or on
        // the reuse path, so it is non-null here.
        final File file = fetchResult.file;
        // Moves back to the main thread to start the chooser, checking that the view still exists.
        handler.post(() -> {
            if (!viewReady) {
                return;
            }
            // The authority must match a FileProvider the app declares; otherwise `getUriForFile`
            // throws `IllegalArgumentException`.
            Uri uri = FileProvider.getUriForFile(activity, "com.zendania.android.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, photo.getTitle());
            // Grants the receiving app read access to the content URI, which it could not open
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
            finishActivity();
        });
    }

    public final void showQuickSnackbar(int messageResId) {
        // Does nothing without a view, because the coordinator would not be bound.
        if (viewReady) {
            Snackbar.make(coordinator, messageResId, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Plays the premium chime once.
     */
    public final void playSubscribeSound() {
        try {
            // On the first call, the pool is built and the sound loads asynchronously; the load
            // listener plays it once ready. Later calls play the loaded id directly.
            if (soundPool == null) {
                soundPool = new SoundPool.Builder().setMaxStreams(1)
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                        .build();
                // Plays at 0.6 volume on both channels, priority 10, no loop, normal rate.
                soundPool.setOnLoadCompleteListener((pool, id, status) -> pool.play(id, 0.6F, 0.6F, 10, 0, 1.0F));
                soundId = soundPool.load(activity, R.raw.snd_premium, 1);
            } else {
                soundPool.play(soundId, 0.6F, 0.6F, 10, 0, 1.0F);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Puts the image back at its normal scale.
     */
    public final void resetZoom() {
        // Clears the zoom button's selected state as well as the scale.
        zoom.setSelected(false);
        image.setScaleX(1F);
        image.setScaleY(1F);
    }

    public final void openSubscription() {
        activity.replaceFragment(SubscriptionFragment.create(activity, "photo"));
    }

    @OnClick(R.id.image)
    public void onZoomClick() {
        if (photo == null) {
            return;
        }
        // A 360 photo opens the VR viewer instead of the full-screen view.
        if (photo.isVr()) {
            onVRClick();
            return;
        }
        zoom.setSelected(true);
        // Full screen is requested through `EventBus`, and the zoom button shows as selected.
        EventBus.getDefault().post(new FullScreenEvent(photo));
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("photo_zoom_click", null);
        }
    }

    @OnClick(R.id.favorite)
    public void onFavoriteClick(View view) {
        if (photo == null) {
            return;
        }
        // Edits a copy of the stored list and writes it back with `setFavorites`.
        List<Integer> ids = new ArrayList<>(AppPrefs.getFavorites(activity));
        // A tap adds the id when it is absent and removes it when present, so the list holds at
        // most one copy of each id added here.
        boolean added = !ids.contains(photo.getId());
        if (added) {
            ids.add(photo.getId());
        } else {
            // `Integer.valueOf` selects `remove(Object)`, which removes by value. `remove(int)`
            // would instead remove the item at that index.
            ids.remove(Integer.valueOf(photo.getId()));
        }
        AppPrefs.setFavorites(activity, ids);
        favorite.setSelected(added);
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent(added ? "photo_favorite_add" : "photo_favorite_remove", null);
        }
    }

    @OnClick(R.id.series)
    public void onSeriesClick() {
        // Uses the same non-zero rule as the visibility set in `bindPhoto`.
        if (photo != null && photo.getSeriesId() != 0) {
            activity.replaceFragment(PhotoSeriesFragment.newInstance(photo.getSeriesId()));
        }
    }

    @OnClick(R.id.imageLockLayout)
    public void onLockLayoutClick() {
        // Taps on the lock layout do nothing for an unlocked photo.
        if (photo != null && isLocked()) {
            openSubscription();
        }
    }

    @OnClick(R.id.infoDownloadButton)
    public void onDownloadClick() {
        if (photo == null) {
            return;
        }
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("photo_download_click", null);
        }
        // The click is logged even when the photo is locked; a locked photo opens the subscription
        // instead of saving.
        if (isLocked()) {
            openSubscription();
            return;
        }
        // The save then waits on the storage permission inside `performPendingAction`.
        pendingActionId = R.id.save;
        performPendingAction();
    }

    @OnClick(R.id.infoVrImageButton)
    public void onVRClick() {
        if (photo == null) {
            return;
        }
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("photo_vr_click", null);
        }
        // Locked 360 photos open the subscription; the others open the VR viewer.
        if (isLocked()) {
            openSubscription();
        } else {
            VRActivity.show(activity, photo);
        }
    }

    @OnClick(R.id.infoTemplateImageButton)
    public void onTemplateClick() {
        if (photo == null) {
            return;
        }
        if (isLocked()) {
            openSubscription();
            return;
        }
        // Passes the mini pro URL to the card editor, or null when the photo has none.
        String url = photo.getUrlProMini();
        activity.replaceFragment(CardTemplateSelectionFragment.newInstance(url != null ? Uri.parse(url) : null));
    }

    @OnClick(R.id.share)
    public void onShareClick() {
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("photo_share_click", null);
        }
        // The click is logged before any check; `share` itself returns when no photo is bound.
        share();
    }
}
