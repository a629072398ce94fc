/*
 * Logs a failed banner load together with the name of the activity that requested it.
 */
package com.evnovan.vpn.activity

import android.app.Activity
import com.appodeal.ads.BannerCallbacks
import com.evnovan.vpn.App

class AppodealBannerCallbacks(private val activity: Activity) : BannerCallbacks {
    override fun onBannerFailedToLoad() {
        App.log("Banner failed to load on ${activity.localClassName}")
    }
}
