/*
 * Adds one button for each subscription id in BillingUtils.allSubs, then passes both listeners to
 * BillingUtils.init. When billing setup reports OK, the subscription details are queried and
 * cached by SKU in BillingUtils.skusWithSkuDetails. A tap passes the button's index to
 * BillingUtils.purchaseNow. The purchase listener sets Constants.IS_VIP when any returned purchase
 * is in the PURCHASED state.
 */
package com.evnovan.vpn.activity

import android.os.Bundle
import android.widget.Button
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.evnovan.vpn.base.BaseActivity
import com.evnovan.vpn.databinding.ActivityPremiumBinding
import com.evnovan.vpn.utils.BillingUtils
import com.evnovan.vpn.utils.Constants

/**
 * Offers each subscription of BillingUtils.allSubs; a completed purchase makes the user VIP.
 */
class ActivityPremium : BaseActivity<ActivityPremiumBinding>() {

    /**
     * A null list, or a list with only pending purchases, leaves IS_VIP as it was; nothing here
     * sets it back to false.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { _, purchases ->
        if (purchases?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true) {
            Constants.IS_VIP = true
        }
    }

    private val billingStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            // Any non-OK setup result skips the query, so skusWithSkuDetails gets no new entries.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(BillingUtils.allSubs)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            BillingUtils.billingClient.querySkuDetailsAsync(params) { _, skuDetailsList ->
                skuDetailsList?.forEach { BillingUtils.skusWithSkuDetails[it.sku] = it }
            }
        }

        override fun onBillingServiceDisconnected() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BillingUtils.allSubs.forEachIndexed { i, sub ->
            val button = Button(this)
            button.text = sub
            // purchaseNow receives the position in allSubs, not the id; the buttons are added in
            // that same order.
            button.setOnClickListener { BillingUtils.purchaseNow(this, i) }
            binding.container.addView(button)
        }
        BillingUtils.init(this, purchasesUpdatedListener, billingStateListener)
    }
}
