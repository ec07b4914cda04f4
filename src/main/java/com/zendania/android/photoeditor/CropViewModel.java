/*
 * Holds the crop tool's lasting values and its one-time action channels, which one crop preview
 * fragment observes. Lasting values change only through this class's setters, toggle and show/hide
 * methods, and outside code reads them through read-only LiveData getters. The event channels are
 * returned as-is, so whoever holds the view model can fire them. initCropOutputFile has to run
 * before getCropOutputFile returns anything but null.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import liveevent.SingleEvent;

import java.io.File;

/**
 * State and action channels for the crop tool. One-time actions are SingleEvent fields;
 * lasting state is MutableLiveData seeded with a non-null value.
 */
public class CropViewModel extends ViewModel {
    private final SingleEvent<Void> applyCropActionEvent;

    private final SingleEvent<Void> cropResetEvent;

    /**
     * Null until initCropOutputFile runs; each call replaces it with a new path.
     */
    private File cropOutputFile;

    private MutableLiveData<Boolean> cropUiVisible;
    private MutableLiveData<Float> currentRotationAngle;

    private final SingleEvent<Void> flipHorizontalActionEvent;
    private final SingleEvent<Void> flipVerticalActionEvent;

    private MutableLiveData<CropAspectRatioPreset> preset;
    private final SingleEvent<Void> rotateActionEvent;

    private MutableLiveData<Boolean> rotateEnabled;
    private final SingleEvent<Void> rotateWidgetEndScrollEvent;
    private final SingleEvent<Void> rotateWidgetResetEvent;
    private final SingleEvent<Void> rotateWidgetStartScrollEvent;
    /**
     * Carries the amount to rotate, which the fragment passes to postRotate.
     */
    private final SingleEvent<Float> rotateWidgetUpdateEvent;
    private final SingleEvent<Void> straightenActionEvent;

    public CropViewModel() {
        cropUiVisible = new MutableLiveData<>(false);
        preset = new MutableLiveData<>(CropAspectRatioPreset.ORIGINAL);
        rotateEnabled = new MutableLiveData<>(false);

        // These seeds matter: toggleRotateEnabled unboxes getValue(), which would throw on a null.
        currentRotationAngle = new MutableLiveData<>(0.0f);

        rotateActionEvent = new SingleEvent<>();

        flipVerticalActionEvent = new SingleEvent<>();
        flipHorizontalActionEvent = new SingleEvent<>();

        straightenActionEvent = new SingleEvent<>();

        applyCropActionEvent = new SingleEvent<>();

        rotateWidgetUpdateEvent = new SingleEvent<>();
        rotateWidgetStartScrollEvent = new SingleEvent<>();
        rotateWidgetEndScrollEvent = new SingleEvent<>();
        rotateWidgetResetEvent = new SingleEvent<>();
        cropResetEvent = new SingleEvent<>();
    }

    public SingleEvent<Void> getApplyCropActionEvent() {
        return applyCropActionEvent;
    }

    public File getCropOutputFile() {
        return cropOutputFile;
    }

    public SingleEvent<Void> getCropResetEvent() {
        return cropResetEvent;
    }

    /**
     * Read-only to callers; only showCropUi and hideCropUi change it.
     */
    public LiveData<Boolean> getCropUiVisible() {
        return cropUiVisible;
    }

    public LiveData<Float> getCurrentRotationAngle() {
        return currentRotationAngle;
    }

    public SingleEvent<Void> getFlipHorizontalActionEvent() {
        return flipHorizontalActionEvent;
    }

    public SingleEvent<Void> getFlipVerticalActionEvent() {
        return flipVerticalActionEvent;
    }

    public LiveData<CropAspectRatioPreset> getPreset() {
        return preset;
    }

    public SingleEvent<Void> getRotateActionEvent() {
        return rotateActionEvent;
    }

    public LiveData<Boolean> getRotateEnabled() {
        return rotateEnabled;
    }

    public SingleEvent<Void> getRotateWidgetEndScrollEvent() {
        return rotateWidgetEndScrollEvent;
    }

    public SingleEvent<Void> getRotateWidgetResetEvent() {
        return rotateWidgetResetEvent;
    }

    public SingleEvent<Void> getRotateWidgetStartScrollEvent() {
        return rotateWidgetStartScrollEvent;
    }

    public SingleEvent<Float> getRotateWidgetUpdateEvent() {
        return rotateWidgetUpdateEvent;
    }

    public SingleEvent<Void> getStraightenActionEvent() {
        return straightenActionEvent;
    }

    public void hideCropUi() {
        // setValue must be called on the main thread, as LiveData requires, and the same holds for
        // every setter here.
        cropUiVisible.setValue(false);
    }

    public void initCropOutputFile(File cacheDir) {
        // Only builds a path such as crop_<millis>.jpg under the cache dir; new File creates
        // nothing on disk.
        cropOutputFile = new File(cacheDir, "crop_" + System.currentTimeMillis() + ".jpg");
    }

    public void setCurrentRotationAngle(float currentRotationAngle) {
        // Fed from the image view's onRotate callback with the view's current angle.
        this.currentRotationAngle.setValue(currentRotationAngle);
    }

    public void setPreset(CropAspectRatioPreset preset) {
        this.preset.setValue(preset);
    }

    public void showCropUi() {
        cropUiVisible.setValue(true);
    }

    public void toggleRotateEnabled() {
        // Flips the stored flag, for example false becomes true; an observer passes the new value
        // to the image view.
        rotateEnabled.setValue(!rotateEnabled.getValue());
    }
}
