package viewmodel;

import android.app.Application;
import android.graphics.PointF;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zendania.android.billing.localdb.Premium;
import com.zendania.android.photoeditor.PhotoFilterItem;

import java.util.List;

import app.billing.BillingRepository;
import billing.AugmentedSkuDetails;
import liveevent.SingleEvent;

/**
 * The activity's view model: the premium status of the billing database, and the subscription
 * products with their prices (creating it connects billing to Play); and the camera's state: the
 * picture taken or picked, the capture's progress, the flash mode and the focus indicator.
 */
public class PhotoEditorViewModel extends AndroidViewModel {
    public final LiveData<Premium> subscriptionStatus;
    public final LiveData<List<AugmentedSkuDetails>> premiumState;

    public PhotoEditorViewModel(@NonNull Application application) {
        super(application);
        BillingRepository repository = BillingRepository.Companion.getInstance(application);
        subscriptionStatus = repository.getEntitlementCount().getValue();
        premiumState = repository.getSubscriptionDetailsCache().getValue();
        repository.connectPlayStore();
    }

    /**
     * Where the camera's focus indicator shows, and whether it shows at all.
     */
    public static class FocusIndicatorState {
        public final boolean visible;
        public final PointF position;
        public final boolean autofocusSuccess;

        public FocusIndicatorState(boolean visible, PointF position, boolean autofocusSuccess) {
            this.visible = visible;
            this.position = position;
            this.autofocusSuccess = autofocusSuccess;
        }
    }

    private final MutableLiveData<FocusIndicatorState> focusIndicatorState = new MutableLiveData<>();

    public LiveData<FocusIndicatorState> getFocusIndicatorState() {
        return focusIndicatorState;
    }

    /**
     * Posted by the camera screen a while after a tap to focus.
     */
    public void hideFocusIndicator() {
        focusIndicatorState.setValue(new FocusIndicatorState(false, null, false));
    }

    /** Where a capture is: none running, writing the file, or the file saved. */
    public enum CaptureStatus { IDLE, PROGRESS, SAVED }

    private final MutableLiveData<CaptureStatus> captureStatus = new MutableLiveData<>(CaptureStatus.IDLE);
    private final SingleEvent<Uri> pictureProvidedEvent = new SingleEvent<>();
    private final MutableLiveData<Integer> cameraFlashMode = new MutableLiveData<>(ImageCapture.FLASH_MODE_OFF);
    private Uri capturedPicture;
    private PhotoFilterItem selectedItem;
    private int filterLevel = 100;

    public LiveData<CaptureStatus> getCaptureStatus() {
        return captureStatus;
    }

    /** Sent once for each picture to edit. */
    public LiveData<Uri> getPictureProvidedEvent() {
        return pictureProvidedEvent;
    }

    /**
     * A picked picture goes out at once. A camera picture is held until the capture has saved its
     * file (getOnImageSavedCallback), and the capture shows as in progress until then.
     */
    public void providedPicture(Uri uri, boolean fromCamera) {
        if (fromCamera) {
            capturedPicture = uri;
            captureStatus.setValue(CaptureStatus.PROGRESS);
        } else {
            pictureProvidedEvent.setValue(uri);
        }
    }

    public ImageCapture.OnImageSavedCallback getOnImageSavedCallback() {
        return new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                captureStatus.setValue(CaptureStatus.SAVED);
                pictureProvidedEvent.setValue(capturedPicture);
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                captureStatus.setValue(CaptureStatus.IDLE);
            }
        };
    }

    public LiveData<Integer> getCameraFlashMode() {
        return cameraFlashMode;
    }

    public void setCameraFlashMode(int mode) {
        cameraFlashMode.setValue(mode);
    }

    public void setSelectedItem(PhotoFilterItem item) {
        selectedItem = item;
    }

    public void setFilterLevel(int level) {
        filterLevel = level;
    }

    /** A tap to focus at (x, y) shows the indicator there. */
    public void updateFocusIndicatorPosition(float x, float y) {
        focusIndicatorState.setValue(new FocusIndicatorState(true, new PointF(x, y), false));
    }
}
