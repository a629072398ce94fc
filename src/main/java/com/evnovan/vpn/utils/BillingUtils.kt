/*
 * Drives Play Billing subscription purchases through one shared client. init must run before any
 * other call, because billingClient is lateinit and connectBilling and purchase both use it. init
 * builds the client with the caller's purchase listener and then connects. purchaseNow turns an
 * index into one of four subscription ids, looks up its SkuDetails, and either launches the
 * billing flow or shows a toast.
 */
package com.evnovan.vpn.utils

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.evnovan.vpn.App

object BillingUtils {

    lateinit var billingClient: BillingClient

    /**
     * Keyed by subscription id; this object only reads it, so every purchaseNow call ends in the
     * toast until the map is filled.
     */
    val skusWithSkuDetails = HashMap<String, SkuDetails>()

    val allSubs = listOf("subscription1", "subscription2", "subscription3", "subscription4")

    fun init(
        context: Context,
        purchaseListener: PurchasesUpdatedListener,
        billingListener: BillingClientStateListener
    ) {
        billingClient = BillingClient
            .newBuilder(context)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()

        connectBilling(billingListener)
    }

    fun connectBilling(billingListener: BillingClientStateListener) {
        // Skips startConnection when the client is already ready, so repeated calls don't
        // reconnect.
        if (!billingClient.isReady) {
            billingClient.startConnection(billingListener)
        }
    }

    fun purchaseNow(activity: Activity, i: Int) {

        // For example, i = 2 looks up "subscription3"; any index outside 0 to 3 gives null.
        val skuDetails: SkuDetails? = when (i) {
            0 -> {
                skusWithSkuDetails[allSubs[0]]
            }
            1 -> {
                skusWithSkuDetails[allSubs[1]]
            }
            2 -> {
                skusWithSkuDetails[allSubs[2]]
            }
            3 -> {
                skusWithSkuDetails[allSubs[3]]
            }
            else -> null
        }

        if (skuDetails != null) {
            purchase(activity, skuDetails)
        } else App.toast("Sorry, this subscription is currently unavailable")
    }

    private fun purchase(activity: Activity, skuDetails: SkuDetails) {
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

}
