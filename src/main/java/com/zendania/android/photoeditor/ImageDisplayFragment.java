/*
 * Displays the photo being edited in a GPU image view and redraws it with the current filter
 * chain. onViewCreated hides the view and starts a Glide load into an ImageDisplayTarget, which
 * sets the bitmap, records its size and shows the view. It then observes editor state. Each state
 * change or FilterChainMutatedEvent resolves the chain into a filter group, unless the state asks
 * for the original, in which case a pass-through filter is set instead. Touching the title text
 * toggles that original view through the shared view model, and a PhotoResetEvent reloads the
 * image from its original URI.
 */
package com.zendania.android.photoeditor;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import bindings.GpuImageBinding;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.zendania.android.photoeditor.event.FilterChainMutatedEvent;
import com.zendania.android.photoeditor.event.PhotoResetEvent;
import com.zendania.android.photoeditor.process.FilterChainResolver;
import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.widget.ZoomGesturesHelper;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import com.bumptech.glide.Glide;

public class ImageDisplayFragment extends BaseEditorChildFragment {

    /**
     * One instance per view is reused whenever the unedited photo is shown, instead of resolving
     * the chain.
     */
    private GPUImageFilter noFilter;

    /**
     * Built once per fragment and used on every redraw to turn the chain into a
     * GPUImageFilterGroup.
     */
    private final FilterChainResolver<GPUImageFilterGroup> filterChainResolver;
    GpuImageBinding binding;
    /**
     * Created per view in onViewCreated and dropped in onDestroyView; loadImage needs it set.
     */
    private Target<Drawable> gpuImageViewTarget;
    /**
     * Written by ImageDisplayTarget when a bitmap arrives; both stay 0 until the first load
     * finishes.
     */
    int bitmapIntrinsicW;
    int bitmapIntrinsicH;

    public ImageDisplayFragment() {
        filterChainResolver = FilterChainResolver.createGpuImageFilterChainResolver();
    }

    private void setBinding(GpuImageBinding binding) {
        this.binding = binding;
    }

    private boolean onOriginalLabelTouch(View view, MotionEvent motionEvent) {
        // Pressing shows the original and releasing or cancelling shows the edit again; returning
        // true for every action keeps the gesture, since a view that declines ACTION_DOWN receives
        // no ACTION_UP.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            sharedPhotoEditorViewModel.didTouchOriginalLabel(true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            sharedPhotoEditorViewModel.didTouchOriginalLabel(false);
        }
        return true;
    }

    private void updateImageDisplay(EditorState editorState) {
        // A bare GPUImageFilter draws the image unchanged, so showing the original skips resolving
        // the chain.
        binding.imageView.setFilter(
                editorState.isShowOriginal()
                        ? noFilter
                        : filterChainResolver.resolve(editorState.getFilterChain(), null)
        );
    }

    public int getBitmapIntrinsicH() {
        return bitmapIntrinsicH;
    }

    public int getBitmapIntrinsicW() {
        return bitmapIntrinsicW;
    }

    public GPUImage getGpuImage() {
        // Returns null while there is no binding, so callers must check before use.
        return binding != null ? binding.imageView.getGPUImage() : null;
    }

    public GPUImageView getGpuImageView() {
        return binding != null ? binding.imageView : null;
    }

    @Override
    public @NotNull
    CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    public void loadImage() {
        Uri imageUri = getCurrentState().getOriginalImageUri();
        RequestBuilder<Drawable> load = Glide.with(this)
                .load(imageUri);
        // Glide.with(this) ties the request to this fragment's lifecycle; the result goes to the
        // target, which reveals the view.
        load.into(gpuImageViewTarget);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewBindingDelegate.inflate(
                GpuImageBinding::inflate,
                this::setBinding,
                inflater,
                container,
                getViewLifecycleOwner()
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with register in onViewCreated, so events reach the fragment only while it has a
        // view.
        EventBus.getDefault().unregister(this);
        gpuImageViewTarget = null;
    }

    @Subscribe
    public void onFilterChainMutatedEvent(FilterChainMutatedEvent event) {
        updateImageDisplay(getCurrentState());
    }

    @Subscribe
    public void onPhotoResetEvent(PhotoResetEvent event) {
        // Hidden until the target shows the reloaded bitmap, so the old image does not stay on
        // screen meanwhile.
        binding.imageView.setVisibility(View.INVISIBLE);
        loadImage();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        binding.imageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        noFilter = new GPUImageFilter();

        // Stays hidden until the loaded bitmap has been handed to the view
        binding.imageView.setVisibility(View.INVISIBLE);
        gpuImageViewTarget = new ImageDisplayTarget(this, binding.imageView);
        loadImage();
        ZoomGesturesHelper.setupWithViews(view, binding.imageView);
        binding.titleText.setOnTouchListener(this::onOriginalLabelTouch);
        // Also fires with the current state once started, so the first filter is set without
        // waiting for a change.
        sharedPhotoEditorViewModel.getEditorState().observe(getViewLifecycleOwner(), this::updateImageDisplay);
    }

    // Entry points used by the listener classes

    static void setBinding(ImageDisplayFragment fragment, GpuImageBinding binding) {
        // These static entry points only forward to the private instance methods.
        fragment.setBinding(binding);
    }

    static boolean onOriginalLabelTouch(ImageDisplayFragment fragment, View view, MotionEvent motionEvent) {
        return fragment.onOriginalLabelTouch(view, motionEvent);
    }

    static void onEditorStateChanged(ImageDisplayFragment fragment, EditorState editorState) {
        fragment.updateImageDisplay(editorState);
    }
}
