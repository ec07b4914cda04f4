/*
 * Shows the editor's original image in a GPUImageView and renders the current filter chain on it.
 * Glide loads the image into a custom view target that hands the bitmap to the view, and a
 * PhotoResetEvent, received while the view exists, starts the load again. Each editor-state
 * emission from the shared view model sets the view's filter: the pass-through filter while the
 * original is shown, otherwise the filter group resolved from the chain. getGpuImage gives callers
 * the underlying GPUImage, or null before a binding exists.
 */
package com.zendania.android.photoeditor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;

import bindings.ImageBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zendania.android.photoeditor.event.PhotoResetEvent;
import com.zendania.android.photoeditor.process.FilterChainResolver;
import com.zendania.android.photoeditor.state.EditorState;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TemplateDisplayFragment extends BaseEditorChildFragment {

    /**
     * Pass-through filter used while the original is being shown; recreated for each view.
     */
    private GPUImageFilter noFilter;
    /**
     * Turns an EditorState filter chain into a single GPUImageFilterGroup for the view.
     */
    private final FilterChainResolver<GPUImageFilterGroup> filterChainResolver = FilterChainResolver.createGpuImageFilterChainResolver();
    private ImageBinding binding;
    private Target<Drawable> gpuImageViewTarget;

    /**
     * Set to the pixel width and height of each bitmap that Glide delivers.
     */
    private int bitmapIntrinsicW;
    private int bitmapIntrinsicH;

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return ViewBindingDelegate.inflate(
                ImageBinding::inflate,
                binding -> applyBinding(this, binding),
                inflater,
                container,
                getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so reset events arrive only while the
        // view and its binding exist.
        EventBus.getDefault().register(this);

        binding.imageView.setScaleType(GPUImage.ScaleType.CENTER_CROP);
        noFilter = new GPUImageFilter();

        // The target must exist before loadImage, which passes it to Glide's into().
        gpuImageViewTarget = new CustomViewTarget<GPUImageView, Drawable>(binding.imageView) {
            @Override
            public void onResourceCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Only BitmapDrawable results reach the view; any other drawable type is ignored.
                if (resource instanceof BitmapDrawable) {
                    bitmapIntrinsicW = ((BitmapDrawable) resource).getBitmap().getWidth();
                    bitmapIntrinsicH = ((BitmapDrawable) resource).getBitmap().getHeight();
                    binding.imageView.setImage(((BitmapDrawable) resource).getBitmap());
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        };

        // Loads once on view creation; later reloads come from onPhotoResetEvent.
        loadImage();

        // Bound to the view lifecycle, so filter updates stop when the view is destroyed.
        sharedPhotoEditorViewModel.getEditorState().observe(getViewLifecycleOwner(), editorState -> refreshImageDisplay(this, editorState));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        gpuImageViewTarget = null;
    }

    @Subscribe
    public void onPhotoResetEvent(PhotoResetEvent ignored) {
        loadImage();
    }

    private void loadImage() {
        // Reads the original Uri from the current state each time, so a cropped replacement shows
        // up after a reset.
        final RequestBuilder<Drawable> reqBuilder = Glide.with(this).load(getCurrentState().getOriginalImageUri());
        reqBuilder.into(gpuImageViewTarget);
    }

    public static void applyBinding(TemplateDisplayFragment fragment, ImageBinding binding) {
        fragment.bindBinding(binding);
    }

    private void bindBinding(ImageBinding binding) {
        this.binding = binding;
    }


    public GPUImage getGpuImage() {
        // Returns null when no binding has been set yet.
        return binding != null ? binding.imageView.getGPUImage() : null;
    }

    public static void refreshImageDisplay(TemplateDisplayFragment fragment, EditorState editorState) {
        fragment.updateImageDisplay(editorState);
    }

    private void updateImageDisplay(EditorState editorState) {
        // Re-applied on every state emission; the resolver is called with null as its second
        // argument.
        binding.imageView.setFilter(editorState.isShowOriginal() ? noFilter : filterChainResolver.resolve(editorState.getFilterChain(), null));
    }
}
