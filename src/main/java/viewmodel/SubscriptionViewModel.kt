package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.billing.BillingRepository
import com.zendania.android.billing.localdb.Premium

/**
 * State of the subscription screens: the premium status a purchase updates, and the response
 * codes of billing results (0, OK, keeps the processing overlay shown; any other code hides it).
 */
class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {
    val purchaseState: LiveData<Premium>
    val processingState: LiveData<Any>

    init {
        val repository = BillingRepository.getInstance(application)
        billingRepository = repository
        purchaseState = repository.entitlementCount.value
        processingState = repository.analytics.value
        repository.connectPlayStore()
    }

    companion object {
        // The repository that the purchase buttons launch the billing flow through
        var billingRepository: BillingRepository? = null
    }
}
