/*
 * A settings screen for the subscription, whose handlers are bound through @OnClick. They navigate
 * back, open device info, open an info page in a custom tab, refresh purchases through
 * BillingRepository, and open the Play Store subscription management page. The repository is
 * fetched in onCreate. The manage handler reads the first purchase's first SKU so that the page
 * can target that subscription.
 */
package com.zendania.android.ui.fragment.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.billing.BillingRepository
import app.share.IntentHelper
import app.ui.BaseFragment
import app.ui.callbacks.UserSubscriptionsConsumer
import butterknife.OnClick
import com.zendania.android.R
import com.zendania.android.ui.UserActivity

class SettingsBillingFragment : BaseFragment<UserActivity>() {
    @OnClick
    fun onBackClick() {
        activity.onBackPressed()
    }

    @OnClick
    fun onAboutDeviceClick() {
        activity.replaceFragment(SettingsAboutDeviceFragment())
    }

    @OnClick
    fun onAboutSubscriptionClick() {
        IntentHelper.openCustomTab(activity, "https://photo-studio.example/info/subscription")
    }

    lateinit var billing: BillingRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billing = BillingRepository.getInstance(requireActivity().application)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_settings_billing, container, false)
    }

    @OnClick
    fun onUpdateSubscriptionStateClick() {
        val activity = requireActivity() as UserActivity
        val billing = BillingRepository.getInstance(activity.application)
        if (!billing.connectPlayStore()) {
            // A UserSubscriptionsConsumer bound to the activity receives the asynchronous purchase
            // result.
            val consumer = UserSubscriptionsConsumer(activity)
            billing.queryPurchasesAsync(consumer)
        } else {
            Toast.makeText(activity, R.string.text_premium_post_setup_error, Toast.LENGTH_SHORT).show()
        }
    }

    fun openSubscriptionsPage(skuId: String?) {
        // With a SKU, the URL carries it along with this app's package name; a null SKU falls back
        // to the plain subscriptions list.
        val url = skuId?.let {
            String.format(
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s", it,
                requireContext().packageName
            )
        } ?: "https://play.google.com/store/account/subscriptions"
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
    }

    @OnClick
    fun onManageSubscriptionsClick() {
        // A null anywhere along this chain, such as no purchases at all, falls back to the generic
        // subscriptions page.
        billing.purchases?.firstOrNull()?.skus?.get(0)?.let {
            openSubscriptionsPage(it)
        } ?: openSubscriptionsPage(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
