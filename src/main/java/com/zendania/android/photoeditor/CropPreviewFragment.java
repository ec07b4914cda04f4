/*
 * Runs the crop screen. The image comes from the editor state's original crop URI and is shown in
 * a gesture crop view, which is driven by a CropViewModel shared through editorFragment. onCreate
 * fetches that view model and picks a cache output file. onViewCreated installs the transform
 * listener, starts the image load and routes each view-model channel to a handler here. Most
 * handlers return early until onLoadComplete sets cropImageViewReady, and onDestroyView clears it
 * again. Crop matrices, flip flags and cropped results are stored in the shared EditorState, and a
 * rebuilt view reads them back on its next load.
 */
package com.zendania.android.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import bindings.CropBinding;
import com.zendania.android.R;
import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.TransformImageView;

import app.dialog.ProgressDialog2;

import org.jetbrains.annotations.NotNull;

public class CropPreviewFragment extends BaseEditorChildFragment {
    CropBinding binding;
    CropViewModel cropViewModel;

    /**
     * False until the image view reports a finished load. It is reset in onViewCreated and
     * onDestroyView so that a new view waits for its own load.
     */
    boolean cropImageViewReady = false;

    // Mirrors the bitmap: "horizontal" negates the x scale, "vertical" the y scale.
    public static Bitmap flip(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix m = new Matrix();
        m.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        Bitmap src = bitmap;
        // Because the scale factors are only ±1, the output keeps the source size; createBitmap
        // moves the mirrored pixels back to the origin. For example, a 400x300 bitmap flipped on
        // one axis comes back 400x300 with its columns or rows reversed.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    /**
     * The Void parameter is unused; it only lets this method match the event observer shape. It
     * stops running view animations when the rotate widget starts scrolling, and it is not gated
     * on the ready flag.
     */
    private static void cancelAnimations(CustomGestureCropImageView cropImageView, Void aVoid) {
        cropImageView.cancelAllAnimations();
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Hands the view-model machinery an empty CreationExtras instead of the fragment's default
        // extras, so view models built through this fragment get no arguments or application from
        // it.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to editorFragment rather than this fragment, so the view model and its output
        // file outlive this child fragment and are shared with any other user of that owner.
        cropViewModel = new ViewModelProvider(editorFragment)
                .get(CropViewModel.class);
        // Each onCreate picks a fresh timestamped file name. It has to be set before onViewCreated
        // passes it to setImageUri.
        cropViewModel
                .initCropOutputFile(requireContext().getCacheDir());
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState
    ) {
        // The binding comes back through setBinding, and onViewCreated relies on that because it
        // reads binding.cropView right away.
        return ViewBindingDelegate.inflate(
                CropBinding::inflate,
                this::setBinding,
                inflater,
                container,
                getViewLifecycleOwner()
        );
    }

    private void setBinding(CropBinding binding) {
        this.binding = binding;
    }

    private void setAspectRatio(CustomGestureCropImageView cropImageView, CropAspectRatioPreset preset) {
        // A preset that arrives while the image is still loading is dropped, not queued.
        if (!cropImageViewReady) {
            return;
        }

        cropImageView.setTargetAspectRatio(preset.getRatio());
    }

    private void toggleRotate(Void __) {
        if (!cropImageViewReady) {
            return;
        }

        // Only flips the view-model flag; the rotateEnabled observer in onViewCreated passes the
        // new value on to the view.
        cropViewModel.toggleRotateEnabled();
    }

    private void rotateBy90(CustomGestureCropImageView cropImageView, Void __) {
        if (!cropImageViewReady) {
            return;
        }

        cropImageView.postRotate(90);
        // Moves and scales the image so the rotated picture still covers the crop rectangle.
        cropImageView.setImageToWrapCropBounds();
    }

    private void flipVertical(CustomGestureCropImageView cropImageView, Void __) {
        if (!cropImageViewReady) {
            return;
        }

        EditorState state = getCurrentState();
        // The flag is toggled before the visible bitmap is swapped for a mirrored copy.
        // onLoadComplete reads this flag to mirror the image again after a reload.
        state.toggleVerticalCropFlip();
        cropImageView.setImageBitmap(flip(cropImageView.getViewBitmap(), true, false));
        cropImageView.setImageToWrapCropBounds();
    }

    private void flipHorizontal(CustomGestureCropImageView cropImageView, Void __) {
        if (!cropImageViewReady) {
            return;
        }

        EditorState state = getCurrentState();
        state.toggleHorizontalCropFlip();
        cropImageView.setImageBitmap(flip(cropImageView.getViewBitmap(), false, true));
        cropImageView.setImageToWrapCropBounds();
    }

    private void resetCrop(Void __) {
        if (!cropImageViewReady) {
            return;
        }

        EditorState state = getCurrentState();
        // Clearing the matrix means the next load does not restore an old crop, because
        // onLoadComplete only applies a non-null matrix.
        state.setCropMatrix(null);

        // The flip flags are read from the shared view model's state. Each toggle runs only when
        // its flag is set, the same check onLoadComplete uses to decide whether to mirror.
        state = sharedPhotoEditorViewModel.getEditorState().getValue();
        if (state.getCropFlip().first) {
            state.toggleVerticalCropFlip();
        }

        if (state.getCropFlip().second) {
            state.toggleHorizontalCropFlip();
        }

        // Sends the unmodified source URI back as the editor image.
        sharedPhotoEditorViewModel.applyCroppedImage(state.getOriginalCropUri());
    }

    private void applyCrop(CustomGestureCropImageView cropImageView, Void __) {
        if (!cropImageViewReady) {
            return;
        }

        // The matrix is stored before the asynchronous crop starts and the previous one is put
        // back if the crop fails.
        EditorState currentState = sharedPhotoEditorViewModel.getEditorState().getValue();
        final Matrix previousCropMatrix = currentState.getCropMatrix();
        currentState.setCropMatrix(cropImageView.getImageMatrix());

        // Shows a blocking wait dialog while the crop runs in the background; both callbacks
        // dismiss it.
        final ProgressDialog2 progressDialog = new ProgressDialog2(requireContext());
        progressDialog.setTitle(R.string.text_please_wait);
        progressDialog.show();

        // crops into the output file in the cache dir and applies the result to the editor state
        binding.cropView.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.PNG, 0, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(
                    @NonNull Uri resultUri,
                    int imageWidth,
                    int imageHeight
            ) {
                // resultUri is that output file in the cache dir.
                sharedPhotoEditorViewModel.applyCroppedImage(resultUri);
                progressDialog.dismiss();
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                // On failure the previous crop matrix is restored and the dialog closes; the
                // editor image stays as it was.
                currentState.setCropMatrix(previousCropMatrix);
                t.printStackTrace();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any handler reached after the view is gone then returns early instead of touching a
        // stale view.
        cropImageViewReady = false;
    }

    private void resetRotation(CustomGestureCropImageView cropImageView, Void __) {
        if (!cropImageViewReady) {
            return;
        }

        // Rotating by the negative of the current angle brings it back to zero; for example, 37.5
        // degrees gets postRotate(-37.5).
        cropImageView.postRotate(-cropImageView.getCurrentAngle());
        cropImageView.setImageToWrapCropBounds();
    }

    private void wrapCropBounds(CustomGestureCropImageView cropImageView, Void __) {
        if (!cropImageViewReady) {
            return;
        }

        // Runs when the rotate widget stops scrolling, so the image is snapped back to cover the
        // crop bounds only once per drag.
        cropImageView.setImageToWrapCropBounds();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handlers stay blocked until this view's own image load completes.
        cropImageViewReady = false;

        // The cast assumes the layout's crop view holds a CustomGestureCropImageView; any other
        // type throws ClassCastException here.
        CustomGestureCropImageView cropImageView = (CustomGestureCropImageView) binding.cropView.getCropImageView();

        cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {

            @Override
            public void onLoadComplete() {
                // A ViewPropertyAnimator starts by itself on the next frame, so no start() call is
                // needed; the fade begins after 250 ms and lasts 300 ms.
                binding.cropView.animate()
                        .alpha(1)
                        .setStartDelay(250)
                        .setDuration(300)
                        .setInterpolator(new AccelerateInterpolator());

                final EditorState currentState = sharedPhotoEditorViewModel.getEditorState().getValue();
                // The image is always loaded from the unflipped original URI, so stored flips have
                // to be applied again on each load.
                if (currentState.getCropFlip().first || currentState.getCropFlip().second) {
                    cropImageView.setImageBitmap(flip(
                            cropImageView.getViewBitmap(),
                            currentState.getCropFlip().first,
                            currentState.getCropFlip().second
                    ));
                }

                // remember the initial matrix and restore a previously applied crop
                cropImageView.postDelayed(
                        () -> {
                            // Only the first load records the original matrix; later loads keep
                            // that first value.
                            if (currentState.getOriginalCropMatrix() == null) {
                                currentState.setOriginalCropMatrix(cropImageView.getImageMatrix());
                            }
                            // Restores the last applied crop onto the new view and snaps it to the
                            // crop bounds. This runs after the same 250 ms as the fade-in's start
                            // delay.
                            if (currentState.getCropMatrix() != null) {
                                cropImageView.setImageMatrix(currentState.getCropMatrix());
                                cropImageView.setImageToWrapCropBounds();
                            }
                        },
                        250
                );

                // Ready is set now, not when the delayed block runs.
                cropImageViewReady = true;
            }

            // A failed load leaves cropImageViewReady false, so every gated handler keeps
            // returning early.
            @Override
            public void onLoadFailure(@NonNull Exception e) {

            }

            @Override
            public void onRotate(float currentAngle) {
                // Publishes the live angle to the view model's currentRotationAngle.
                cropViewModel.setCurrentRotationAngle(currentAngle);
            }

            @Override
            public void onScale(float currentScale) {
            }
        });

        // uCrop's setImageUri is declared to throw Exception; a failure here is only logged and
        // the view stays not ready.
        try {
            cropImageView.setImageUri(
                    getCurrentState().getOriginalCropUri(),
                    Uri.fromFile(cropViewModel.getCropOutputFile())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed and added again on the next onViewCreated.
        cropViewModel.getPreset()
                .observe(getViewLifecycleOwner(),
                        preset -> setAspectRatio(cropImageView, preset));

        cropViewModel.getRotateActionEvent()
                .observe(getViewLifecycleOwner(),
                        event -> rotateBy90(cropImageView, event));

        cropViewModel.getFlipVerticalActionEvent()
                .observe(getViewLifecycleOwner(),
                        event -> flipVertical(cropImageView, event));

        cropViewModel.getFlipHorizontalActionEvent()
                .observe(getViewLifecycleOwner(),
                        event -> flipHorizontal(cropImageView, event));

        cropViewModel.getCropResetEvent()
                .observe(getViewLifecycleOwner(),
                        this::resetCrop);

        // Forwarded straight to the view without checking the ready flag.
        cropViewModel.getRotateEnabled()
                .observe(getViewLifecycleOwner(),
                        cropImageView::setRotateEnabled);

        cropViewModel.getStraightenActionEvent()
                .observe(getViewLifecycleOwner(),
                        this::toggleRotate);

        cropViewModel.getApplyCropActionEvent()
                .observe(getViewLifecycleOwner(),
                        event -> applyCrop(cropImageView, event));

        cropViewModel.getRotateWidgetStartScrollEvent()
                .observe(getViewLifecycleOwner(),
                        event -> cancelAnimations(cropImageView, event));

        cropViewModel.getRotateWidgetEndScrollEvent()
                .observe(getViewLifecycleOwner(),
                        event -> wrapCropBounds(cropImageView, event));

        // Each Float update is passed as-is to postRotate as the amount to turn, again without the
        // ready check.
        cropViewModel.getRotateWidgetUpdateEvent()
                .observe(getViewLifecycleOwner(),
                        cropImageView::postRotate);

        cropViewModel.getRotateWidgetResetEvent()
                .observe(getViewLifecycleOwner(),
                        event -> resetRotation(cropImageView, event));
    }

    // Entry points used by the listener classes

    static void onCropBinding(CropPreviewFragment fragment, CropBinding binding) {
        fragment.setBinding(binding);
    }

    static void onAspectRatioChanged(CropPreviewFragment fragment, CustomGestureCropImageView cropImageView, CropAspectRatioPreset preset) {
        fragment.setAspectRatio(cropImageView, preset);
    }

    static void toggleRotate(CropPreviewFragment fragment, Void event) {
        fragment.toggleRotate(event);
    }

    static void rotateBy90(CropPreviewFragment fragment, CustomGestureCropImageView cropImageView, Void event) {
        fragment.rotateBy90(cropImageView, event);
    }

    static void flipVertical(CropPreviewFragment fragment, CustomGestureCropImageView cropImageView, Void event) {
        fragment.flipVertical(cropImageView, event);
    }

    static void flipHorizontal(CropPreviewFragment fragment, CustomGestureCropImageView cropImageView, Void event) {
        fragment.flipHorizontal(cropImageView, event);
    }

    static void resetCrop(CropPreviewFragment fragment, Void event) {
        fragment.resetCrop(event);
    }

    static void applyCrop(CropPreviewFragment fragment, CustomGestureCropImageView cropImageView, Void event) {
        fragment.applyCrop(cropImageView, event);
    }

    static void resetRotation(CropPreviewFragment fragment, CustomGestureCropImageView cropImageView, Void event) {
        fragment.resetRotation(cropImageView, event);
    }

    static void wrapCropBounds(CropPreviewFragment fragment, CustomGestureCropImageView cropImageView, Void event) {
        fragment.wrapCropBounds(cropImageView, event);
    }

    static void onCropViewEvent(CustomGestureCropImageView cropImageView, Void event) {
        cancelAnimations(cropImageView, event);
    }
}
