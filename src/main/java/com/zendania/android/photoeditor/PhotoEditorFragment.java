/*
 * Runs the photo editor screen. It loads the photo into a hidden source image view and renders it
 * through a GPU filter view, using the filter or tool selected in the shared view model. The user
 * can pinch and drag the preview, hold a button to compare with the original, crop, and export.
 * The two view models drive the UI through LiveData observers registered in onViewCreated, which
 * relies on onCreate having already built both view models and the transition handler. Tool
 * options appear in a bottom sheet whose content fragment is swapped per tool, and exports are
 * written to the cache directory and announced as sticky EventBus commands.
 */
package com.zendania.android.photoeditor;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zendania.android.R;
import com.zendania.android.photoeditor.event.PhotoEditorNavigationEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsEvent;
import bindings.EditorBinding;
import com.almeros.android.multitouch.MoveGestureDetector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import app.prefs.AppPrefs;
import util.ThemeUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoEditorFragment extends Fragment {

    /**
     * Argument key for the photo uri; newInstance() stores null under it.
     */
    private static final String ARG_PHOTO_URI = "photoUri";

    /**
     * Assigned through the setBinding callback handed to ViewBindingDelegate.inflate;
     * OptionsSheetCallback reads the toolbar through this field, so it stays package-visible.
     */
    EditorBinding binding;
    private SharedPhotoEditorViewModel sharedPhotoEditorViewModel;
    private CropViewModel cropViewModel;
    private MenuItem actionNextItem;
    /**
     * Pixel size of the last loaded bitmap, recorded in onResourceReady; handleImageTouch uses it
     * to compute snap-back translations at the current scale.
     */
    private int bitmapIntrinsicW;
    private int bitmapIntrinsicH;

    /**
     * Main-thread handler shared with OptionsSheetCallback for delayed toolbar changes;
     * onDestroyView empties it so no queued change touches a destroyed view.
     */
    Handler transitionHandler;

    public static PhotoEditorFragment newInstance() {
        return newInstance((Uri) null);
    }

    /**
     * A null uri is stored as-is; onCreate then copies it to the view model only when the view
     * model has no uri yet.
     */
    public static PhotoEditorFragment newInstance(Uri uri) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_PHOTO_URI, uri);

        PhotoEditorFragment f = new PhotoEditorFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Uses the given bundle as the arguments, so onCreate finds a photo only if the bundle carries
     * one under the "photoUri" key.
     */
    public static PhotoEditorFragment newInstance(Bundle args) {
        PhotoEditorFragment fragment = new PhotoEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null string maps to a null uri instead of being parsed.
     */
    public static PhotoEditorFragment newInstance(String uri) {
        return newInstance(uri != null ? Uri.parse(uri) : null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A custom factory is needed because this view model is built with the Application; it is
        // scoped to this fragment, so it outlives configuration changes.
        sharedPhotoEditorViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SharedPhotoEditorViewModel(requireActivity().getApplication());
            }
        }).get(SharedPhotoEditorViewModel.class);
        Uri photoUri = requireArguments().getParcelable(ARG_PHOTO_URI);
        // Only filled when empty, so after recreation a uri set later by applyCrop is kept instead
        // of reverting to the argument uri.
        if (sharedPhotoEditorViewModel.getPhotoUri() == null) {
            sharedPhotoEditorViewModel.setPhotoUri(photoUri);
        }

        cropViewModel = new ViewModelProvider(this).get(CropViewModel.class);
        // Bound to the main looper so delayed toolbar callbacks run on the UI thread.
        transitionHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Cloning the inflater with the editor theme styles only this fragment's views, leaving
        // the activity theme alone.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(requireContext(), R.style.Theme_PhotoEditor));
        return ViewBindingDelegate.inflate(EditorBinding::inflate, this::setBinding,
                inflater, container, getViewLifecycleOwner());
    }

    @Override
    public void onDestroyView() {
        // Drops pending toolbar transitions, which would otherwise reach through the binding after
        // the view is gone.
        transitionHandler.removeCallbacksAndMessages(null);

        super.onDestroyView();
    }

    private void setBinding(EditorBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on each resume because AppPrefs.isPro may have changed while the fragment was
        // paused.
        updateNextAction();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().post(new AnalyticsEvent("editor_show"));

        // Tint the navigation icon with the content color
        if (binding.toolbar.getNavigationIcon() != null) {
            binding.toolbar.getNavigationIcon().setTint(
                    ThemeUtils.resolveColor(R.attr.colorOnSurface, view.getContext()));
        }
        binding.toolbar.setNavigationOnClickListener(this::handleBackClick);
        binding.toolbar.setOnMenuItemClickListener(this::handleDoneClick);
        // Kept for updateNextAction, which retitles and shows or hides it as the selection and tab
        // change.
        actionNextItem = binding.toolbar.getMenu().findItem(R.id.actionNext);


        // Both detectors get every touch on the image container. The scale listener changes
        // scaleFactor, and the move listener pans the GPU view within bounds derived from it.
        this.scaleDetector = new ScaleGestureDetector(requireContext().getApplicationContext(), new ScaleListener());
        this.moveDetector = new MoveGestureDetector(requireContext().getApplicationContext(), new MoveListener());
        binding.imageContainer.setOnTouchListener(this::handleImageTouch);

        OptionTabAdapter pageAdapter = new OptionTabAdapter(this);
        pageAdapter.setOptions(sharedPhotoEditorViewModel.getPhotoEditorOptionsDescriptor());
        binding.optionsPager.setAdapter(pageAdapter);
        // Swiping is disabled, so pages change only through the tabs.
        binding.optionsPager.setUserInputEnabled(false);

        binding.optionsPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Writing the index to the view model is what drives the selected-tab observer
                // registered further down.
                sharedPhotoEditorViewModel.setSelectedTabIndex(position);

                if (position == 0) {
                    EventBus.getDefault().post(new AnalyticsEvent("editor_tab_filters_click"));
                } else if (position == 1) {
                    EventBus.getDefault().post(new AnalyticsEvent("editor_tab_edit_click"));
                } else if (position == 2) {
                    EventBus.getDefault().post(new AnalyticsEvent("editor_tab_overlay_click"));
                }
            }
        });

        // Titles come from the descriptor's category ids, looked up by tab position in
        // setTabTitle.
        new TabLayoutMediator(binding.optionsTabs, binding.optionsPager,
                this::setTabTitle).attach();

        ((View) binding.optionsPanelContainer.getParent()).addOnLayoutChangeListener(this::handleLayoutChange);

        // Each emitted filter level re-renders the preview with that level.
        sharedPhotoEditorViewModel.getFilterLevel().observe(getViewLifecycleOwner(), filterLevel -> updateImage());
        sharedPhotoEditorViewModel.updateImageEvent.observe(getViewLifecycleOwner(), this::bridgeUpdateImage);
        // The crop tool first writes the filtered preview to a cache file, and any other selection
        // gets the options panel; this matches handleToolSelected.
        sharedPhotoEditorViewModel.presentOptionsPanelEvent.observe(getViewLifecycleOwner(), ignored -> {
            if ("crop".equals(sharedPhotoEditorViewModel.getSelectedToolItem() == null ? null
                    : sharedPhotoEditorViewModel.getSelectedToolItem().getId())) {
                presentCropUi();
            } else {
                presentOptionsPanel();
            }
        });
        sharedPhotoEditorViewModel.getPresentToolOptionsPanelEvent().observe(getViewLifecycleOwner(), ignored -> {
        });
        // The sheet starts hidden, and a tap on its parent outside the sheet hides it again.
        hideOptionsPanel();
        ((View) binding.optionsPanelContainer.getParent()).setOnClickListener(this::handleHidePanelClick);
        // Fits the whole photo inside the GPU view without cutting any of it off.
        binding.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

        sharedPhotoEditorViewModel.goToTemplatesEvent.observe(getViewLifecycleOwner(), this::handleUseTemplate);
        // Runs for each tab index the view model emits, so the next action and the two containers
        // follow the pager.
        sharedPhotoEditorViewModel.getSelectedTabIndex().observe(getViewLifecycleOwner(), index -> {
            updateNextAction();

            // The last tab replaces the image container with its own content
            if (index != binding.optionsPager.getAdapter().getItemCount() - 1) {
                binding.imageContainer.setVisibility(View.VISIBLE);
                binding.overlayContainer.setVisibility(View.GONE);
            } else {
                binding.imageContainer.setVisibility(View.GONE);
                binding.overlayContainer.setVisibility(View.VISIBLE);
            }
        });

        // The callback hides the toolbar while this sheet is expanded.
        BottomSheetBehavior<?> sheetBehavior = BottomSheetBehavior.from(binding.optionsPanelContainer);
        sheetBehavior.addBottomSheetCallback(new OptionsSheetCallback(this));
        // Making the sheet itself clickable stops taps on it from falling through to the parent,
        // whose click listener would hide the panel.
        binding.optionsPanelContainer.setOnClickListener(v -> {
            // just consuming click
        });

        binding.compareButton.setOnTouchListener(this::handleOriginalTouch);
        // scaleFactor lives on the fragment and survives view recreation, so it is reset to match
        // the freshly inflated GPU view at scale 1.
        scaleFactor = 1f;

        // Crop visibility and aspect presets are pushed from the crop view model, which is scoped
        // to this fragment.
        cropViewModel.getCropUiVisible().observe(getViewLifecycleOwner(), this::handleCropModeChanged);
        cropViewModel.getPreset().observe(getViewLifecycleOwner(), this::applyAspectPreset);
    }

    private void handleBackClick(View v) {
        EventBus.getDefault().post(new AnalyticsEvent("editor_back"));
        requireActivity().onBackPressed();
    }

    /**
     * Every menu item click runs the same export and is reported as handled.
     */
    private boolean handleDoneClick(MenuItem item) {
        EventBus.getDefault().post(new AnalyticsEvent("editor_done_click"));
        proceedToResult();
        return true;
    }

    /**
     * Handles each updateImageEvent. It logs the selected filter's id, resets the strength to 100
     * and refreshes the next action, because the new selection may be a pro item.
     */
    private void bridgeUpdateImage(Void ignored) {
        if (sharedPhotoEditorViewModel.getSelectedItem() != null) {
            EventBus.getDefault().post(new AnalyticsEvent("editor_filter_"
                    + sharedPhotoEditorViewModel.getSelectedItem().getId() + "_click"));
        }
        sharedPhotoEditorViewModel.setFilterLevel(100);
        updateNextAction();
    }

    private void handleHidePanelClick(View v) {
        hideOptionsPanel();
    }

    /**
     * Exports the same way Done does, but posts a template result command instead of a photo
     * result.
     */
    private void handleUseTemplate(Void ignored) {
        EventBus.getDefault().post(new AnalyticsEvent("editor_use_template_click"));
        proceedToResult(true);
    }

    // Shows the unfiltered photo while the button is held down
    private boolean handleOriginalTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new AnalyticsEvent("editor_original_click"));
            // With this flag set, updateImage resolves a filter item with id "none" instead of the
            // selection.
            forceShowOriginal = true;
            updateImage();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // CANCEL also restores the filtered view, so an interrupted press does not leave the
            // original showing.
            forceShowOriginal = false;
            updateImage();
        }
        // Consuming ACTION_DOWN is required for this listener to receive the matching UP or
        // CANCEL.
        return true;
    }

    /**
     * Swaps the GPU preview for the crop layout and back. The crop view opens cropFile, written by
     * presentCropUi, as both its source and output uri. A failed load is only logged, and the crop
     * layout is still shown.
     */
    private void handleCropModeChanged(Boolean visible) {
        if (visible) {
            binding.compareButton.setVisibility(View.INVISIBLE);
            binding.gpuImageView.setVisibility(View.INVISIBLE);
            binding.cropLayout.setVisibility(View.VISIBLE);

            GestureCropImageView cropImageView = binding.cropLayout.getCropImageView();
            try {
                cropImageView.setImageUri(Uri.fromFile(cropFile), Uri.fromFile(cropFile));
            } catch (Exception e) {
                e.printStackTrace();
            }

            presentOptionsPanel();
        } else {
            binding.compareButton.setVisibility(View.VISIBLE);
            binding.gpuImageView.setVisibility(View.VISIBLE);
            binding.cropLayout.setVisibility(View.INVISIBLE);

            hideOptionsPanel();
        }
    }

    /**
     * Runs on each preset emission; rotation is turned off so the user adjusts only the crop frame
     * at the preset ratio.
     */
    private void applyAspectPreset(CropAspectRatioPreset preset) {
        binding.cropLayout.getCropImageView().setRotateEnabled(false);
        binding.cropLayout.getCropImageView().setTargetAspectRatio(preset.getRatio());
    }

    /**
     * True only while the compare button is held.
     */
    private boolean forceShowOriginal = false;
    /**
     * Set while an asynchronous load is in flight; any updateImage call made in the meantime
     * returns at once and is not replayed. The load's callbacks clear it.
     */
    private boolean updatingImage = false;

    /**
     * Renders the preview in one of two ways. With no drawable in the source view, it loads the
     * photo asynchronously and sets up the GPU view in the callback; otherwise it re-filters the
     * bitmap already held there. Tools map the 0..100 level to -0.5..0.5 around a neutral 50 (75
     * gives 0.25), and filters map it to 0..1 (75 gives 0.75).
     */
    private void updateImage() {

        if (updatingImage) {
            return;
        }

        currentLut = !forceShowOriginal && sharedPhotoEditorViewModel.getSelectedItem() != null ?
                sharedPhotoEditorViewModel.getSelectedItem().getLutFilePath() : null;

        // When the original is forced or nothing is selected, a filter item with id "none" is
        // resolved instead.
        PhotoFilterItem selectedFilter = !forceShowOriginal && sharedPhotoEditorViewModel.getSelectedItem() != null ?
                sharedPhotoEditorViewModel.getSelectedItem() : new PhotoFilterItem("none");
        // A selected tool takes precedence over the filter in both branches below.
        EditorToolItem selectedToolItem = sharedPhotoEditorViewModel.getSelectedToolItem();

        // The source view is empty before the first load and after applyCrop clears it for a new
        // uri.
        if (binding.sourceImageView.getDrawable() == null) {

            updatingImage = true;

            // The photo version key makes the loader pick up a new crop of the same uri
            Glide.with(this).load(sharedPhotoEditorViewModel.getPhotoUri())
                    .apply(RequestOptions.signatureOf(new ObjectKey(photoVersion)))
                    .listener(new RequestListener<Drawable>() {
                // Clearing the flag lets a later call retry the load; returning false leaves
                // failure handling to Glide.
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    updatingImage = false;
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    updatingImage = false;

                    // Only bitmap drawables update the GPU view; any other drawable type leaves it
                    // unchanged.
                    if (resource instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;

                        bitmapIntrinsicW = bitmapDrawable.getBitmap().getWidth();
                        bitmapIntrinsicH = bitmapDrawable.getBitmap().getHeight();

                        // The ratio sizes the GPU view to the photo, for example 4000x3000 gives
                        // about 1.33.
                        binding.gpuImageView.setRatio((float) bitmapIntrinsicW / bitmapIntrinsicH);
                        binding.gpuImageView.setImage(bitmapDrawable.getBitmap());
                        binding.originalImageView.setImageBitmap(bitmapDrawable.getBitmap());

                        GPUImageFilter filter;

                        if (selectedToolItem != null) {
                            filter = ToolRepository.getInstance(getResources()).resolveFilter(
                                    selectedToolItem,
                                    bitmapDrawable.getBitmap(),
                                    (sharedPhotoEditorViewModel.getFilterLevel().getValue() - 50f) / 100f
                            );
                        } else {
                            filter = FilterRepository.getInstance(getResources()).resolveFilter(
                                    selectedFilter,
                                    bitmapDrawable.getBitmap(),
                                    sharedPhotoEditorViewModel.getFilterLevel().getValue() / 100f
                            );
                        }

                        if (filter != null) {
                            binding.gpuImageView.getGPUImage().setFilter(filter);
                        } else {
                            binding.gpuImageView.getGPUImage().setFilter(null);
                        }
                    }
                    // Returning false lets Glide still put the drawable into sourceImageView,
                    // which the synchronous branch later reads back as a BitmapDrawable.
                    return false;
                }

            }).into(binding.sourceImageView);
        } else {
            updatingImage = false;

            GPUImageFilter filter;

            if (selectedToolItem != null) {
                filter = ToolRepository.getInstance(getResources()).resolveFilter(
                        selectedToolItem,
                        ((BitmapDrawable) binding.sourceImageView.getDrawable()).getBitmap(),
                        (sharedPhotoEditorViewModel.getFilterLevel().getValue() - 50f) / 100f
                );
            } else {
                filter = FilterRepository.getInstance(getResources()).resolveFilter(
                        selectedFilter,
                        ((BitmapDrawable) binding.sourceImageView.getDrawable()).getBitmap(),
                        sharedPhotoEditorViewModel.getFilterLevel().getValue() / 100f
                );
            }

            binding.gpuImageView.getGPUImage().setFilter(filter);
        }
    }

    private String currentLut;

    /**
     * Feeds each touch to both detectors. On finger up it animates the GPU view so a zoomed image
     * leaves no gap at the container edges, and a narrower image is re-centred. The hit rect is in
     * the container's coordinates, including scale and translation. Any exception during this step
     * is swallowed and no animation runs.
     */
    private boolean handleImageTouch(View v, MotionEvent ev) {

        scaleDetector.onTouchEvent(ev);
        moveDetector.onTouchEvent(ev);

        if (ev.getAction() == MotionEvent.ACTION_UP) {

            // Animate the image back so that it covers the container again
            try {
                binding.gpuImageView.getHitRect(currentHitRect);

                PropertyValuesHolder translationXHolder = null;
                PropertyValuesHolder translationYHolder = null;

                if (currentHitRect.width() > binding.imageContainer.getWidth()) {
                    if (currentHitRect.left > 0) {
                        // This aligns the left edge with the container. For a view at left 0 with
                        // a 1000 px container, pivot 500 and scale 2, it gives 500, and the left
                        // edge lands at 500 - 500 * 2 + 500 = 0.
                        translationXHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                                -(binding.imageContainer.getWidth() / 2f - (binding.gpuImageView.getPivotX() * binding.gpuImageView.getScaleX())));
                    } else if (currentHitRect.right < binding.imageContainer.getWidth()) {
                        // This aligns the right edge, taking the bitmap's pixel width as the view
                        // width. With both at 1000, pivot 500 and scale 2, it gives -500, and the
                        // right edge lands at 500 + 500 * 2 - 500 = 1000.
                        translationXHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                                binding.imageContainer.getWidth() / 2f + (binding.gpuImageView.getPivotX() * binding.gpuImageView.getScaleX() - bitmapIntrinsicW * binding.gpuImageView.getScaleX()));
                    }
                } else {
                    // Not wider than the container, so all horizontal translation is removed to
                    // centre it.
                    translationXHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f);
                }

                // Same rules vertically, using pivotY, scaleY and the bitmap's height.
                if (currentHitRect.height() > binding.imageContainer.getHeight()) {

                    if (currentHitRect.top > 0) {
                        translationYHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                                -(binding.imageContainer.getHeight() / 2f - (binding.gpuImageView.getPivotY() * binding.gpuImageView.getScaleY())));
                    } else if (currentHitRect.bottom < binding.imageContainer.getHeight()) {
                        translationYHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                                binding.imageContainer.getHeight() / 2f + (binding.gpuImageView.getPivotY() * binding.gpuImageView.getScaleY() - bitmapIntrinsicH * binding.gpuImageView.getScaleY()));
                    }
                } else {
                    translationYHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f);
                }

                List<PropertyValuesHolder> translateHolders
                        = new ArrayList<>();
                if (translationXHolder != null) {
                    translateHolders.add(translationXHolder);
                }
                if (translationYHolder != null) {
                    translateHolders.add(translationYHolder);
                }

                // Nothing is added for an axis where the image already covers the container on
                // both sides; if that holds for both axes, no animation starts.
                if (!translateHolders.isEmpty()) {
                    ObjectAnimator.ofPropertyValuesHolder(binding.gpuImageView,
                            translateHolders.toArray(new PropertyValuesHolder[0])
                    ).start();
                }
            } catch (Exception e) {

            }
        }

        // Returning true keeps the container receiving the rest of each gesture.
        return true;
    }

    /**
     * Reused for every hit-rect query instead of allocating one per touch.
     */
    private final Rect currentHitRect = new Rect();

    /**
     * Multiplies the running scaleFactor by each step's factor and clamps the result to the min
     * and max, for example 4.0 * 1.1 = 4.4 becomes 4.25.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor *= detector.getScaleFactor();
            scaleFactor = Math.max(MIN_SCALE_FACTOR, scaleFactor);
            scaleFactor = Math.min(MAX_SCALE_FACTOR, scaleFactor);
            binding.gpuImageView.setScaleX(scaleFactor);
            binding.gpuImageView.setScaleY(scaleFactor);
            return true;
        }
    }

    private static final float MIN_SCALE_FACTOR = 1f; // 1x
    private static final float MAX_SCALE_FACTOR = 4.25f; // 4.25x

    private ScaleGestureDetector scaleDetector;
    private MoveGestureDetector moveDetector;
    /**
     * Shared by both listeners, and the move listener widens its pan bounds as this value grows.
     */
    private float scaleFactor = 1f;
    /**
     * Latest move delta, written and read within a single onMove call.
     */
    private float focusX = 0f;
    private float focusY = 0f;

    /**
     * Pans the GPU view by each focus delta while the new X stays within scaleFactor * width / 2
     * of zero. Past that, it pins X to the bound on the side the current X is on. For example,
     * width 1000 at scale 2 allows -1000..1000, and a move from 950 to 1100 sets X to 1000. Y
     * follows the same rule with the height.
     */
    public class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF d = detector.getFocusDelta();
            focusX = d.x;
            focusY = d.y;

            if (Math.abs(binding.gpuImageView.getX() + focusX) <= scaleFactor * binding.gpuImageView.getWidth() / 2f) {
                binding.gpuImageView.setX(binding.gpuImageView.getX() + focusX);
            } else {
                binding.gpuImageView.setX(scaleFactor * (binding.gpuImageView.getX() < 0 ? -1 : 1) * binding.gpuImageView.getWidth() / 2f);
            }

            if (Math.abs(binding.gpuImageView.getY() + focusY) <= scaleFactor * binding.gpuImageView.getHeight() / 2f) {
                binding.gpuImageView.setY(binding.gpuImageView.getY() + focusY);
            } else {
                binding.gpuImageView.setY(scaleFactor * (binding.gpuImageView.getY() < 0 ? -1 : 1) * binding.gpuImageView.getHeight() / 2f);
            }

            return true;
        }
    }

    /**
     * The title asks for premium only when the selected filter is pro and the user is not; a free
     * item or a pro user gets next. The item is shown only on tabs 0 and 1.
     */
    private void updateNextAction() {
        boolean isPro = AppPrefs.isPro(requireContext());
        boolean paid = sharedPhotoEditorViewModel.getSelectedItem() != null && sharedPhotoEditorViewModel.getSelectedItem().isPro();
        actionNextItem.setTitle(!paid || isPro ? R.string.next : R.string.get_premium);
        actionNextItem.setVisible(sharedPhotoEditorViewModel.getSelectedTabIndex().getValue() == 0 || sharedPhotoEditorViewModel.getSelectedTabIndex().getValue() == 1);
    }

    /**
     * Starts at 0 for each fragment instance and is incremented by applyCrop before reloading; it
     * is the signature of the Glide request.
     */
    private int photoVersion = 0;


    /**
     * Saves the current crop as PNG and points the view model at the result. It then clears the
     * source view so updateImage takes the load branch and reads the new file.
     */
    public void applyCrop() {
        binding.cropLayout.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.PNG, 0, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri uri, int imageWidth, int imageHeight) {
                sharedPhotoEditorViewModel.setPhotoUri(uri);
                // Clearing the drawable is what routes the following updateImage through the
                // asynchronous load.
                binding.sourceImageView.setImageDrawable(null);

                // Must change before updateImage so the load carries a new signature for the
                // same-looking request.
                photoVersion += 1;

                updateImage();

            }

            @Override
            public void onCropFailure(@NonNull Throwable e) {
            }
        });
    }

    /* Crop mode*/
    private File cropFile;

    /**
     * Writes the filtered preview as a JPEG at quality 90 to a cache file, which the crop view
     * then opens once the crop view model shows the crop UI.
     */
    private void presentCropUi() {
        GPUImage gpuImage = binding.gpuImageView.getGPUImage();
        Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();

        // The timestamp in the name gives each call its own file.
        String fileName = "crop_" + System.currentTimeMillis() + ".jpg";
        cropFile = new File(requireContext().getCacheDir(), fileName);

        boolean result = false;
        try (FileOutputStream out = new FileOutputStream(cropFile)) {
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A failed write stops here, so the crop UI is not shown for a file that was not written.
        if (!result) return;

        cropViewModel.showCropUi();
    }

    /* HELPER */

    private void proceedToResult() {
        proceedToResult(false);
    }

    /**
     * A free user with a pro filter selected gets a sticky subscription navigation event and no
     * export. Otherwise the filtered bitmap is written as a JPEG at quality 90 to the cache,
     * wrapped in a FileProvider content uri, and posted as a sticky template or photo result
     * command.
     */
    private void proceedToResult(boolean template) {

        boolean isPro = AppPrefs.isPro(requireContext());

        PhotoFilterItem item = sharedPhotoEditorViewModel.getSelectedItem();
        if (item != null && !isPro && item.isPro()) {
            EventBus.getDefault().postSticky(new PhotoEditorNavigationEvent(PhotoEditorNavigationEvent.Destination.SUBSCRIPTION));
            return;
        }

        GPUImage gpuImage = binding.gpuImageView.getGPUImage();
        Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();

        String fileName = "capture_" + System.currentTimeMillis() + ".jpg";
        File cacheFile = new File(requireContext().getCacheDir(), fileName);

        boolean result = false;
        try (FileOutputStream out = new FileOutputStream(cacheFile)) {
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!result) return;

        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(requireContext(), "com.zendania.android.fileprovider", cacheFile);

        // Removing both sticky types first means a subscriber finds only this export's result,
        // never an older result of either kind.
        EventBus.getDefault().removeStickyEvent(TemplateEditorResultCommand.class);
        EventBus.getDefault().removeStickyEvent(PhotoEditorResultCommand.class);
        if (template) {
            EventBus.getDefault().postSticky(new TemplateEditorResultCommand(uri));
        } else {
            EventBus.getDefault().postSticky(new PhotoEditorResultCommand(uri));
        }
    }

    /**
     * Copies the descriptor's category ids into a list so the tab position can index them; a
     * position past the end of that list throws.
     */
    private void setTabTitle(TabLayout.Tab tab, int position) {
        ArrayList<Integer> arrayList = new ArrayList<>(sharedPhotoEditorViewModel
                .getPhotoEditorOptionsDescriptor().getCategoryResIds());
        tab.setText(getText(arrayList.get(position)));
    }

    /**
     * Sizes the options panel from the parent's new bottom, for example a bottom of 1600 with the
     * image container ending at 1000 gives a 600 px panel.
     */
    private void handleLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // The options panel fills the space below the image container
        int height = bottom - binding.imageContainer.getBottom();

        // The height is changed in place without setLayoutParams, so a new layout pass is
        // requested explicitly; only on a change, as that pass calls this listener again.
        if (binding.optionsPanelContainer.getLayoutParams().height != height) {
            binding.optionsPanelContainer.getLayoutParams().height = height;
            binding.optionsPanelContainer.requestLayout();
        }

    }

    /* OPTIONS PANEL */
    private void presentOptionsPanel() {
        // Picks the panel: crop options for the crop tool, a slider based at 50 for any other
        // tool, and a 0..100 slider when no tool is selected. It replaces whatever panel the
        // container holds, then expands the sheet.
        EditorToolItem toolItem = sharedPhotoEditorViewModel.getSelectedToolItem();

        Fragment panel;
        if (toolItem != null) {
            if ("crop".equals(toolItem.getId())) {
                panel = new CropOptionsPanelFragment();
            } else {
                panel = SingleSliderOptionPanelFragment.newInstance(SingleSliderOptionPanelFragment.Mode.MODE_BASE_50);
            }
        } else {
            panel = SingleSliderOptionPanelFragment.newInstance(SingleSliderOptionPanelFragment.Mode.MODE_0_100);
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(binding.optionsPanelContainer.getId(), panel, null);
        // The commit is asynchronous, so the sheet may start expanding before the new panel is
        // attached.
        transaction.commit();

        // Expanding triggers OptionsSheetCallback, which hides the toolbar after its delay.
        BottomSheetBehavior.from(binding.optionsPanelContainer).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void hideOptionsPanel() {
        // Hiding leaves the last panel fragment in the container; the next presentOptionsPanel
        // replaces it.
        BottomSheetBehavior.from(binding.optionsPanelContainer).setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    // Entry points used by the listener classes

    static void setBinding(PhotoEditorFragment fragment, EditorBinding binding) {
        fragment.setBinding(binding);
    }

    static void handleBackClick(PhotoEditorFragment fragment, View view) {
        fragment.handleBackClick(view);
    }

    static void handleHidePanelClick(PhotoEditorFragment fragment, View view) {
        fragment.handleHidePanelClick(view);
    }

    static void handleStaticClick(View view) {
        // just consuming click
    }

    static boolean handleOriginalTouch(PhotoEditorFragment fragment, View view, MotionEvent event) {
        // Returns the instance handler's result, which both touch handlers here always set to
        // true.
        return fragment.handleOriginalTouch(view, event);
    }

    static boolean handleImageTouch(PhotoEditorFragment fragment, View view, MotionEvent event) {
        return fragment.handleImageTouch(view, event);
    }

    static void handleLayoutChange(PhotoEditorFragment fragment, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.handleLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    /**
     * The last tab replaces the image container with its own content.
     */
    static void onSelectedTabChanged(PhotoEditorFragment fragment, Integer index) {
        fragment.updateNextAction();
        // For example, with a three-page adapter, index 2 is the last page: the image container
        // goes away and the overlay container shows.
        boolean last = index == fragment.binding.optionsPager.getAdapter().getItemCount() - 1;
        fragment.binding.imageContainer.setVisibility(last ? View.GONE : View.VISIBLE);
        fragment.binding.overlayContainer.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    static void handleCropModeChanged(PhotoEditorFragment fragment, Boolean visible) {
        fragment.handleCropModeChanged(visible);
    }

    static void onAspectRatioChanged(PhotoEditorFragment fragment, CropAspectRatioPreset preset) {
        fragment.applyAspectPreset(preset);
    }

    static void bridgeUpdateImage(PhotoEditorFragment fragment, Integer filterLevel) {
        // The filter level argument is ignored; updateImage reads the level from the view model
        // itself.
        fragment.updateImage();
    }

    static void handleUseTemplate(PhotoEditorFragment fragment, Void ignored) {
        fragment.handleUseTemplate(ignored);
    }

    static void handleEmptyEvent(Void ignored) {
    }

    /**
     * The crop tool gets the crop UI; every other selection gets the slider panel.
     */
    static void handleToolSelected(PhotoEditorFragment fragment, Void ignored) {
        EditorToolItem toolItem = fragment.sharedPhotoEditorViewModel.getSelectedToolItem();
        // A null tool item is treated as not crop and gets the options panel.
        if ("crop".equals(toolItem == null ? null : toolItem.getId())) {
            fragment.presentCropUi();
        } else {
            fragment.presentOptionsPanel();
        }
    }

    static void applyCrop(PhotoEditorFragment fragment, Void ignored) {
        // The Void parameter gives this the same one-argument shape as the other event entry
        // points.
        fragment.applyCrop();
    }
}
