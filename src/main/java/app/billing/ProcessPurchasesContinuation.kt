/*
 * Keeps only Play purchases in the purchased state whose signature verifies, records them locally,
 * and then sorts them by whether their first product is in SkuLists.photoSkus. Purchases in that
 * list are consumed. Each other purchase is acknowledged if it is not yet acknowledged, and its
 * entitlement is disbursed at once if it already is. Consume and acknowledge calls return
 * immediately; their results arrive later at listeners that hold this repository and the purchase.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import android.util.Base64
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.zendania.android.model.SubscriptionInfoModel
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

// Play license public key, passed to AppsFlyer for purchase validation.
private const val BASE64_PUBLIC_KEY =
    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkUrSFkHH+h1kwANnR0VLX5SK4+zuDBXSHknTmH8Dt6f3v4b99f6tX+Trt6/QsdVMbEkkmlIu+xDHb5ykC2X6RC0tgGEfLJv9Mgt7jwH1gTPFwMqoGlWJv+m3JZTUGqmFRDo3I8PFhM8C4WLdmTB0Y4+rD6vOoo3UCiaaTVvrMYSjXrZdaOH7LGo0xOAzKA0UHiwQvBA60G7mKAWBP4iagM/xkOwcKjFVIzLDs50RM5TtfnGeMGdNeb2VoBXl6uuTSt4iwU3s7qHpzfHHyHflh0G++LNc30j9oLiJnttYDHzIHsk7WUrBN1tl8VOhc/LrMkV2l+LLyG3p3wlcqKB3tQIDAQAB"

// Verifies the purchase data against its signature with the Play license key (SHA1withRSA).
private fun isSignatureValid(purchase: Purchase): Boolean = try {
    // The key is rebuilt from its base64 X.509 encoding on every call, and any decoding or key
    // error falls to the catch and yields false.
    val key = KeyFactory.getInstance("RSA")
        .generatePublic(X509EncodedKeySpec(Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT)))
    Signature.getInstance("SHA1withRSA").run {
        initVerify(key)
        update(purchase.originalJson.toByteArray())
        // Returns true only if the signature matches the exact bytes of originalJson, which
        // Kotlin's toByteArray encodes as UTF-8.
        verify(Base64.decode(purchase.signature, Base64.DEFAULT))
    }
} catch (e: Exception) {
    // A malformed signature or key makes this return false instead of throwing, so the filter
    // below drops the purchase.
    false
}

// A purchase already acknowledged grants its entitlement at once.
private fun BillingRepository.handleAcknowledgedPurchase(purchase: Purchase) {
    disburseNonConsumableEntitlement(purchase)
}

/**
 * Keeps the purchased purchases with a valid signature, stores them locally, consumes the
 * subscription products and acknowledges the other purchases.
 *
 * @param purchases purchases reported by Play
 */
suspend fun BillingRepository.ProcessPurchasesContinuation(purchases: Set<Purchase>) {

    // The state check runs first, so pending purchases never reach signature verification;
    // toHashSet then collapses equal purchases.
    val processedPurchases = purchases.filter {
        it.purchaseState == Purchase.PurchaseState.PURCHASED
    }
        .filter {
            isSignatureValid(it)
        }.toHashSet()

    val subscriptionPurchases: MutableList<Purchase> = mutableListOf()
    val oneTimePurchases: MutableList<Purchase> = mutableListOf()

    processedPurchases.forEach { purchase ->
        if (BillingRepository.SkuLists.photoSkus.contains(purchase.products[0])) {
            subscriptionPurchases.add(purchase)
        } else {
            oneTimePurchases.add(purchase)
        }
    }

    // Clear the stored records before saving the current purchases
    localCacheBillingClient.purchaseDao.deleteAll()

    // The spread operator passes each kept purchase as a separate vararg element.
    localCacheBillingClient.premiumStatusDao.insert(*processedPurchases.toTypedArray())

    subscriptionPurchases.takeIf { it.isNotEmpty() }?.let { subsPurchases ->

        subsPurchases.forEach { purchase ->

            val consumeParams = ConsumeParams.newBuilder().apply {
                setPurchaseToken(purchase.purchaseToken)
            }.build()

            // The loop does not wait for consumption; each result is delivered to its own
            // PurchaseConsumeListener.
            playStoreBillingClient.consumeAsync(
                consumeParams,
                PurchaseConsumeListener(this@ProcessPurchasesContinuation, purchase)
            )
        }

    }

    oneTimePurchases.takeIf { it.isNotEmpty() }?.let { singlePurchases ->

        singlePurchases.forEach { purchase ->

            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().apply {
                    setPurchaseToken(purchase.purchaseToken)
                }.build()

            // This mirrors !isAcknowledged, so logging and acknowledgement happen only for
            // purchases Play has not yet seen acknowledged.
            var trackPurchase = false

            if (!purchase.isAcknowledged) {
                trackPurchase = true
            }

            if (trackPurchase) {

                try {

                    val sku = purchase.products.firstOrNull().orEmpty()
                    // Without cached details for the SKU, logging is skipped but the purchase is
                    // still acknowledged below.
                    val details = localCacheBillingClient.photo360Dao.getBySku(sku)
                    if (details != null) {
                        // Price and currency for the log come from the stored JSON of the product
                        // details.
                        val model = Gson().fromJson(details.originalJson, SubscriptionInfoModel::class.java)

                        AppsFlyerLib.getInstance().validateAndLogInAppPurchase(
                            application.applicationContext,
                            BASE64_PUBLIC_KEY,
                            purchase.signature,
                            purchase.originalJson,
                            model.price,
                            model.priceCurrencyCode,
                            emptyMap()
                        )
                    }

                } catch (e: Exception) {
                    // Tracking failures are ignored.
                }

                // Acknowledgement follows the logging attempt whatever its outcome, and the result
                // goes to PurchaseAcknowledgeListener.
                playStoreBillingClient.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    PurchaseAcknowledgeListener(this@ProcessPurchasesContinuation, purchase)
                )
            } else {
                // Reached only by one-time purchases that were already acknowledged.
                handleAcknowledgedPurchase(purchase)
            }
        }

    }
}
