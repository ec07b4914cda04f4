/*
 * Camera capture screen built on a CameraX LifecycleCameraController bound to the view lifecycle.
 * On resume it checks camera permission and asks for it at most once per instance. The shutter
 * button, a PhotoFilterApplyCommand event and a picked-image result (request code 101) each name a
 * capture_<millis>.jpg in the cache directory and hand its FileProvider Uri to the activity-scoped
 * PhotoEditorViewModel. When that model's picture-provided event fires, a sticky navigation event
 * opens the photo editor. Flash mode, capture progress and the focus indicator flow from the model
 * back into views through observers, which reach private methods via the public static forwarders.
 */
package com.zendania.android.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.common.internal.ByteStreams;
import com.zendania.android.R;
import com.zendania.android.photoeditor.event.PhotoEditorNavigationEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import analytics.AnalyticsEvent;
import databinding.FragmentCameraBinding;
import timber.log.Timber;
import viewmodel.PhotoEditorViewModel;

public class CameraFragment extends Fragment {

    /**
     * Request code sent with the permission prompt and matched in onRequestPermissionsResult;
     * other codes are ignored there.
     */
    private static final int RC_PERMISSION = 342;

    private static final String FILE_PROVIDER_AUTHORITY = "com.zendania.android.fileprovider";

    private FragmentCameraBinding binding;

    private LifecycleCameraController cameraController;

    /**
     * Cleared right before the first prompt, so after a denial later resumes do not prompt again.
     */
    private boolean canRequestPermissions = true;

    private Bitmap frameBitmap;

    /**
     * Set by startCamera and reset in onDestroyView, so a new view goes through the permission
     * check again.
     */
    private boolean cameraStarted;

    private ImageAnalysis imageAnalysis;

    /**
     * Main-looper handler that runs the delayed focus-indicator runnables; onDestroyView clears
     * all of its pending work.
     */
    private Handler freezeHandler;

    private Bitmap freezeBitmap;

    /**
     * Overwritten by each capture or picked image, so it names only the most recent file.
     */
    private String photoFileName;

    private MediaActionSound mediaActionSound;

    private PhotoEditorViewModel photoEditorViewModel;

    private ExecutorService worker = Executors.newSingleThreadExecutor();

    private final ImageCapture.OnImageSavedCallback onImageSavedCallback = new ImageCapture.OnImageSavedCallback() {
        @Override
        public void onError(@NonNull ImageCaptureException exception) {
            Timber.e(exception);
        }

        @Override
        public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
            Timber.d("onImageSaved: %s", outputFileResults.getSavedUri());
        }
    };

    private final Runnable setFreezeBitmap = new SetFreezeBitmap();

    /**
     * Any exception from building the selector or querying the controller is treated as "no such
     * camera".
     */
    private boolean hasCameraWithLensFacing(int lensFacing) {
        try {
            CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();

            return cameraController.hasCamera(cameraSelector);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isCameraPermissionGranted() {
        int permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);

        return PackageManager.PERMISSION_GRANTED == permission;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Copies the picked content into the cache so the editor receives a Uri from this app's
        // FileProvider; the false flag here differs from the true passed by camera captures.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            photoFileName = "capture_" + System.currentTimeMillis() + ".jpg";

            File file = new File(requireContext().getCacheDir(), photoFileName);

            try (InputStream inputStream = requireContext().getContentResolver().openInputStream(data.getData())) {
                // When the resolver returns a null stream nothing is copied, yet the Uri is still
                // passed on below.
                if (inputStream != null) {
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        ByteStreams.copy(inputStream, outputStream);
                    }
                }

                // Rebuilding the File from the same directory and name gives a Uri for the file
                // just written.
                photoEditorViewModel.providedPicture(
                        FileProvider.getUriForFile(requireContext(), FILE_PROVIDER_AUTHORITY, new File(requireContext().getCacheDir(), photoFileName)),
                        false
                );
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loading the shutter sound up front lets later play calls run without loading it first;
        // it is released in onDestroy.
        mediaActionSound = new MediaActionSound();
        mediaActionSound.load(MediaActionSound.SHUTTER_CLICK);

        freezeHandler = new Handler(Looper.getMainLooper());

        // Activity scope means other fragments of the same activity get this same model instance.
        photoEditorViewModel = new ViewModelProvider(requireActivity()).get(PhotoEditorViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewBindingDelegate.inflate(
                FragmentCameraBinding::inflate,
                new CameraResultConsumer(this),
                inflater,
                container,
                getViewLifecycleOwner()
        );
    }

    @Override
    public void onDestroy() {
        mediaActionSound.release();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        cameraStarted = false;

        // Cancels pending focus runnables so none of them touches the binding after the view is
        // gone.
        freezeHandler.removeCallbacksAndMessages(null);
    }

    // Cycles the flash mode: auto -> on -> off -> auto
    public void onFlashToggleClick() {
        if (cameraController.getImageCaptureFlashMode() == ImageCapture.FLASH_MODE_AUTO) {
            cameraController.setImageCaptureFlashMode(ImageCapture.FLASH_MODE_ON);
            photoEditorViewModel.setCameraFlashMode(ImageCapture.FLASH_MODE_ON);
        } else {
            // The final else covers FLASH_MODE_OFF and any other mode, sending them to AUTO; each
            // branch mirrors the mode into the model so observers redraw the icon.
            if (cameraController.getImageCaptureFlashMode() == ImageCapture.FLASH_MODE_ON) {
                cameraController.setImageCaptureFlashMode(ImageCapture.FLASH_MODE_OFF);
                photoEditorViewModel.setCameraFlashMode(ImageCapture.FLASH_MODE_OFF);
            } else {
                cameraController.setImageCaptureFlashMode(ImageCapture.FLASH_MODE_AUTO);
                photoEditorViewModel.setCameraFlashMode(ImageCapture.FLASH_MODE_AUTO);
            }
        }
    }

    public void onFlipCameraButtonClick() {
        EventBus.getDefault().post(new AnalyticsEvent("camera_rotate_click"));

        // A front selector flips to back; anything else, including a selector whose lens facing is
        // null (Objects.equals tolerates it), flips to front.
        int facing = Objects.equals(cameraController.getCameraSelector().getLensFacing(), CameraSelector.LENS_FACING_FRONT) ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;
        // Without a camera facing that way the current selector is kept unchanged.
        if (hasCameraWithLensFacing(facing)) {
            cameraController.setCameraSelector(new CameraSelector.Builder().requireLensFacing(facing).build());
        }
    }

    /**
     * Called when EventBus delivers a PhotoFilterApplyCommand to this subscriber; it follows the
     * shutter path but posts no analytics event and does not catch exceptions from takePicture.
     */
    @Subscribe
    public void onPhotoFilterApplyCommand(PhotoFilterApplyCommand command) {
        mediaActionSound.play(MediaActionSound.SHUTTER_CLICK);

        photoFileName = "capture_" + System.currentTimeMillis() + ".jpg";

        File file = new File(requireContext().getCacheDir(), photoFileName);

        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(file).build();

        // The Uri reaches the model before takePicture starts, so the file may not exist yet;
        // saving is reported through the model's callback.
        photoEditorViewModel.providedPicture(
                FileProvider.getUriForFile(requireContext(), FILE_PROVIDER_AUTHORITY, new File(requireContext().getCacheDir(), photoFileName)),
                true
        );

        cameraController.takePicture(
                outputFileOptions,
                ContextCompat.getMainExecutor(requireContext()),
                photoEditorViewModel.getOnImageSavedCallback()
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == RC_PERMISSION) {
            // Granted only sets the started flag; a denial leaves the screen through the
            // activity's back handling.
            if (isCameraPermissionGranted()) {
                startCamera();
            } else {
                requireActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume; the started flag and canRequestPermissions stop repeated work and
        // repeated prompts.
        maybeStartCamera();
    }

    public void onShutterButtonClick() {
        EventBus.getDefault().post(new AnalyticsEvent("camera_capture_click"));

        mediaActionSound.play(MediaActionSound.SHUTTER_CLICK);

        photoFileName = "capture_" + System.currentTimeMillis() + ".jpg";

        File file = new File(requireContext().getCacheDir(), photoFileName);

        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(file).build();

        photoEditorViewModel.providedPicture(
                FileProvider.getUriForFile(requireContext(), FILE_PROVIDER_AUTHORITY, new File(requireContext().getCacheDir(), photoFileName)),
                true
        );
        try {
            cameraController.takePicture(
                    outputFileOptions,
                    ContextCompat.getMainExecutor(requireContext()),
                    photoEditorViewModel.getOnImageSavedCallback()
            );
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new controller is made for each view and bound to the view lifecycle owner, so camera
        // use ends with the view, not the fragment.
        cameraController = new LifecycleCameraController(requireContext());
        cameraController.bindToLifecycle(getViewLifecycleOwner());

        // binding must already have been assigned through setBinding before this line runs.
        binding.previewView.setController(cameraController);

        EventBus.getDefault().post(new AnalyticsEvent("camera_show"));

        // This local shadows the field but comes from the same activity store, so it is the same
        // instance; each new view clears the selection and sets the filter level to 100.
        PhotoEditorViewModel photoEditorViewModel = new ViewModelProvider(requireActivity()).get(PhotoEditorViewModel.class);
        photoEditorViewModel.setSelectedItem(null);
        photoEditorViewModel.setFilterLevel(100);

        binding.toolbar.getNavigationIcon().setTint(Color.WHITE);
        binding.toolbar.setNavigationOnClickListener(new CameraViewClickListener(this));

        this.photoEditorViewModel.getPictureProvidedEvent().observe(getViewLifecycleOwner(), new CameraUriObserver(this));

        new CameraAnimationConsumer(this).accept(binding.progressAnimation);

        binding.previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isSingleTouch = event.getPointerCount() == 1;

                boolean isReleased = event.getAction() == MotionEvent.ACTION_UP;

                // For example, with a 400 ms long-press timeout a 150 ms touch counts as a tap and
                // a 600 ms touch does not.
                boolean isClick = (event.getEventTime() - event.getDownTime()) < ViewConfiguration.getLongPressTimeout();

                if (isSingleTouch && isReleased && isClick) {
                    photoEditorViewModel.updateFocusIndicatorPosition(
                            event.getX(), event.getY()
                    );
                }

                // Returning false leaves the event unconsumed, so the preview view's own touch
                // handling still runs.
                return false;
            }
        });

        photoEditorViewModel.getCameraFlashMode().observe(
                getViewLifecycleOwner(), new CameraIntegerObserver(this)
        );

        // When the preview reports STREAMING, the controller's current flash mode is copied into
        // the model.
        binding.previewView.getPreviewStreamState().observe(
                getViewLifecycleOwner(),
                new CameraPreviewStateObserver(this, photoEditorViewModel)
        );

        androidx.lifecycle.Observer<PhotoEditorViewModel.FocusIndicatorState> focusIndicatorObserver = new CameraFocusObserver(
                this,
                new ImageDisplayOrCameraRunnable(1, this),
                new DispatchRunnable(0, photoEditorViewModel)
        );

        photoEditorViewModel.getFocusIndicatorState().observe(getViewLifecycleOwner(), focusIndicatorObserver);

        binding.flipButton.setOnClickListener(new CameraClickListener2(this));

        binding.flashButton.setOnClickListener(new CameraClickListener(this));

        binding.shutterButton.setOnClickListener(new CameraShutterClickListener(this));
    }

    /**
     * The bundle is empty but not null, so requireArguments in onPictureProvided succeeds and its
     * "preselectFilterId" lookup yields null.
     */
    public static CameraFragment newInstance() {
        Bundle args = new Bundle();

        CameraFragment fragment = new CameraFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * These static methods let the separate listener and observer classes reach the private
     * members below.
     */
    public static void handleFlipCameraClick(CameraFragment cameraFragment, View view) {
        cameraFragment.onFlipClick(view);
    }

    public static void updateFlashIcon(CameraFragment cameraFragment, Integer flashMode) {
        cameraFragment.showFlashIcon(flashMode);
    }

    public static void handleShutterClick(CameraFragment cameraFragment, View view) {
        cameraFragment.onShutterClick(view);
    }

    public static void handleBackClick(CameraFragment cameraFragment, View view) {
        cameraFragment.onBackClick(view);
    }

    public static void handlePictureProvided(CameraFragment cameraFragment, Uri uri) {
        cameraFragment.onPictureProvided(uri);
    }

    public static void handleFlashClick(CameraFragment cameraFragment, View view) {
        cameraFragment.onFlashClick(view);
    }

    public static void setBinding(CameraFragment cameraFragment, FragmentCameraBinding binding) {
        cameraFragment.assignBinding(binding);
    }

    public static void handlePreviewStreamState(CameraFragment cameraFragment, PhotoEditorViewModel photoEditorViewModel, PreviewView.StreamState streamState) {
        cameraFragment.syncFlashMode(photoEditorViewModel, streamState);
    }

    /**
     * Only records the state; the camera is bound to the lifecycle in onViewCreated, not here.
     */
    private void startCamera() {
        cameraStarted = true;
    }

    /**
     * Without permission and with no prompt left, nothing happens and the flag stays false.
     */
    private void maybeStartCamera() {
        if (!cameraStarted) {
            if (isCameraPermissionGranted()) {
                startCamera();
            } else if (canRequestPermissions) {
                canRequestPermissions = false;

                requestPermissions(new String[]{Manifest.permission.CAMERA}, RC_PERMISSION);
            }
        }
    }

    private class SetFreezeBitmap implements Runnable {

        @Override
        public void run() {
            binding.previewFreeze.setVisibility(View.VISIBLE);
        }
    }

    public static void observeCaptureStatus(CameraFragment cameraFragment, LottieAnimationView progressAnimation) {
        cameraFragment.bindCaptureStatus(progressAnimation);
    }

    public static void selectFocusIndicator(CameraFragment cameraFragment) {
        cameraFragment.selectFocusView();
    }

    public static void noOp() {
        noOpAction();
    }

    public static void updateCaptureProgress(CameraFragment cameraFragment, PhotoEditorViewModel.CaptureStatus status) {
        cameraFragment.showCaptureProgress(status);
    }

    public static void updateFocusIndicator(CameraFragment cameraFragment, Runnable p1Runnable, Runnable removeFocusIndicatorOrRemoveFreezeRunnable, PhotoEditorViewModel.FocusIndicatorState indicatorState) {
        cameraFragment.showFocusIndicator(p1Runnable, removeFocusIndicatorOrRemoveFreezeRunnable, indicatorState);
    }

    public static void cropAndRescaleBitmap(Bitmap src, Bitmap dst, int rotation) {
        // Scale is dst height divided by the shorter source side, applied to both axes; for
        // example a 1920x1080 source into a 540x540 dst scales by 0.5 to 960x540, drawn from the
        // top-left, so only its left 540 columns land in dst.
        float min = Math.min(src.getWidth(), src.getHeight());

        Matrix matrix = new Matrix();
        matrix.postScale(dst.getHeight() / min, dst.getHeight() / min);

        if (rotation != 0) {
            // Moving the dst center to the origin, rotating and moving back turns the image about
            // the dst center rather than its corner.
            matrix.postTranslate(-dst.getWidth() / 2f, -dst.getHeight() / 2f);
            matrix.postRotate(rotation);
            matrix.postTranslate(dst.getWidth() / 2f, dst.getHeight() / 2f);
        }

        new Canvas(dst).drawBitmap(src, matrix, null);
    }

    private static void noOpAction() {
    }

    private void assignBinding(FragmentCameraBinding binding) {
        this.binding = binding;
    }

    private void onBackClick(View v) {
        requireActivity().onBackPressed();
    }

    private void onFlashClick(View v) {
        onFlashToggleClick();
    }

    private void onFlipClick(View v) {
        onFlipCameraButtonClick();
    }

    private void onPictureProvided(Uri uri) {
        // Removing these observers first keeps a later emission from posting the navigation event
        // a second time.
        photoEditorViewModel.getCaptureStatus().removeObservers(getViewLifecycleOwner());
        photoEditorViewModel.getPictureProvidedEvent().removeObservers(getViewLifecycleOwner());

        // Posted sticky, so a subscriber that registers after this post still receives the
        // destination.
        EventBus.getDefault().postSticky(
                new PhotoEditorNavigationEvent(PhotoEditorNavigationEvent.Destination.PHOTO_EDITOR)
                        .withPhotoEditorArgs(uri)
                        .withPreselectFilterId(requireArguments().getString("preselectFilterId"))
        );
    }

    private void showCaptureProgress(PhotoEditorViewModel.CaptureStatus captureStatus) {
        // Any status other than PROGRESS hides the animation and shows the shutter icon again.
        if (captureStatus == PhotoEditorViewModel.CaptureStatus.PROGRESS) {
            binding.progressAnimation.setVisibility(View.VISIBLE);
            binding.shutterIcon.setVisibility(View.INVISIBLE);
        } else {
            binding.progressAnimation.setVisibility(View.GONE);
            binding.shutterIcon.setVisibility(View.VISIBLE);
        }
    }

    private void bindCaptureStatus(LottieAnimationView progressAnimation) {
        // The progressAnimation argument is not read; the observer routes statuses to
        // showCaptureProgress.
        photoEditorViewModel.getCaptureStatus().observe(getViewLifecycleOwner(), new CameraCaptureStatusObserver(this));
    }

    private void showFlashIcon(Integer flashMode) {
        if (flashMode == ImageCapture.FLASH_MODE_AUTO) {
            binding.flashButton.setImageResource(R.drawable.ic_baseline_flash_auto_24);
        } else if (flashMode == ImageCapture.FLASH_MODE_ON) {
            binding.flashButton.setImageResource(R.drawable.ic_baseline_flash_on_24);
        } else {
            binding.flashButton.setImageResource(R.drawable.ic_baseline_flash_off_24);
        }
    }

    private void syncFlashMode(PhotoEditorViewModel photoEditorViewModel, PreviewView.StreamState streamState) {
        // Other stream states leave the model's flash mode unchanged.
        if (streamState == PreviewView.StreamState.STREAMING) {
            photoEditorViewModel.setCameraFlashMode(cameraController.getImageCaptureFlashMode());
        }
    }

    private void selectFocusView() {
        // May run after the view is destroyed, when binding can be null, hence the check.
        if (binding != null) {
            binding.focusIndicator.setSelected(true);
        }
    }

    private void showFocusIndicator(Runnable imageRunnable, Runnable cameraRunnable, PhotoEditorViewModel.FocusIndicatorState indicatorState) {
        if (indicatorState.visible && indicatorState.position != null) {
            binding.focusIndicator.setVisibility(View.VISIBLE);
            // Centers the indicator on the tap; for example a tap at x 300 with an 80-pixel-wide
            // indicator places its left edge at 260.
            binding.focusIndicator.setX(indicatorState.position.x - binding.focusIndicator.getWidth() / 2f);
            binding.focusIndicator.setY(indicatorState.position.y - binding.focusIndicator.getHeight() / 2f);
            binding.focusIndicator.setSelected(indicatorState.autofocusSuccess);

            // Removing before posting restarts both timers on each new state, so a fresh tap
            // postpones the 1500 ms and 3500 ms runnables instead of stacking them.
            freezeHandler.removeCallbacks(imageRunnable);
            freezeHandler.postDelayed(imageRunnable, 1500);

            freezeHandler.removeCallbacks(cameraRunnable);
            freezeHandler.postDelayed(cameraRunnable, 3500);
        } else {
            binding.focusIndicator.setVisibility(View.INVISIBLE);
        }
    }

    private void onShutterClick(View v) {
        onShutterButtonClick();
    }
}
