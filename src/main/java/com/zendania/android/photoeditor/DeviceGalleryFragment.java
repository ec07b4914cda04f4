/*
 * Shows the device's photo buckets in one list and the selected bucket's items in a grid, backed
 * by a GalleryViewModel that onCreate builds around a GalleryHelper. On every resume it checks
 * storage permission, asking at most once per fragment instance. When permission is already held,
 * it shows a hint dialog the first time. It then refreshes the buckets and the selected bucket.
 * Bucket taps go to the view model, whose selected-bucket LiveData drives the highlight. Item taps
 * post a sticky PhotoEditorNavigationEvent: to the photo editor for an item with a URI, otherwise
 * to the camera, passing the "preselectFilterId" argument either way.
 */
package com.zendania.android.photoeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.camera.view.CameraController;
import androidx.camera.view.LifecycleCameraController;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import bindings.GradientOptionsListBinding;
import com.bumptech.glide.Glide;
import com.zendania.android.R;
import com.zendania.android.photoeditor.event.PhotoEditorNavigationEvent;
import io.ImageEditorHintDialog;
import io.cabriole.decorator.GridMarginDecoration;
import io.cabriole.decorator.LinearMarginDecoration;
import app.prefs.TimePrefs;
import util.ThemeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class DeviceGalleryFragment extends Fragment {

    /**
     * Request code passed to requestPermissions for the storage read permission.
     */
    private static final int RC_PERMISSION = 343;

    private GradientOptionsListBinding binding;
    private GalleryViewModel viewModel;
    private GalleryHelper galleryHelper;
    /**
     * Cleared on the first request, so each instance asks at most once. The system dialog pauses
     * and resumes the fragment, and without this flag every onResume after a denial would ask
     * again.
     */
    private boolean canRequestPermissions = true;

    private void setBinding(GradientOptionsListBinding binding) {
        this.binding = binding;
    }

    private void onNavigationClick(View v) {
        requireActivity().onBackPressed();
    }

    private void handleBucketSelected(GalleryBucket it) {
        viewModel.setSelectedBucket(it);
    }

    private void submitBuckets(GalleryBucketAdapter adapter, List<GalleryBucket> it) {
        adapter.submitList(it);
    }

    /**
     * Widens the lifecycle-bound controller to the CameraController type that the item adapter's
     * supplier returns.
     */
    static CameraController passThrough(LifecycleCameraController it) {
        return it;
    }

    /**
     * Both branches read "preselectFilterId" from the arguments; newInstance supplies an empty
     * bundle, so it is null unless the caller adds it. Sticky posting keeps the event for
     * subscribers that register after it is sent.
     */
    private void handleItemClick(GalleryItem it) {
        if (it.getUri() != null) {
            //navigate to photoEditor with preselected filter id and uri
            EventBus.getDefault().postSticky(
                    new PhotoEditorNavigationEvent(PhotoEditorNavigationEvent.Destination.PHOTO_EDITOR)
            .withPhotoEditorArgs(it.getUri())
            .withPreselectFilterId(requireArguments().getString("preselectFilterId"))
            );
        } else {
            //to camera with preselect filter id
            EventBus.getDefault().postSticky(
                    new PhotoEditorNavigationEvent(PhotoEditorNavigationEvent.Destination.CAMERA)
                            .withPreselectFilterId(requireArguments().getString("preselectFilterId"))
            );
        }
    }

    /**
     * A null selection is passed to the adapter as bucket id -1.
     */
    static void updateBucketSelection(GalleryBucketAdapter adapter, GalleryBucket selectedBucket) {
        if (selectedBucket == null) {
            adapter.setSelectedBucketId(-1L);
        } else {
            adapter.setSelectedBucketId(selectedBucket.getBucketId());
        }
    }

    /**
     * Without permission it only requests it, once per instance. With permission it shows the hint
     * dialog the first time and saves a timestamp under a fixed key so later resumes skip the
     * dialog. Both refresh calls run in either case.
     */
    private void maybeQueryGallery() {
        if (!galleryHelper.isStoragePermissionGranted()){
            if (canRequestPermissions){
                canRequestPermissions = false;
                requestPermissions(new String[]{galleryHelper.getReadPermissionName()}, RC_PERMISSION);
            }
        }else {
            if (!TimePrefs.hasTimestamp(getContext(), "15EVENT_FOR_HINT_IMAGE_EDITOR_OPENED")){
                new ImageEditorHintDialog(getContext()).show();
                TimePrefs.saveTimestamp(getContext(), "15EVENT_FOR_HINT_IMAGE_EDITOR_OPENED");
            }
        }
        viewModel.refreshBuckets();
        viewModel.refreshSelectedBucket();
    }

    static void setBinding(DeviceGalleryFragment fragment, GradientOptionsListBinding binding) {
        fragment.setBinding(binding);
    }

    public static void handleBucketSelected(DeviceGalleryFragment fragment, GalleryBucket bucket) {
        fragment.handleBucketSelected(bucket);
    }

    static void handleItemClick(DeviceGalleryFragment fragment, GalleryItem item) {
        fragment.handleItemClick(item);
    }

    static void submitBuckets(DeviceGalleryFragment fragment, GalleryBucketAdapter adapter, List<GalleryBucket> buckets) {
        fragment.submitBuckets(adapter, buckets);
    }

    /**
     * requireArguments will not throw, but callers must add "preselectFilterId" to the bundle for
     * it to take effect.
     */
    public static DeviceGalleryFragment newInstance() {
        Bundle args = new Bundle();
        DeviceGalleryFragment fragment = new DeviceGalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        galleryHelper = new GalleryHelper(requireContext());
        // The factory ignores modelClass and always builds a GalleryViewModel around this
        // fragment's GalleryHelper. ViewModelProvider calls it only when its store has no instance
        // yet, so a retained view model keeps the helper it was created with.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new GalleryViewModel(galleryHelper);
            }
        }).get(GalleryViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated binding is stored through setBinding, so onViewCreated can read binding.
        return ViewBindingDelegate.inflate(GradientOptionsListBinding::inflate, inflated -> setBinding(inflated),
                inflater, container, getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission and gallery data are rechecked on every resume, including the return from the
        // system permission dialog.
        maybeQueryGallery();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // toolbar
        if (binding.toolbar.getNavigationIcon() != null) {
            DrawableCompat.setTint(binding.toolbar.getNavigationIcon(),
                    ThemeUtils.resolveColor(R.attr.colorOnSurface, view.getContext()));
        }
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        // bucket list setup
        final GalleryBucketAdapter bucketAdapter = new GalleryBucketAdapter(Glide.with(this));
        bucketAdapter.setListener(item -> {
            handleBucketSelected(item);
        });

        binding.blendModesList.setAdapter(bucketAdapter);
        int bucketSpacing = getResources().getDimensionPixelSize(R.dimen.gallery_bucket_spacing);
        binding.blendModesList.addItemDecoration(new LinearMarginDecoration(bucketSpacing, 0, bucketSpacing, 0, 0));
        ((SimpleItemAnimator) binding.blendModesList.getItemAnimator()).setSupportsChangeAnimations(false);

        viewModel.getGalleryBuckets().observe(getViewLifecycleOwner(), (List<GalleryBucket> list) -> submitBuckets(bucketAdapter, list));

        // gallery items setup
        final LifecycleCameraController cameraController = new LifecycleCameraController(requireContext());
        cameraController.setPinchToZoomEnabled(false);
        cameraController.setTapToFocusEnabled(false);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Bound to the view lifecycle, so the camera follows the view rather than the fragment.
        cameraController.bindToLifecycle(viewLifecycleOwner);
        final GalleryItemAdapter itemAdapter = new GalleryItemAdapter(Glide.with(this),
                () -> passThrough(cameraController));
        itemAdapter.setListener(item -> handleItemClick(item));

        binding.gradientsList.setAdapter(itemAdapter);
        // The span count is read through the layout manager of gradientsList; the cast fails here
        // unless it is a GridLayoutManager.
        binding.gradientsList.addItemDecoration(new GridMarginDecoration(getResources().getDimensionPixelSize(R.dimen.gallery_image_spacing)
                , getResources().getDimensionPixelSize(R.dimen.gallery_image_spacing)
                , ((GridLayoutManager) binding.gradientsList.getLayoutManager())::getSpanCount));

        // Observers use the view lifecycle owner, so they detach in onDestroyView and attach again
        // when the view is recreated.
        viewModel.getGalleryItems().observe(getViewLifecycleOwner(), it -> itemAdapter.submitList(it));

        viewModel.getSelectedBucket().observe(getViewLifecycleOwner(), it -> updateBucketSelection(bucketAdapter, it));
    }
}
