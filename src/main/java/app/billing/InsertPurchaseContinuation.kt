package app.billing

import billing.Entitlement

/**
 * Stores the entitlement in the local database.
 */
suspend fun BillingRepository.InsertPurchaseContinuation(purchaseEntity: Entitlement) {
    // Suspends the caller until the row is written through the purchase DAO.
    localCacheBillingClient.purchaseDao().insert(purchaseEntity)
}
