package viewmodel;

import android.app.Application;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zendania.android.billing.localdb.Premium;

import java.util.List;

import app.billing.BillingRepository;
import billing.AugmentedSkuDetails;

/**
 * The activity's view model: the premium status of the billing database, and the subscription
 * products with their prices. Creating it connects billing to Play.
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
}
