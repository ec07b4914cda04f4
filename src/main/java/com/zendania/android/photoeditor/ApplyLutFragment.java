/*
 * Shows a source photo with a selectable colour lookup table applied and lets the user blend the
 * result back toward the original before saving it. Filter thumbnails come from a Remote Config
 * JSON list; a tap stores the choice in the activity-scoped PhotoEditorViewModel and sets
 * currentLut. updateImage then loads the plain photo into imageOrigin and the filtered photo into
 * imageView, with imageOrigin stacked so that its alpha follows the filter level. proceedToResult
 * repeats that blend on bitmaps, writes a JPEG to the cache directory and opens the result screen,
 * unless a pro filter needs a subscription first. A rewarded-video SDK is initialised in onCreate,
 * and its completion callback reapplies the selected filter.
 */
package com.zendania.android.photoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.GooglePlayServicesRewardedVideo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardResultFragment;
import com.zendania.android.data.PreferencesManager;
import com.zendania.android.data.events.HideBarEvent;
import com.zendania.android.model.PhotoFilterModel;
import com.zendania.android.ui.base.UserBaseFragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;
import com.zendania.android.util.analytics.Analytics;
import com.zendania.android.util.base.RC;
import com.zendania.android.util.image.GlideApp;

import hu.don.easylut.EasyLUT;
import hu.don.easylut.lutimage.CoordinateToColor;
import hu.don.easylut.lutimage.LutAlignment;

import io.cabriole.decorator.LinearMarginDecoration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ApplyLutFragment extends UserBaseFragment {

    /**
     * Bundle key under which newInstance stores the source photo Uri and onCreate reads it back.
     */
    private static final String ARG_SOURCE_PHOTO_URI = "cacheFileName";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerThumbs)
    RecyclerView recyclerThumbs;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.imageOrigin)
    ImageView imageOrigin;

    @BindView(R.id.levelBar)
    SeekBar levelBar;

    @BindView(R.id.bottomSheetLayout)
    ConstraintLayout bottomSheetLayout;

    @BindView(R.id.buttonApply)
    Button buttonApply;

    private Uri sourcePhotoUri;

    private LutRepository lutRepository;

    private PhotoEditorViewModel photoEditorViewModel;

    /**
     * Asset path of the LUT image applied by updateImage, or null for no filter; it is set from
     * the selected item on tap or after a rewarded video.
     */
    private String currentLut;

    /**
     * Describe a 4x4 grid of 16x16 tiles. Each colour channel is divided by COLOR_DISTORTION, so
     * 0..255 maps to 0..15, and getLutIndex uses the result.
     */
    static final int COLUMN_DEPTH = 4;
    static final int ROW_DEPTH = 4;
    static final int COLOR_DISTORTION = 16;
    static final int X_DEPTH = COLUMN_DEPTH * ROW_DEPTH;
    static final int Y_DEPTH = COLUMN_DEPTH * ROW_DEPTH;
    private MenuItem actionNextItem;

    public static ApplyLutFragment newInstance(Uri flePath) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SOURCE_PHOTO_URI, flePath);
        ApplyLutFragment fragment = new ApplyLutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Uri must be present in the arguments, so build the fragment through newInstance;
        // updateImage and proceedToResult build on it.
        this.sourcePhotoUri = requireArguments().getParcelable(ARG_SOURCE_PHOTO_URI);
        this.lutRepository = LutRepository.create(requireContext().getAssets());
        // Scoped to the activity, so the selected filter and level outlive this fragment's view
        // and are shared with other fragments of the same activity.
        this.photoEditorViewModel = new ViewModelProvider(requireActivity())
                .get(PhotoEditorViewModel.class);

        // Builds the ad SDK configuration and starts initialisation; loading a rewarded video
        // waits for initSdkListener's callback.
        SdkConfiguration.Builder sdkConfigBuilder;
        sdkConfigBuilder = new SdkConfiguration.Builder(getString(R.string.mopub_rewarded_video_id));

        sdkConfigBuilder.withLogLevel(MoPubLog.LogLevel.INFO);

        final Bundle rewardedMediationSettings = new Bundle();
        rewardedMediationSettings.putString("testDevices", "YOUR_TEST_DEVICE_ID");
        GooglePlayServicesRewardedVideo.GooglePlayServicesMediationSettings settings = new GooglePlayServicesRewardedVideo.GooglePlayServicesMediationSettings(rewardedMediationSettings);
        sdkConfigBuilder.withMediationSettings(settings);
        MoPub.initializeSdk(requireContext(), sdkConfigBuilder.build(), initSdkListener());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_lut, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //noinspection ConstantConditions
        toolbar.getNavigationIcon().setTint(Color.WHITE);
        toolbar.setNavigationOnClickListener(view1 -> activity.onBackPressed());
        toolbar.setOnMenuItemClickListener(item -> {
            proceedToResult();
            return true;
        });
        // Kept so updateNextAction can switch its title between Next and Get Premium.
        actionNextItem = toolbar.getMenu().findItem(R.id.actionNext);

        recyclerThumbs.setHasFixedSize(true);
        int margin = getResources().getDimensionPixelSize(R.dimen.size_12);
        // Assumes the layout already set a LinearLayoutManager; the cast fails otherwise.
        int orientation = ((LinearLayoutManager) recyclerThumbs.getLayoutManager()).getOrientation();
        LinearMarginDecoration decoration = LinearMarginDecoration.create(margin, orientation, false, null);
        recyclerThumbs.addItemDecoration(decoration);
        ImageFilterThumbAdapter adapter = new ImageFilterThumbAdapter(
                () -> sourcePhotoUri.toString(),
                GlideApp.with(this),
                new ImageFilterThumbAdapter.Listener() {
                    @Override
                    public void onItemClick(int position, PhotoFilterItem item) {
                        // Tapping the already selected filter opens the options panel
                        if (Objects.equals(photoEditorViewModel.getSelectedItem(), item)) {
                            presentOptionsPanel();
                            return;
                        }

                        Analytics.camera_filter_selected(activity.getAnalytics(),
                                item.getId(), item.getName());

                        // Resets the blend to full strength. This goes through onProgressChanged,
                        // so the view model's level also becomes 100.
                        levelBar.setProgress(100);
                        currentLut = item.getLutFilePath();
                        photoEditorViewModel.setSelectedItem(item);
                        // The slider is only shown when the item has a LUT path; a "no filter"
                        // item has nothing to blend.
                        levelBar.setVisibility(
                                (photoEditorViewModel.getSelectedItem() == null ||
                                        photoEditorViewModel.getSelectedItem().getLutFilePath() == null)
                                        ? View.INVISIBLE : View.VISIBLE);

                        updateImage();
                        updateNextAction();
                    }
                });

        // Filter definitions are a JSON array in Remote Config, parsed with Gson into
        // PhotoFilterModel objects.
        String thumbsJSON = RC.getString(FirebaseRemoteConfig.getInstance(), "camera_filters");

        Type type = new TypeToken<List<PhotoFilterModel>>() {
        }.getType();
        List<PhotoFilterModel> allThumbs = new Gson().fromJson(thumbsJSON, type);
        adapter.setItems(allThumbs, lutRepository);
        // Restores the highlight when the view is recreated while the view model still holds a
        // selection.
        if (photoEditorViewModel.getSelectedItem() != null) {
            adapter.setSelectedItem(photoEditorViewModel.getSelectedItem());
        }
        recyclerThumbs.setAdapter(adapter);

        // Refreshes the preview only when the capture status is SAVED or IDLE, so a new or reset
        // photo is shown.
        photoEditorViewModel.getCaptureStatus().observe(getViewLifecycleOwner(), status -> {
            if (status == PhotoEditorViewModel.CaptureStatus.SAVED ||
                    status == PhotoEditorViewModel.CaptureStatus.IDLE) {
                updateImage();
            }
        });

        levelBar.setVisibility(
                (photoEditorViewModel.getSelectedItem() == null ||
                        photoEditorViewModel.getSelectedItem().getLutFilePath() == null)
                        ? View.INVISIBLE : View.VISIBLE);
        // Starts the slider from the stored level, so it survives view recreation.
        levelBar.setProgress(photoEditorViewModel.getFilterLevel().getValue());
        levelBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                photoEditorViewModel.setFilterLevel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The level is the filter strength in percent, and the plain original on top gets the
        // remaining opacity. For example, level 30 gives imageOrigin an alpha of 0.7, and level
        // 100 makes it fully transparent.
        photoEditorViewModel.getFilterLevel().observe(getViewLifecycleOwner(), integer -> {
            int level = 100 - integer;
            float progress = ((float) level) / 100F;
            imageOrigin.setAlpha(progress);
        });

        // Starts with the options sheet hidden; it opens only when an already selected filter is
        // tapped again.
        hideOptionsPanel();
        buttonApply.setOnClickListener(view1 -> hideOptionsPanel());

        // Sizes the bottom sheet to fill the space from the image's bottom edge to the root's
        // bottom. It requests layout only when the height changed, which avoids a relayout loop.
        view.addOnLayoutChangeListener(
                (view1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    int sheetHeight = bottom - imageView.getBottom();
                    if (bottomSheetLayout.getLayoutParams().height != sheetHeight) {
                        bottomSheetLayout.getLayoutParams().height = sheetHeight;
                        bottomSheetLayout.requestLayout();
                    }
                });

        view.setOnClickListener(view1 -> hideOptionsPanel());
    }

    /**
     * Shows Get Premium when the selected filter is pro and the user is not, and Next otherwise;
     * proceedToResult uses the same test.
     */
    private void updateNextAction() {
        boolean isPro = PreferencesManager.readIsPro(activity);
        PhotoFilterItem selectedItem = photoEditorViewModel.getSelectedItem();
        actionNextItem.setTitle(
                (selectedItem != null && selectedItem.isPro() && !isPro)  ?
                        R.string.get_premium : R.string.next);
    }

    private final MoPubRewardedVideoListener moPubRewardedVideoListener = new MoPubRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        }

        @Override
        public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        }

        @Override
        public void onRewardedVideoStarted(@NonNull String adUnitId) {
        }

        @Override
        public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        }

        @Override
        public void onRewardedVideoClicked(@NonNull String adUnitId) {
        }

        @Override
        public void onRewardedVideoClosed(@NonNull String adUnitId) {

        }

        // After a successful reward, reselects the current item in the adapter and reloads the
        // preview with its LUT.
        @Override
        public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
            if (reward.isSuccessful()) {
                PhotoFilterItem selectedItem = photoEditorViewModel.getSelectedItem();
                if (selectedItem != null) {
                    ((ImageFilterThumbAdapter)recyclerThumbs.getAdapter())
                            .setSelection(selectedItem);
                    currentLut = selectedItem.getLutFilePath();
                    levelBar.setVisibility(
                            (selectedItem == null ||
                                    selectedItem.getLutFilePath() == null)
                                    ? View.INVISIBLE : View.VISIBLE);
                    updateImage();
                }
            }
        }
    };

    private void presentOptionsPanel() {
        BottomSheetBehavior.from(bottomSheetLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void hideOptionsPanel() {
        BottomSheetBehavior.from(bottomSheetLayout).setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Loads the plain photo into imageOrigin and the filtered photo into imageView; the overlay
     * alpha then gives the blend.
     */
    private void updateImage() {
        GlideApp.with(this)
                .load(sourcePhotoUri)
                .into(imageOrigin);

        // Adding the LUT path as a query parameter gives each filter a distinct Glide load model
        // for the same photo.
        Uri.Builder uriBuilder = sourcePhotoUri.buildUpon();
        if (currentLut != null) {
            uriBuilder.appendQueryParameter("lut", currentLut);
        }

        // Captured into a final local, because the transform runs later on a Glide worker thread
        // and must use the LUT chosen at call time.
        final String lut = currentLut;
        GlideApp.with(this)
                .load(uriBuilder.build())
                .transform(new BitmapTransformation() {
                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool,
                                               @NonNull Bitmap toTransform,
                                               int outWidth, int outHeight) {
                        // With no LUT, or a LUT asset that fails to open or decode, the photo is
                        // passed through unchanged.
                        if (lut == null) {
                            return toTransform;
                        }
                        Bitmap lutBitmap = null;
                        try (InputStream lutStream = requireContext().getAssets().open(lut)) {
                            lutBitmap = BitmapFactory.decodeStream(lutStream);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (lutBitmap == null) {
                            return toTransform;
                        }
                        // Builds an EasyLUT filter that reads the LUT image as square tiles with
                        // RGB-to-XYZ axes.
                        EasyLUT easyLut = EasyLUT.fromBitmap()
                                .withColorAxes(CoordinateToColor.Type.RGB_TO_XYZ)
                                .withAlignmentMode(LutAlignment.Mode.SQUARE)
                                .withBitmap(lutBitmap).createFilter();
                        return easyLut.apply(toTransform);
                    }

                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    }
                })
                .into(imageView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks listeners to hide the bar while this screen is visible; onStop posts the opposite.
        EventBus.getDefault().post(new HideBarEvent(true));
        updateNextAction();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().post(new HideBarEvent(false));
        super.onStop();
    }

    /**
     * Maps each source pixel through a tiled LUT image. Each channel is quantised to 0..15,
     * getLutIndex finds the table pixel, and that pixel's RGB is copied with full alpha, so source
     * alpha is dropped.
     */
    private Bitmap applyLutToBitmap(Bitmap sourceImage, Bitmap lutImage) {
        int[] lutPixels = new int[lutImage.getWidth() * lutImage.getHeight()];
        lutImage.getPixels(lutPixels, 0, lutImage.getWidth(), 0, 0, lutImage.getWidth(),
                lutImage.getHeight());

        int outImageWidth = sourceImage.getWidth();
        int outImageHeight = sourceImage.getHeight();
        int[] outImagePixels = new int[outImageWidth * outImageHeight];
        sourceImage.getPixels(outImagePixels, 0, sourceImage.getWidth(), 0, 0, sourceImage.getWidth(),
                sourceImage.getHeight());

        for (int y = 0; y < outImageHeight; y++) {
            for (int x = 0; x < outImageWidth; x++) {
                int pixelIndex = y * outImageWidth + x;
                int redIndex = (Color.red(outImagePixels[pixelIndex])) / COLOR_DISTORTION;
                int greenIndex = (Color.green(outImagePixels[pixelIndex])) / COLOR_DISTORTION;
                int blueIndex = (Color.blue(outImagePixels[pixelIndex])) / COLOR_DISTORTION;
                int colorIndex = getLutIndex(lutImage.getWidth(), redIndex, greenIndex, blueIndex);

                int r16 = (lutPixels[colorIndex] >> 16) & 0xFF;
                int g16 = (lutPixels[colorIndex] >> 8) & 0xFF;
                int b16 = lutPixels[colorIndex] & 0xFF;
                outImagePixels[pixelIndex] = 0xFF000000 |
                        r16 << 16 | g16 << 8 | b16;
            }
        }

        Bitmap outImage = Bitmap.createBitmap(outImageWidth, outImageHeight, sourceImage.getConfig());
        outImage.setPixels(outImagePixels, 0, outImageWidth, 0, 0, outImageWidth,
                outImageHeight);

        return outImage;
    }

    /**
     * Green picks the tile: g%4 is its column and g/4 its row. Blue is the x and red the y inside
     * the 16x16 tile. For example, r=12, g=6, b=3 gives x=2*16+3=35 and y=1*16+12=28; with a
     * 64-pixel-wide table the index is 28*64+35=1827.
     */
    private int getLutIndex(int lutImageWidth, int r, int g, int b) {
        int x = (g % 4) * X_DEPTH + b;
        int y = (g / 4) * Y_DEPTH + r;
        return y * lutImageWidth + x;
    }

    /**
     * Free users with a pro filter are sent to the subscription screen instead of saving.
     */
    private void proceedToResult() {
        boolean isPro = PreferencesManager.readIsPro(activity);
        PhotoFilterItem selectedItem = photoEditorViewModel.getSelectedItem();
        if (selectedItem != null && !isPro && selectedItem.isPro()) {
            // Display subscription modal
            activity.replaceFragmentSaveState(SubscriptionFragment.newInstance(activity, "photoEditor"));
            return;
        }

        Uri.Builder uriBuilder = sourcePhotoUri.buildUpon();
        if (currentLut != null) {
            uriBuilder.appendQueryParameter("lut", currentLut);
        }

        // Saving needs both images already decoded as bitmaps; if either is not a BitmapDrawable,
        // the call does nothing.
        if (imageView.getDrawable() instanceof BitmapDrawable
                && imageOrigin.getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            Bitmap alpha = Bitmap.createBitmap(((BitmapDrawable) imageOrigin.getDrawable()).getBitmap());
            // A mutable ARGB_8888 copy of the filtered bitmap becomes the canvas the original is
            // drawn onto.
            Bitmap bmOverlay = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Gives the original's opacity, matching the preview. For example, level 40 gives val
            // 0.6 and a paint alpha of 153.
            float val = 1F - ((float)photoEditorViewModel.getFilterLevel().getValue() / 100F);

            // Blend the unfiltered original over the filtered image according to the filter level
            Canvas canvas = new Canvas(bmOverlay);
            Paint paint = new Paint();
            paint.setAlpha((int) (val * 255F));
            Matrix matrix = new Matrix();

            // The matrix stretches the original to the filtered bitmap's size with FILL, so the
            // two line up even when the loaded sizes differ.
            RectF inRect = new RectF(0, 0, alpha.getWidth(), alpha.getHeight());
            RectF outRect = new RectF(0, 0, bmOverlay.getWidth(), bmOverlay.getHeight());
            matrix.setRectToRect(inRect, outRect, Matrix.ScaleToFit.FILL);
            canvas.setMatrix(matrix);

            canvas.drawBitmap(alpha, 0, 0, paint);

            // save to file
            String photoName = "capture_" + System.currentTimeMillis() + ".jpg";
            File file = new File(requireContext().getCacheDir(), photoName);
            boolean isSuccess = false;
            try (FileOutputStream out = new FileOutputStream(file)) {
                isSuccess = bmOverlay.compress(Bitmap.CompressFormat.JPEG, 90,
                        out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If compression or file writing fails, the method returns silently and stays on this
            // screen.
            if (!isSuccess) {
                return;
            }

            // Shares the cache file through a FileProvider content Uri, which the result fragment
            // receives.
            Uri uri = FileProvider.getUriForFile(getContext(),
                    "com.zendania.android.fileprovider",
                    file);
            activity.replaceFragmentSaveState(CardResultFragment.newInstance(uri, true));
        }
    }

    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Initialisation can finish after the fragment lost its context or view, so the
                // rewarded-video setup is skipped then.
                if (getContext() == null || getView() == null) {
                    return;
                }
                MoPub.getPersonalInformationManager().grantConsent();
                MoPubRewardedVideos.setRewardedVideoListener(moPubRewardedVideoListener);
                MoPubRewardedVideos.loadRewardedVideo(getString(R.string.mopub_rewarded_video_id));
            }
        };
    }

}
