/*
 * Logs a failed interstitial ad load together with the name of the activity that requested it.
 */
package com.evnovan.vpn.activity

import android.app.Activity
import com.appodeal.ads.InterstitialCallbacks
import com.evnovan.vpn.App

class AppodealInterstitialCallbacks(private val activity: Activity) : InterstitialCallbacks {
    override fun onInterstitialFailedToLoad() {
        App.log("Interstitial failed to load on ${activity.localClassName}")
    }
}
