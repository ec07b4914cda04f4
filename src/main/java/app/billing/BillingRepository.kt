/*
 * Keeps one shared repository that connects to Google Play billing, copies product details and
 * purchases into a local database, and grants what was bought. Callers get the instance through
 * getInstance and call connectPlayStore. When setup succeeds, onBillingSetupFinished loads in-app
 * and subscription details and queries owned purchases. New purchases arrive in
 * onPurchasesUpdated, which hands completed ones to the disburse methods on IO coroutines. Those
 * methods, and the details callback, use localCacheBillingClient directly, so one of the lazy
 * caches, which go through localDb, must be read first. A lost connection is retried through
 * scheduleReconnect with a growing delay.
 */
package app.billing

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.util.Consumer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.zendania.android.billing.localdb.LocalBillingDb
import com.zendania.android.billing.localdb.Photo360
import com.zendania.android.billing.localdb.Premium as PremiumStatus
import events.BillingResponseEvent
import purchases.BillingHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * The same object serves as purchase listener and connection-state listener for the client it
 * builds, so all Play callbacks land in this class.
 */
class BillingRepository(val application: Application) : PurchasesUpdatedListener, BillingClientStateListener {

    // BillingClient for Google Play
    lateinit var playStoreBillingClient: BillingClient

    // Local cache
    lateinit var localCacheBillingClient: LocalBillingDb

    // Purchases from the latest purchase update
    @JvmField
    var purchases: List<Purchase>? = null

    // Delay before the next reconnect attempt
    private var retryDelayMillis: Long = 1000

    companion object {
        @Volatile private var instance: BillingRepository? = null

        // For managing the reconnect delay
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Double-checked locking: the second null check inside synchronized stops two racing
         * callers from each building a repository and a billing client.
         */
        fun getInstance(application: Application): BillingRepository =
            instance ?: synchronized(this) {
                instance ?: BillingRepository(application).also { instance = it }
            }
    }

    // Lazily get the local database instance as needed
    private val localDb: LocalBillingDb
        get() {
            // The database is fetched once and kept in the lateinit field, which later code reads
            // without this getter.
            if (!::localCacheBillingClient.isInitialized) {
                localCacheBillingClient = LocalBillingDb.getInstance(application)
            }
            return localCacheBillingClient
        }

    // Observe the local cache for tracking live data changes
    val inAppDetailsCache = lazy { localDb.photo360Dao.getInAppSkuDetails() }
    val subscriptionDetailsCache = lazy { localDb.photo360Dao.getSubscriptionSkuDetails() }
    /**
     * buyPhoto360 reads this holder's current value; null there means no photo entity is stored
     * yet.
     */
    val purchaseHistory = lazy { localDb.purchaseDao.getGasTank() }
    val entitlementCount = lazy { localDb.purchaseDao.getPremiumStatus() }

    // Response codes of billing results
    val analytics = lazy { BillingResponseEvent<Any>() }

    /**
     * Building the client does not connect it; connectPlayStore does that.
     */
    init {
        // The Play billing client, reporting purchase updates to this repository
        playStoreBillingClient = BillingClient.newBuilder(application.applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // Also publishes this instance through BillingHolder.state as a side effect of
        // construction.
        BillingHolder.state = this
    }

    override fun onBillingServiceDisconnected() {
        Log.d("BillingRepository", "onBillingServiceDisconnected: ${this}")
        // Each disconnect posts one retry and doubles the wait before the next.
        scheduleReconnect()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only OK is handled; any failed setup code does nothing here and schedules no retry.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                querySkuDetailsAsync(BillingClient.SkuType.INAPP, SkuLists.inAppSkus)
                querySkuDetailsAsync(BillingClient.SkuType.SUBS, SkuLists.subscriptionSkus)

                queryPurchasesAsync(null)
            }
        }
    }

    /**
     * Every response code is recorded, failures included, and purchases is replaced even on
     * failure, when a null list leaves it null.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        analytics.value.post(billingResult.responseCode) // record the response code
        this@BillingRepository.purchases = list?.toList()

        when (billingResult.responseCode) {
            // Other codes, such as a user cancel, only reach analytics and the purchases field.
            BillingClient.BillingResponseCode.OK -> list?.let { disburseEntitlements(it.toSet()) }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryPurchasesAsync(null) // Already owned, so the purchases need to be synced
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> { // Try to reconnect
                scheduleReconnect()
            }
        }
    }

    /**
     * Pending or other non-purchased states are skipped, and routing uses only the first product
     * of each purchase: the photo product goes to the consumable path, and any other product goes
     * to the non-consumable path.
     */
    fun disburseEntitlements(purchases: Set<Purchase>) {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            purchases.forEach { purchase ->
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return@forEach
                if (SkuLists.photoSkus.contains(purchase.products[0])) {
                    disburseConsumableEntitlements(purchase)
                } else {
                    disburseNonConsumableEntitlement(purchase)
                }
            }
        }
    }

    fun disburseConsumableEntitlements(purchase: Purchase) {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            // Only the first photo SKU is credited, one photo per purchase, via Photo360(1).
            if (purchase.products[0] != SkuLists.photoSkus[0]) return@launch
            buyPhoto360(Photo360(1))
            localCacheBillingClient.premiumStatusDao.insert(purchase)
        }
    }

    fun disburseNonConsumableEntitlement(purchase: Purchase) {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return@launch
            // A first product outside the eight subscription SKUs skips this block and only
            // reaches the insert below.
            when (purchase.products[0]) {
                SkuLists.subscriptionSkus[0],
                SkuLists.subscriptionSkus[1],
                SkuLists.subscriptionSkus[2],
                SkuLists.subscriptionSkus[3],
                SkuLists.subscriptionSkus[4],
                SkuLists.subscriptionSkus[5],
                SkuLists.subscriptionSkus[6],
                SkuLists.subscriptionSkus[7] -> {
                    val status = PremiumStatus(true)
                    updatePremiumStatus(status)
                    // With entitled true, the bought SKU is marked not purchasable; for example,
                    // after a monthly subscription every other SKU in allSkus is set purchasable
                    // and the monthly one is not.
                    localCacheBillingClient.photo360Dao.updateCanPurchase(purchase.products[0], !status.entitled)

                    // Every other subscription gets the opposite purchasable state
                    SkuLists.allSkus.forEach { sku ->
                        if (sku != purchase.products[0])
                            localCacheBillingClient.photo360Dao.updateCanPurchase(sku, status.entitled)
                    }
                }
            }

            // The purchase is stored for every purchased product, whether or not it matched a
            // subscription.
            localCacheBillingClient.premiumStatusDao.insert(purchase)
        }
    }

    // Adds the bought photos to the cached entitlement, or stores it when nothing is cached yet
    private suspend fun buyPhoto360(photo360: Photo360) {
        withContext(Dispatchers.IO) {
            // Starts as the bought amount, so it is what gets inserted when nothing is cached.
            var entity = photo360
            purchaseHistory.value.value?.let { cachedEntity ->
                synchronized(cachedEntity) {
                    // Example: cached 3 plus bought 1 writes Photo360(4); when the cached entity
                    // equals the argument, the argument is written unchanged.
                    if (cachedEntity != photo360) entity = Photo360(cachedEntity.photo360Id + photo360.photo360Id)
                    localCacheBillingClient.purchaseDao.update(entity)
                }
            }

            // Re-reads the holder; if it is still null, the new entity is inserted instead of
            // updated.
            if (purchaseHistory.value.value == null) localCacheBillingClient.purchaseDao.insert(entity)
            // The photo SKU stays purchasable while the stored count is nonzero.
            localCacheBillingClient.photo360Dao.updateCanPurchase(SkuLists.photoSkus.first(), entity.photo360Id != 0)
        }
    }

    private suspend fun updatePremiumStatus(status: PremiumStatus) {
        withContext(Dispatchers.IO) {
            localCacheBillingClient.purchaseDao.insert(status)
        }
    }

    /**
     * Returns true only when a connection attempt was started; its outcome arrives later in
     * onBillingSetupFinished or onBillingServiceDisconnected.
     */
    fun connectPlayStore(): Boolean {
        // Connect only when the client is not ready yet
        if (!playStoreBillingClient.isReady) {
            // Connect to Google Play
            playStoreBillingClient.startConnection(this)
            return true
        }
        return false
    }

    fun querySkuDetailsAsync(
        @BillingClient.SkuType skuType: String,
        skuList: List<String>
    ) {
        // A fresh list is handed to the params builder rather than the caller's list.
        val skuListClone = ArrayList(skuList)
        val params = SkuDetailsParams.newBuilder().setSkusList(skuListClone).setType(skuType).build()
        // Non-OK results are dropped silently. Each detail is written in its own coroutine, so the
        // order of the writes is not fixed.
        playStoreBillingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                skuDetailsList?.forEach {
                    CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                        localCacheBillingClient.photo360Dao.insertOrUpdate(it)
                    }
                }
            }
        }
    }

    /**
     * Queries the in-app purchases owned by the user, then (SubsPurchasesListener) the subscriptions.
     */
    fun queryPurchasesAsync(callback: Consumer<in HashSet<Purchase>>?) {
        // Only in-app purchases are queried here; the listener receives the shared output set,
        // this repository and the optional callback.
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.SkuType.INAPP)
            .build()
        val output = HashSet<Purchase>()
        val purchaseHistoryResponseListener = SubsPurchasesListener(output, this, callback)

        playStoreBillingClient.queryPurchasesAsync(params, purchaseHistoryResponseListener)
    }

    /**
     * inAppSkus and photoSkus hold the same single id. allSkus is the subscription list itself, so
     * the loop in disburseNonConsumableEntitlement touches only subscriptions. The when there
     * reads indices 0 to 7, matching the eight entries.
     */
    object SkuLists {
            val inAppSkus = listOf("com.zendania.android.photo360_1")
            val subscriptionSkus = listOf(
                "com.zendania.android.premium_monthly", // Month Sub
                "com.zendania.android.premium_yearly", // Year Sub
                "com.zendania.android.special_monthly", // Month Sub
                "com.zendania.android.special_yearly", // Year Sub
                "com.zendania.android.premium_monthly_ex", // Month Sub
                "com.zendania.android.premium_yearly_ex", // Year Sub
                "com.zendania.android.special_monthly_ex", // Month Sub
                "com.zendania.android.special_yearly_ex" // Year Sub
            )
            val photoSkus = listOf("com.zendania.android.photo360_1")
            val allSkus = subscriptionSkus
    }

    // Retries the connection with a doubling delay, capped at 15 minutes
    fun scheduleReconnect() {
        // The retry runs on the main looper. The delays go 1 s, 2 s, 4 s and so on up to 512 s on
        // the tenth call, then stay at 900 s, because 1,024,000 ms is clamped to the 15-minute
        // cap.
        mainHandler.postDelayed({ connectPlayStore() }, retryDelayMillis)
        retryDelayMillis = min(retryDelayMillis * 2, TimeUnit.MINUTES.toMillis(15))
    }

}
