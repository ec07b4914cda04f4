package com.zendania.android.ui.fragment.subscription

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseFragment
import billing.AugmentedSkuDetails
import billingevents.BillingEvents
import billingtasks.BuyIntentCallable
import billingtasks.BuyIntentExtraParamsCallable
import bundles.BundleFactory
import butterknife.BindView
import butterknife.OnClick
import butterknife.Optional
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerLib
import com.facebook.internal.r_2
import com.zendania.android.R
import com.zendania.android.photoeditor.MenuEnabledOrSubscriptionObserver
import com.zendania.android.ui.UserActivity
import config.LocalizedStrings
import playbilling.ArrayParamsList
import playbilling.BillingMessages
import playbilling.ImmutableParamsList
import app.prefs.AppPrefs
import app.premium.ui.PremiumPurchaseObserver
import app.premium.ui.Subscription11VideoThreeFragment
import app.premium.ui.Subscription11VideoTwoFragment
import app.premium.ui.SubscriptionProcessingObserver
import app.premium.ui.SubscriptionTouchListener
import app.premium.ui.SubscriptionTouchListenerSecond
import viewmodel.SubscriptionViewModel
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Base class for the premium screens returned by createForVariant. The purchase buttons pass one
 * of the SKU fields below to launchBillingFlow.
 */
abstract class SubscriptionFragment : BaseFragment<UserActivity>() {
    lateinit var viewModel: SubscriptionViewModel

    var augmentedSkuDetailsList: MutableList<AugmentedSkuDetails>? = null

    /**
     * A field left null makes its purchase button show the payment-unavailable toast.
     */
    var premiumSku: AugmentedSkuDetails? = null
    var premiumYearlySku: AugmentedSkuDetails? = null
    var fallbackSku: AugmentedSkuDetails? = null
    var trialSku: AugmentedSkuDetails? = null
    var introSku: AugmentedSkuDetails? = null
    var promoSku: AugmentedSkuDetails? = null
    var lifetimeSku: AugmentedSkuDetails? = null
    var upgradeSku: AugmentedSkuDetails? = null

    @JvmField
    @BindView
    var layoutSubscriptionProcessing: View? = null

    @JvmField
    @BindView
    var terms: TextView? = null

    @JvmField
    @BindView
    var getPremium: TextView? = null

    @JvmField
    @BindView
    var getPremiumYearly: TextView? = null

    /**
     * This stays 0 until onViewCreated reads the remote config value.
     */
    var premiumVariant = INITIAL_VARIANT

    /**
     * This default survives only when the fragment has no arguments. A bundle without "from" sets
     * it to null.
     */
    var fromScreen: String? = "photo"

    open val buttonTitle: String
        get() {
            return this.getString(R.string.subscription_11_button_title)
        }

    /**
     * This is true for Subscription101Fragment and any of its subclasses.
     */
    open val isSubscription101: Boolean
        get() = this is Subscription101Fragment

    /**
     * onSetup always runs before the premiumState observer is attached.
     */
    open fun observeViewModel() {
        onSetup()
        val model = (this.activity as UserActivity).photoEditorViewModel
        model.premiumState.observe(this.viewLifecycleOwner, MenuEnabledOrSubscriptionObserver(1, this))
    }

    open fun onShown() {}

    open fun onSetup() {}

    /**
     * Validates the SKU, builds the buy-intent extras, fetches the buy intent and starts
     * ProxyBillingActivity. Unsupported features, error codes and timeouts are logged and passed
     * to d rather than thrown. Malformed SKU lists and an empty SKU list do throw.
     */
    fun launchBillingFlow(details: AugmentedSkuDetails?) {
        var oldSkuCode: String? = null
        // A null SKU returns before any observer or overlay changes. A duration of 1 is
        // Toast.LENGTH_LONG.
        if (details == null) {
            Toast.makeText(this.activity, R.string.text_payment_not_available, 1).show()
            return
        }

        // Observers are removed before new ones are added, so repeated taps never stack handlers.
        // Each launch binds PremiumPurchaseObserver to the SKU just tapped, not to one tapped
        // earlier.
        viewModel.purchaseState.removeObservers(viewLifecycleOwner)
        viewModel.processingState.removeObservers(viewLifecycleOwner)

        if (this.layoutSubscriptionProcessing != null) {
            this.layoutSubscriptionProcessing!!.visibility = View.VISIBLE
        }

        viewModel.processingState.observe(viewLifecycleOwner, SubscriptionProcessingObserver(this))
        viewModel.purchaseState.observe(viewLifecycleOwner, PremiumPurchaseObserver(this, details))

        val activity = this.activity as UserActivity
        // These returns come after the processing overlay is shown and both observers are
        // attached, so those stay in place when the repository or the SKU JSON is missing.
        val repository = SubscriptionViewModel.billingRepository ?: return
        val skuDetails = details.originalJson?.let { SkuDetails(it) } ?: return

        // Looks for an owned product other than the one being bought
        val code = skuDetails.b.optString("productId")
        // A null purchase list counts as empty, which leaves oldSkuCode null. Only the first
        // differing product is kept.
        for (purchase in repository.purchases ?: listOf()) {
            if (purchase.b()[0] != code) {
                oldSkuCode = purchase.b()[0]
                break
            }
        }

        val builder3 = BillingFlowParams.Builder()
        val list = ArrayList<SkuDetails>()
        list.add(skuDetails)
        builder3.a = list

        val newBuilder = builder3
        val playStoreBillingClient = repository.playStoreBillingClient

        val skuDetailsParamsList = newBuilder.a

        val hasJson = skuDetailsParamsList != null && !skuDetailsParamsList.isEmpty()

        // All three validation failures throw IllegalArgumentException before the billing client
        // is called.
        if (!hasJson) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }

        if (newBuilder.a.contains(null)) {
            throw IllegalArgumentException("SKU cannot be null.")
        }

        // With a single SKU, as built above, the type and package checks are skipped.
        if (newBuilder.a.size > 1) {
            val firstSkuDetails = newBuilder.a[0]
            val skuType = firstSkuDetails.type
            val skuList: List<SkuDetails> = newBuilder.a

            for (skuDetails1 in skuList) {
                // A play_pass_subs SKU on either side is exempt from the same-type rule. Example:
                // ["subs", "inapp"] throws, while ["play_pass_subs", "inapp"] passes.
                if (skuType != "play_pass_subs" && skuDetails1.type != "play_pass_subs" && skuType != skuDetails1.type) {
                    throw IllegalArgumentException("SKUs should have the same type.")
                }
            }

            // The package name is compared from each SKU's JSON, and play_pass_subs is exempt here
            // too.
            val packageName = firstSkuDetails.b.optString("packageName")
            val packageCheckList = newBuilder.a

            for (skuDetails2 in packageCheckList) {
                if (skuType != "play_pass_subs" && skuDetails2.type != "play_pass_subs"
                    && packageName != skuDetails2.b.optString("packageName")
                ) {
                    throw IllegalArgumentException("All SKUs must have the same package name.")
                }
            }
        }

        val builder = BillingFlowParams()
        // This is true only when the first SKU's JSON has a non-empty packageName.
        val containsPlaySku =
            (skuDetailsParamsList != null) && (!newBuilder.a[0].b.optString("packageName")
                .isEmpty())

        builder.a = containsPlaySku
        builder.b = null
        builder.c = null
        val subscriptionUpdateParams = newBuilder.b
        val hasSubscriptionUpdateParams = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
        val hasExtraParams = !TextUtils.isEmpty(null)
        if (hasSubscriptionUpdateParams && hasExtraParams) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        if (!subscriptionUpdateParams.a && !hasSubscriptionUpdateParams && !hasExtraParams) {
            throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
        }

        val updateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams()
        updateParamsBuilder.a = null
        updateParamsBuilder.c = 0
        updateParamsBuilder.d = 0
        updateParamsBuilder.b = null
        builder.d = updateParamsBuilder
        // The list is copied, so builder.f does not share storage with builder3.a.
        if (skuDetailsParamsList != null) {
            builder.f = ArrayList(skuDetailsParamsList)
        } else {
            builder.f = ArrayList()
        }

        builder.g = false
        val paramsListSentinel = ImmutableParamsList.SENTINEL
        // While this list is empty, accountIdentifiers is null, so neither the identifier-based
        // capability check nor apiVersion 17 is used.
        builder.e = ArrayParamsList.EMPTY

        // Builds the buy intent request and reports every failure to the billing client's listener
        run launch@{
            // If client.a() is false, the failure is only logged and passed to d. No buy intent is
            // requested.
            if (!playStoreBillingClient.a()) {
                val notReadyResult = com.android.billingclient.api.d_2.l
                playStoreBillingClient.g.log(BillingEvents.of(2, 2, notReadyResult))
                playStoreBillingClient.d(notReadyResult)
            } else {
                val skuDetailsList: ArrayList<SkuDetails> = ArrayList()
                skuDetailsList.addAll(builder.f)

                val accountIdentifiersList = builder.e

                val skuDetails: SkuDetails? =
                    if (skuDetailsList.iterator().hasNext()) skuDetailsList[0] else null
                val accountIdentifiers =
                    if (accountIdentifiersList.iterator().hasNext()) accountIdentifiersList.iterator()
                        .next() else null

                // An empty SKU list throws here instead of producing a BillingResult.
                if (skuDetails == null) {
                    throw NullPointerException()
                } else {
                    val skuId = skuDetails.b.optString("productId")
                    val currentType = skuDetails.type
                    // Only the subs type needs client flag j. Other types go straight on to the
                    // extra-params check.
                    if (currentType == "subs" && !playStoreBillingClient.j) {
                        BillingMessages.warn(
                            "BillingClient",
                            "Current client doesn't support subscriptions."
                        )
                        playStoreBillingClient.g.log(
                            BillingEvents.of(
                                9,
                                2,
                                com.android.billingclient.api.d_2.n
                            )
                        )
                        playStoreBillingClient.d(com.android.billingclient.api.d_2.n)
                    } else {
                        val updateFields = builder.d
                        val needsExtraParams: Boolean
                        // needsExtraParams is false only when every listed field is unset.
                        // containsPlaySku was stored in builder.a, so any SKU with a package name
                        // sets it to true. That makes the launch depend on client flag l in the
                        // next check.
                        if (builder.b == null && builder.c == null && updateFields.b == null && updateFields.c == 0 && updateFields.d == 0 && !builder.a && !builder.g) {
                            needsExtraParams = false
                        } else {
                            needsExtraParams = true
                        }

                        // The capability checks run in a fixed order, and only the first failure
                        // is logged and reported.
                        if (needsExtraParams && !playStoreBillingClient.l) {
                            BillingMessages.warn(
                                "BillingClient",
                                "Current client doesn't support extra params for buy intent."
                            )
                            playStoreBillingClient.g.log(
                                BillingEvents.of(
                                    18,
                                    2,
                                    com.android.billingclient.api.d_2.h
                                )
                            )
                            playStoreBillingClient.d(com.android.billingclient.api.d_2.h)
                        } else if (skuDetailsList.size > 1 && !playStoreBillingClient.q) {
                            BillingMessages.warn(
                                "BillingClient",
                                "Current client doesn't support multi-item purchases."
                            )
                            playStoreBillingClient.g.log(
                                BillingEvents.of(
                                    19,
                                    2,
                                    com.android.billingclient.api.d_2.o
                                )
                            )
                            playStoreBillingClient.d(com.android.billingclient.api.d_2.o)
                        } else if (!accountIdentifiersList.isEmpty() && !playStoreBillingClient.r) {
                            BillingMessages.warn(
                                "BillingClient",
                                "Current client doesn't support purchases with ProductDetails."
                            )
                            playStoreBillingClient.g.log(
                                BillingEvents.of(
                                    20,
                                    2,
                                    com.android.billingclient.api.d_2.q
                                )
                            )
                            playStoreBillingClient.d(com.android.billingclient.api.d_2.q)
                        } else {
                            // Flag l picks the path. Without it, BuyIntentCallable gets only skuId
                            // and type, and none of the extras built below are sent.
                            val future = if (playStoreBillingClient.l) {
                                // Despite its name, this is boolean flag m, and it only controls
                                // enablePendingPurchases. The next line reads flag t, which
                                // controls enableAlternativeBilling.
                                val playBillingLibraryVersion = playStoreBillingClient.m
                                val oneTimeProductsSupported = playStoreBillingClient.t
                                val buyIntentExtras =
                                    BundleFactory.withString("playBillingLibraryVersion", playStoreBillingClient.c)
                                val oneTime = builder.d
                                var usesOneTimeOrProRataMode = oneTime.d
                                // The first non-zero value of d, then c, is sent as prorationMode,
                                // and 0 means no prorationMode extra. Example: d = 0 and c = 2
                                // send prorationMode 2. Both were set to 0 above, so neither is
                                // added here.
                                if (usesOneTimeOrProRataMode != 0) {
                                    buyIntentExtras.putInt("prorationMode", usesOneTimeOrProRataMode)
                                } else {
                                    usesOneTimeOrProRataMode = oneTime.c
                                    if (usesOneTimeOrProRataMode != 0) {
                                        buyIntentExtras.putInt("prorationMode", usesOneTimeOrProRataMode)
                                    }
                                }

                                // builder.b and builder.c were set to null and builder.g to false
                                // above, so these three extras stay absent unless that setup
                                // changes.
                                if (!TextUtils.isEmpty(builder.b)) {
                                    buyIntentExtras.putString("accountId", builder.b)
                                }

                                if (!TextUtils.isEmpty(builder.c)) {
                                    buyIntentExtras.putString("obfuscatedProfileId", builder.c)
                                }

                                if (builder.g) {
                                    buyIntentExtras.putBoolean("isOfferPersonalizedByDeveloper", true)
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    buyIntentExtras.putStringArrayList(
                                        "skusToReplace",
                                        ArrayList(Arrays.asList<String?>(null))
                                    )
                                }

                                if (!TextUtils.isEmpty(builder.d.a)) {
                                    buyIntentExtras.putString(
                                        "oldSkuPurchaseToken",
                                        builder.d.a
                                    )
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    buyIntentExtras.putString("oldSkuPurchaseId", null)
                                }

                                if (!TextUtils.isEmpty(builder.d.b)) {
                                    buyIntentExtras.putString(
                                        "originalExternalTransactionId",
                                        builder.d.b
                                    )
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    buyIntentExtras.putString("paymentsPurchaseParams", null)
                                }

                                if (playBillingLibraryVersion) {
                                    buyIntentExtras.putBoolean("enablePendingPurchases", true)
                                }

                                if (oneTimeProductsSupported) {
                                    buyIntentExtras.putBoolean("enableAlternativeBilling", true)
                                }

                                if (!skuDetailsList.isEmpty()) {
                                    val skuDetailsTokens = ArrayList<String>()
                                    val offerIdTokens = ArrayList<String>()
                                    val offerIds = ArrayList<String>()
                                    val offerTypes = ArrayList<Int>()
                                    val serializedDocIds = ArrayList<String>()
                                    var hasOfferIdToken = false
                                    var hasOfferId = false
                                    var hasOfferType = false
                                    var hasSerializedDocId = false

                                    // Every SKU adds exactly one entry to offerIdTokens, offerIds,
                                    // offerTypes and serializedDocIds, even when the value is
                                    // empty or 0, so index i always matches SKU i. Example: two
                                    // SKUs with offer_id "" and "x" send SKU_OFFER_ID_LIST ["",
                                    // "x"]. skuDetailsTokens skips empty values, so it can be
                                    // shorter than the SKU list.
                                    for (item in skuDetailsList) {
                                        if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(item.b.optString("skuDetailsToken"))
                                        }

                                        var offerIdToken = item.b.optString("offerIdToken")
                                        // If offerIdToken is empty, the snake_case key is tried
                                        // instead. If both are empty, an empty string keeps the
                                        // list position.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = item.b.optString("offer_id_token")
                                        }

                                        val offerId = item.b.optString("offer_id")
                                        // optInt returns 0 for a missing key, and 0 counts as "no
                                        // offer type" when deciding whether to send the list.
                                        val offerType = item.b.optInt("offer_type")
                                        val serializedDocId = item.b.optString("serializedDocid")
                                        offerIdTokens.add(offerIdToken)
                                        hasOfferIdToken = hasOfferIdToken or !TextUtils.isEmpty(offerIdToken)

                                        offerIds.add(offerId)
                                        hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)

                                        offerTypes.add(offerType)
                                        hasOfferType = hasOfferType or (offerType != 0)
                                        hasSerializedDocId =
                                            hasSerializedDocId or !TextUtils.isEmpty(serializedDocId)

                                        serializedDocIds.add(serializedDocId)
                                    }

                                    if (!skuDetailsTokens.isEmpty()) {
                                        buyIntentExtras.putStringArrayList(
                                            "skuDetailsTokens",
                                            skuDetailsTokens
                                        )
                                    }

                                    if (hasOfferIdToken) {
                                        buyIntentExtras.putStringArrayList(
                                            "SKU_OFFER_ID_TOKEN_LIST",
                                            offerIdTokens
                                        )
                                    }

                                    if (hasOfferId) {
                                        buyIntentExtras.putStringArrayList(
                                            "SKU_OFFER_ID_LIST",
                                            offerIds
                                        )
                                    }

                                    if (hasOfferType) {
                                        buyIntentExtras.putIntegerArrayList(
                                            "SKU_OFFER_TYPE_LIST",
                                            offerTypes
                                        )
                                    }

                                    if (hasSerializedDocId) {
                                        buyIntentExtras.putStringArrayList(
                                            "SKU_SERIALIZED_DOCID_LIST",
                                            serializedDocIds
                                        )
                                    }

                                    // The first SKU travels as skuId. The rest go in
                                    // additionalSkus, with their types at the same index in
                                    // additionalSkuTypes. Example: three SKUs send two entries in
                                    // each list.
                                    if (skuDetailsList.size > 1) {
                                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)

                                        for (index in 1 until skuDetailsList.size) {
                                            additionalSkus.add(skuDetailsList[index].b.optString("productId"))
                                            additionalSkuTypes.add(skuDetailsList[index].type)
                                        }

                                        buyIntentExtras.putStringArrayList(
                                            "additionalSkus",
                                            additionalSkus
                                        )
                                        buyIntentExtras.putStringArrayList(
                                            "additionalSkuTypes",
                                            additionalSkuTypes
                                        )
                                    }
                                } else {
                                    val additionalSkus = ArrayList<String>(accountIdentifiersList.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(accountIdentifiersList.size - 1)
                                    val skuDetailsTokens = ArrayList<String>()
                                    val offerIdTokens = ArrayList<String>()
                                    val serializedDocIds = ArrayList<String>()
                                    if (accountIdentifiersList.size > 0) {
                                        throw NullPointerException()
                                    }

                                    buyIntentExtras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                    if (!skuDetailsTokens.isEmpty()) {
                                        buyIntentExtras.putStringArrayList(
                                            "skuDetailsTokens",
                                            skuDetailsTokens
                                        )
                                    }

                                    if (!serializedDocIds.isEmpty()) {
                                        buyIntentExtras.putStringArrayList(
                                            "SKU_SERIALIZED_DOCID_LIST",
                                            serializedDocIds
                                        )
                                    }

                                    if (!additionalSkus.isEmpty()) {
                                        buyIntentExtras.putStringArrayList("additionalSkus", additionalSkus)
                                        buyIntentExtras.putStringArrayList(
                                            "additionalSkuTypes",
                                            additionalSkuTypes
                                        )
                                    }
                                }

                                // This is checked after the bundle is built because it depends on
                                // whether SKU_OFFER_ID_TOKEN_LIST was added. If any SKU has an
                                // offer token and client flag o is false, the flow stops before a
                                // buy intent is requested.
                                if (buyIntentExtras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !playStoreBillingClient.o) {
                                    val offerTokenResult = com.android.billingclient.api.d_2.p
                                    playStoreBillingClient.g.log(BillingEvents.of(21, 2, offerTokenResult))
                                    playStoreBillingClient.d(offerTokenResult)
                                    return@launch
                                }

                                val hasPackageName: Boolean
                                // A non-empty packageName adds skuPackageName and lets apiVersion
                                // 15 be chosen.
                                if (!TextUtils.isEmpty(skuDetails.b.optString("packageName"))) {
                                    buyIntentExtras.putString(
                                        "skuPackageName",
                                        skuDetails.b.optString("packageName")
                                    )
                                    hasPackageName = true
                                } else {
                                    if (accountIdentifiers != null) {
                                        throw NullPointerException()
                                    }
                                    hasPackageName = false
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    buyIntentExtras.putString("accountName", null)
                                }

                                // PROXY_PACKAGE is read from the intent that launched the host
                                // activity. Its version name is forwarded, and if the package is
                                // not installed, the literal "package not found" is sent instead
                                // of failing. A null intent is only logged.
                                val launchIntent = activity.intent
                                if (launchIntent == null) {
                                    BillingMessages.warn(
                                        "BillingClient",
                                        "Activity's intent is null."
                                    )
                                } else if (!TextUtils.isEmpty(launchIntent.getStringExtra("PROXY_PACKAGE"))) {
                                    val proxyPackage = launchIntent.getStringExtra("PROXY_PACKAGE")
                                    buyIntentExtras.putString("proxyPackage", proxyPackage)

                                    try {
                                        buyIntentExtras.putString(
                                            "proxyPackageVersion",
                                            playStoreBillingClient.f
                                                .getPackageManager().getPackageInfo(
                                                    proxyPackage,
                                                    0
                                                ).versionName
                                        )
                                    } catch (notFound: PackageManager.NameNotFoundException) {
                                        buyIntentExtras.putString(
                                            "proxyPackageVersion",
                                            "package not found"
                                        )
                                    }
                                }

                                val apiVersion: Int
                                // The first matching rule wins. r with account identifiers gives
                                // 17, p with a package name gives 15, m alone gives 9, and
                                // anything else gives 6. The value is passed unchanged to
                                // BuyIntentExtraParamsCallable.
                                if (playStoreBillingClient.r && !accountIdentifiersList.isEmpty()) {
                                    apiVersion = 17
                                } else if (playStoreBillingClient.p && hasPackageName) {
                                    apiVersion = 15
                                } else if (playStoreBillingClient.m) {
                                    apiVersion = 9
                                } else {
                                    apiVersion = 6
                                }

                                playStoreBillingClient.g(
                                    BuyIntentExtraParamsCallable(
                                        playStoreBillingClient,
                                        apiVersion,
                                        skuId,
                                        currentType,
                                        builder,
                                        buyIntentExtras
                                    ),
                                    5000L,
                                    null,
                                    playStoreBillingClient.d
                                )
                            } else {
                                playStoreBillingClient.g(
                                    BuyIntentCallable(
                                        playStoreBillingClient,
                                        skuId,
                                        currentType
                                    ), 5000L, null, playStoreBillingClient.d
                                )
                            }

                            try {
                                // Waits at most 5000 ms (5 s) for the buy intent bundle. This
                                // method runs from click handlers, so the wait happens on the main
                                // thread. A timeout and a cancellation report the same result, and
                                // any other exception reports a different one.
                                val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                val responseCode = BillingMessages.responseCodeOf(buyIntentBundle, "BillingClient")
                                val debugMessage = BillingMessages.debugMessageOf(buyIntentBundle, "BillingClient")
                                // 0 is success. Any other code is returned as a BillingResult
                                // carrying the bundle's debug message, and no activity is started.
                                if (responseCode != 0) {
                                    BillingMessages.warn(
                                        "BillingClient",
                                        "Unable to buy item, Error response code: " + responseCode
                                    )
                                    val errorResult = BillingResult()
                                    errorResult.a = responseCode
                                    errorResult.b = debugMessage
                                    playStoreBillingClient.g.log(BillingEvents.of(3, 2, errorResult))
                                    playStoreBillingClient.d(errorResult)
                                    return@launch
                                }

                                // The PendingIntent from the bundle reaches ProxyBillingActivity
                                // under the same "BUY_INTENT" key.
                                val buyDialogIntent1 = Intent(activity, ProxyBillingActivity::class.java)
                                buyDialogIntent1.putExtra(
                                    "BUY_INTENT",
                                    buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT")
                                )
                                activity.startActivity(buyDialogIntent1)
                            } catch (timeout: TimeoutException) {
                                BillingMessages.warnWithCause(
                                    "BillingClient",
                                    "Time out while launching billing flow. Try to reconnect",
                                    timeout
                                )
                                playStoreBillingClient.g.log(
                                    BillingEvents.of(
                                        4,
                                        2,
                                        com.android.billingclient.api.d_2.m
                                    )
                                )
                                playStoreBillingClient.d(com.android.billingclient.api.d_2.m)
                                return@launch
                            } catch (cancellation: CancellationException) {
                                BillingMessages.warnWithCause(
                                    "BillingClient",
                                    "Time out while launching billing flow. Try to reconnect",
                                    cancellation
                                )
                                playStoreBillingClient.g.log(
                                    BillingEvents.of(
                                        4,
                                        2,
                                        com.android.billingclient.api.d_2.m
                                    )
                                )
                                playStoreBillingClient.d(com.android.billingclient.api.d_2.m)
                                return@launch
                            } catch (error: Exception) {
                                BillingMessages.warnWithCause(
                                    "BillingClient",
                                    "Exception while launching billing flow. Try to reconnect",
                                    error
                                )
                                playStoreBillingClient.g.log(
                                    BillingEvents.of(
                                        5,
                                        2,
                                        com.android.billingclient.api.d_2.l
                                    )
                                )
                                playStoreBillingClient.d(com.android.billingclient.api.d_2.l)
                                return@launch
                            }

                            val okResult = com.android.billingclient.api.d_2.a
                        }
                    }
                }
            }
        }
    }

    @OnClick
    open fun onBackClick() {
        this.activity.onBackPressed()
        // The back press happens before the analytics event is sent.
        this.activity.getAnalytics()?.a(null, "premium_back")
    }

    /**
     * This is final so no subclass can skip creating viewModel, which launchBillingFlow needs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is scoped to the activity, so every subscription screen in that activity
        // shares the same purchase and processing state.
        viewModel = ViewModelProvider(this.activity).get(SubscriptionViewModel::class.java)
    }

    @OnClick
    open fun onGetPremiumClick() {
        // The monthly and yearly buttons log the same event name, so the two taps cannot be told
        // apart in analytics.
        this.activity.getAnalytics()?.a(null, "premium_buy_click")
        AppsFlyerLib.getInstance()?.logEvent(this.activity, "premium_buy_click", HashMap())
        this.launchBillingFlow(this.premiumSku)
    }

    /**
     * Optional lets layouts without a yearly button still bind.
     */
    @OnClick
    @Optional
    open fun onGetPremiumYearlyClick() {
        this.activity.getAnalytics()?.a(null, "premium_buy_click")
        AppsFlyerLib.getInstance()?.logEvent(this.activity, "premium_buy_click", HashMap())
        this.launchBillingFlow(premiumYearlySku)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getString returns null when "from" is absent. Analytics then reports "other", while
        // AppsFlyer receives null.
        if (this.arguments != null) {
            this.fromScreen = this.arguments?.getString("from")
        }

        // This is the same remote config key create() reads, read again here. If the config
        // changes between the two reads, the reported premium_version can differ from the screen
        // shown.
        this.premiumVariant = LocalizedStrings.getInt(this.activity.getRemoteConfig(), "premium_screen_variant_android")
        val analytics = this.activity.getAnalytics()
        if (analytics != null) {
            val showParams = Bundle()
            showParams.putString("from_screen", fromScreen ?: "other")
            showParams.putInt("premium_version", premiumVariant)
            analytics.a(showParams, "premium_show")
        }
        AppsFlyerLib.getInstance()?.logEvent(this.activity, "premium_show", buildMap {
            put("from_screen", fromScreen)
            put("premium_version", premiumVariant)
        })
        this.observeViewModel()
        // Every layout must contain getPremium, because a missing view throws here.
        getPremium!!.setOnTouchListener(SubscriptionTouchListener())

        // Only the Subscription101 variant gives the yearly button its own touch listener.
        if (this.isSubscription101) {
            val yearlyButton = getPremiumYearly
            if (yearlyButton != null) {
                yearlyButton.setOnTouchListener(SubscriptionTouchListenerSecond())
            }
        }

        // A Pro user sees the toast unless the host is in single-fragment mode. The posted
        // runnable runs after this method returns. Any exception here is swallowed and the screen
        // stays shown.
        try {
            if (AppPrefs.isPro(this.activity)) {
                val hostActivity = this.activity
                if (!(hostActivity as UserActivity).isSingleFragmentMode) {
                    Toast.makeText(hostActivity, R.string.you_are_already_pro, 1).show()
                }

                view.post(r_2(3, this))
            }
        } catch (ignored: Exception) {
        }
    }

    companion object {
        const val INITIAL_VARIANT: Int = 0

        @JvmStatic
        fun create(activity: UserActivity, from: String?): SubscriptionFragment {
            return createForVariant(
                from,
                LocalizedStrings.getInt(
                    activity.getRemoteConfig(),
                    "premium_screen_variant_android"
                )
            )
        }

        @JvmStatic
        fun createForVariant(from: String?, variant: Int): SubscriptionFragment {
            // 11, 12, 13 and 15 pick their screens. Every other value, including 0, falls back to
            // Subscription15Fragment. Each screen receives "from" in its arguments.
            return when (variant) {
                11 -> {
                    Subscription11Fragment().apply {
                        arguments = Bundle().apply {
                            putString("from", from)
                        }
                    }
                }
                12 -> {
                    Subscription11VideoTwoFragment().apply {
                        arguments = Bundle().apply {
                            putString("from", from)
                        }
                    }
                }
                13 -> {
                    Subscription11VideoThreeFragment().apply {
                        arguments = Bundle().apply {
                            putString("from", from)
                        }
                    }
                }
                15 -> {
                    Subscription15Fragment().apply {
                        arguments = Bundle().apply {
                            putString("from", from)
                        }
                    }
                }
                else -> {
                    Subscription15Fragment().apply {
                        arguments = Bundle().apply {
                            putString("from", from)
                        }
                    }
                }
            }
        }
    }
}
