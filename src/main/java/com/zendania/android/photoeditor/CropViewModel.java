package com.zendania.android.photoeditor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import event.SingleLiveEvent;

import java.io.File;

/**
 * State and action channels for the crop tool. One-time actions are SingleLiveEvent fields;
 * lasting state is MutableLiveData seeded with a non-null value.
 */
public class CropViewModel extends ViewModel {
    private final SingleLiveEvent<Void> applyCropActionEvent;

    private final SingleLiveEvent<Void> cropResetEvent;

    /**
     * Stays null until initCropOutputFile is called.
     */
    private File cropOutputFile;

    private MutableLiveData<Boolean> cropUiVisible;
    private MutableLiveData<Float> currentRotationAngle;

    private final SingleLiveEvent<Void> flipHorizontalActionEvent;
    private final SingleLiveEvent<Void> flipVerticalActionEvent;

    private MutableLiveData<CropAspectRatioPreset> preset;
    private final SingleLiveEvent<Void> rotateActionEvent;

    private MutableLiveData<Boolean> rotateEnabled;
    private final SingleLiveEvent<Void> rotateWidgetEndScrollEvent;
    private final SingleLiveEvent<Void> rotateWidgetResetEvent;
    private final SingleLiveEvent<Void> rotateWidgetStartScrollEvent;
    /**
     * Carries the rotation delta in degrees from the rotate widget.
     */
    private final SingleLiveEvent<Float> rotateWidgetUpdateEvent;
    private final SingleLiveEvent<Void> straightenActionEvent;

    public CropViewModel() {
        cropUiVisible = new MutableLiveData<>(false);
        preset = new MutableLiveData<>(CropAspectRatioPreset.ORIGINAL);
        // Must not be null: toggleRotateEnabled unboxes its value.
        rotateEnabled = new MutableLiveData<>(false);

        // Starts at 0 and is updated from the image view's onRotate callback.
        currentRotationAngle = new MutableLiveData<>(0.0f);

        rotateActionEvent = new SingleLiveEvent<>();

        flipVerticalActionEvent = new SingleLiveEvent<>();
        flipHorizontalActionEvent = new SingleLiveEvent<>();

        straightenActionEvent = new SingleLiveEvent<>();

        applyCropActionEvent = new SingleLiveEvent<>();

        rotateWidgetUpdateEvent = new SingleLiveEvent<>();
        rotateWidgetStartScrollEvent = new SingleLiveEvent<>();
        rotateWidgetEndScrollEvent = new SingleLiveEvent<>();
        rotateWidgetResetEvent = new SingleLiveEvent<>();
        cropResetEvent = new SingleLiveEvent<>();
    }

    public SingleLiveEvent<Void> getApplyCropActionEvent() {
        return applyCropActionEvent;
    }

    public File getCropOutputFile() {
        return cropOutputFile;
    }

    public SingleLiveEvent<Void> getCropResetEvent() {
        return cropResetEvent;
    }

    public LiveData<Boolean> getCropUiVisible() {
        return cropUiVisible;
    }

    public LiveData<Float> getCurrentRotationAngle() {
        return currentRotationAngle;
    }

    public SingleLiveEvent<Void> getFlipHorizontalActionEvent() {
        return flipHorizontalActionEvent;
    }

    public SingleLiveEvent<Void> getFlipVerticalActionEvent() {
        return flipVerticalActionEvent;
    }

    public LiveData<CropAspectRatioPreset> getPreset() {
        return preset;
    }

    public SingleLiveEvent<Void> getRotateActionEvent() {
        return rotateActionEvent;
    }

    public LiveData<Boolean> getRotateEnabled() {
        return rotateEnabled;
    }

    public SingleLiveEvent<Void> getRotateWidgetEndScrollEvent() {
        return rotateWidgetEndScrollEvent;
    }

    public SingleLiveEvent<Void> getRotateWidgetResetEvent() {
        return rotateWidgetResetEvent;
    }

    public SingleLiveEvent<Void> getRotateWidgetStartScrollEvent() {
        return rotateWidgetStartScrollEvent;
    }

    public SingleLiveEvent<Float> getRotateWidgetUpdateEvent() {
        return rotateWidgetUpdateEvent;
    }

    public SingleLiveEvent<Void> getStraightenActionEvent() {
        return straightenActionEvent;
    }

    public void hideCropUi() {
        cropUiVisible.l(false);
    }

    public void initCropOutputFile(File cacheDir) {
        // The name is crop_<millis>.jpg, so two calls in the same millisecond get the same file.
        // Each call only replaces the reference; earlier files are not deleted here.
        cropOutputFile = new File(cacheDir, "crop_" + System.currentTimeMillis() + ".jpg");
    }

    public void setCurrentRotationAngle(float currentRotationAngle) {
        this.currentRotationAngle.l(currentRotationAngle);
    }

    public void setPreset(CropAspectRatioPreset preset) {
        this.preset.l(preset);
    }

    public void showCropUi() {
        cropUiVisible.l(true);
    }

    public void toggleRotateEnabled() {
        // getValue() is unboxed here, which relies on the non-null value seeded in the
        // constructor.
        rotateEnabled.l(!rotateEnabled.getValue());
    }
}
