/*
 * Hosts the shared behaviour of the premium purchase screens and picks which concrete screen to
 * open from a remote-config variant number. onCreate attaches the activity-scoped
 * SubscriptionViewModel, and then onViewCreated reads the launch arguments, logs the show event to
 * analytics and AppsFlyer, and wires the observers through observeViewModel. It closes the screen
 * again at once for a pro user. A purchase button tap logs a click and calls launchBillingFlow
 * with that button's SKU, which shows the processing overlay, re-registers the purchase and
 * processing observers and starts Play's billing flow.
 */
package com.zendania.android.ui.fragment.subscription

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseFragment
import billing.AugmentedSkuDetails
import butterknife.BindView
import butterknife.OnClick
import butterknife.Optional
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerLib
import com.zendania.android.R
import com.zendania.android.photoeditor.MenuEnabledOrSubscriptionObserver
import com.zendania.android.ui.UserActivity
import config.LocalizedStrings
import app.prefs.AppPrefs
import app.premium.ui.PremiumPurchaseObserver
import app.premium.ui.Subscription11VideoThreeFragment
import app.premium.ui.Subscription11VideoTwoFragment
import app.premium.ui.SubscriptionProcessingObserver
import app.premium.ui.SubscriptionTouchListener
import app.premium.ui.SubscriptionTouchListenerSecond
import viewmodel.SubscriptionViewModel
import java.util.HashMap

abstract class SubscriptionFragment : BaseFragment<UserActivity>() {
    lateinit var viewModel: SubscriptionViewModel

    @JvmField
    var augmentedSkuDetailsList: MutableList<AugmentedSkuDetails>? = null

    /**
     * SKU bought by the getPremium button; while null, a tap only shows the payment-not-available
     * toast.
     */
    @JvmField
    var premiumSku: AugmentedSkuDetails? = null
    /**
     * SKU bought by the optional getPremiumYearly button, with the same null behaviour as
     * premiumSku.
     */
    @JvmField
    var premiumYearlySku: AugmentedSkuDetails? = null
    @JvmField
    var fallbackSku: AugmentedSkuDetails? = null
    @JvmField
    var trialSku: AugmentedSkuDetails? = null
    @JvmField
    var introSku: AugmentedSkuDetails? = null
    @JvmField
    var promoSku: AugmentedSkuDetails? = null
    @JvmField
    var lifetimeSku: AugmentedSkuDetails? = null
    @JvmField
    var upgradeSku: AugmentedSkuDetails? = null

    @JvmField
    @BindView(R.id.layoutSubscriptionProcessing)
    var layoutSubscriptionProcessing: View? = null

    @JvmField
    @BindView(R.id.terms)
    var terms: TextView? = null

    @JvmField
    @BindView(R.id.getPremium)
    var getPremium: TextView? = null

    @JvmField
    @BindView(R.id.getPremiumYearly)
    var getPremiumYearly: TextView? = null

    /**
     * Stays at INITIAL_VARIANT until onViewCreated reads the remote-config value.
     */
    @JvmField
    var premiumVariant = INITIAL_VARIANT

    /**
     * onViewCreated replaces this whenever arguments exist, so a missing "from" key leaves it
     * null.
     */
    @JvmField
    var fromScreen: String? = "photo"

    /**
     * When set, a screen whose plans can't be shown hides its plan cards and disables the purchase
     * button (Subscription15Fragment.hideOptions); left unset, the cards stay as they were.
     */
    @JvmField
    var hideOptionsOnError = false

    /**
     * Default label for the purchase button; subclasses may override it with their own text.
     */
    open val buttonTitle: String
        get() {
            return this.getString(R.string.subscription_11_button_title)
        }

    open val isSubscription101: Boolean
        get() = this is Subscription101Fragment

    /**
     * Subclasses that override this must call super, or onSetup and the premiumState observer are
     * skipped.
     */
    open fun observeViewModel() {
        onSetup()
        val model = (this.activity as UserActivity).photoEditorViewModel
        model.premiumState.observe(this.viewLifecycleOwner, MenuEnabledOrSubscriptionObserver(1, this))
    }

    open fun onShown() {}

    open fun onSetup() {}

    /**
     * Shows the processing overlay, observes the purchase and processing states and launches Play's
     * purchase flow for the SKU. The outcome reaches the repository's purchase listener.
     */
    fun launchBillingFlow(details: AugmentedSkuDetails?) {
        var oldSkuCode: String? = null
        // A missing SKU ends the flow with a long toast (duration 1 is Toast.LENGTH_LONG), before
        // any observer or overlay changes.
        if (details == null) {
            Toast.makeText(this.activity, R.string.text_payment_not_available, 1).show()
            return
        }

        // Earlier observers are removed first so repeated taps do not stack several observers on
        // the same LiveData.
        viewModel.purchaseState.removeObservers(viewLifecycleOwner)
        viewModel.processingState.removeObservers(viewLifecycleOwner)

        if (this.layoutSubscriptionProcessing != null) {
            this.layoutSubscriptionProcessing!!.visibility = View.VISIBLE
        }

        // Both observers are registered before the flow starts, so the result posted by the
        // repository's purchase listener is seen.
        viewModel.processingState.observe(viewLifecycleOwner, SubscriptionProcessingObserver(this))
        viewModel.purchaseState.observe(viewLifecycleOwner, PremiumPurchaseObserver(this, details))

        val activity = this.activity as UserActivity
        val repository = SubscriptionViewModel.billingRepository ?: return
        // Play's SkuDetails is rebuilt from the stored JSON, because BillingFlowParams needs that
        // type.
        val skuDetails = details.originalJson?.let { SkuDetails(it) } ?: return

        // Looks for an owned product other than the one being bought
        val code = skuDetails.sku
        for (purchase in repository.purchases ?: listOf()) {
            if (purchase.skus[0] != code) {
                oldSkuCode = purchase.skus[0]
                break
            }
        }

        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        repository.playStoreBillingClient.launchBillingFlow(activity, params)
    }

    @OnClick(R.id.back)
    open fun onBackClick() {
        this.activity.onBackPressed()
        this.activity.getAnalytics()?.logEvent("premium_back", null)
    }

    /**
     * Final so no subclass can skip creating viewModel, which observeViewModel and
     * launchBillingFlow read later. The provider is scoped to the activity, so every fragment of
     * that activity gets the same instance.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this.activity).get(SubscriptionViewModel::class.java)
    }

    @OnClick(R.id.getPremium)
    open fun onGetPremiumClick() {
        this.activity.getAnalytics()?.logEvent("premium_buy_click", null)
        AppsFlyerLib.getInstance()?.logEvent(this.activity, "premium_buy_click", HashMap())
        this.launchBillingFlow(this.premiumSku)
    }

    @OnClick(R.id.getPremiumYearly)
    @Optional
    open fun onGetPremiumYearlyClick() {
        this.activity.getAnalytics()?.logEvent("premium_buy_click", null)
        AppsFlyerLib.getInstance()?.logEvent(this.activity, "premium_buy_click", HashMap())
        this.launchBillingFlow(premiumYearlySku)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this.arguments != null) {
            this.fromScreen = this.arguments?.getString("from")
        }

        // Uses the same remote-config key as create, so the logged premium_version matches the
        // variant that picked this screen.
        this.premiumVariant = LocalizedStrings.getInt(this.activity.getRemoteConfig(), "premium_screen_variant_android")
        val analytics = this.activity.getAnalytics()
        if (analytics != null) {
            val showParams = Bundle()
            // A null fromScreen is logged to analytics as "other", but it is passed to AppsFlyer
            // unchanged.
            showParams.putString("from_screen", fromScreen ?: "other")
            showParams.putInt("premium_version", premiumVariant)
            analytics.logEvent("premium_show", showParams)
        }
        AppsFlyerLib.getInstance()?.logEvent(this.activity, "premium_show", buildMap {
            put("from_screen", fromScreen)
            put("premium_version", premiumVariant)
        })
        this.observeViewModel()
        // The layout must contain getPremium, or this throws.
        getPremium!!.setOnTouchListener(SubscriptionTouchListener())

        // isSubscription101 is true only for Subscription101Fragment unless a subclass overrides
        // it; only then does the yearly button get the second touch listener.
        if (this.isSubscription101) {
            val yearlyButton = getPremiumYearly
            if (yearlyButton != null) {
                yearlyButton.setOnTouchListener(SubscriptionTouchListenerSecond())
            }
        }

        try {
            if (AppPrefs.isPro(this.activity)) {
                val hostActivity = this.activity
                // In single-fragment mode the toast is skipped and the screen still closes.
                if (!(hostActivity as UserActivity).singleFragmentMode) {
                    Toast.makeText(hostActivity, R.string.you_are_already_pro, 1).show()
                }

                // The back press is posted to the view's queue, so it runs after onViewCreated
                // returns rather than inside it.
                view.post { this.activity.onBackPressed() }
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
            // Every branch puts the caller's "from" value into the arguments for onViewCreated to
            // read. Variants 11, 12, 13 and 15 pick their own screens. Any other value, including
            // INITIAL_VARIANT 0 or for example 14, falls back to Subscription15Fragment.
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
