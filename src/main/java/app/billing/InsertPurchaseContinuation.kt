package app.billing

import com.zendania.android.billing.localdb.Entitlement

/**
 * Stores the entitlement in the local database.
 */
suspend fun BillingRepository.InsertPurchaseContinuation(purchaseEntity: Entitlement) {
    // Suspends the caller until the row is written through the purchase DAO.
    localCacheBillingClient.purchaseDao.insert(purchaseEntity)
}
