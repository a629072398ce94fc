/*
 * Stand-in for the Appodeal ad SDK, an ad service that is not rebuilt here. No ad is ever loaded:
 * isLoaded, isPrecache and show answer false, and initialize and cache report a failure to load
 * to the registered callbacks, later on the main thread, as an SDK that loads in the background.
 */
package com.appodeal.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

object Appodeal {
    const val INTERSTITIAL = 1
    const val BANNER = 2
    const val BANNER_VIEW = 4

    private var bannerCallbacks: BannerCallbacks? = null
    private var interstitialCallbacks: InterstitialCallbacks? = null

    /** A banner would be shown in this view; none ever loads here. */
    fun setBannerViewId(id: Int) {}

    fun setBannerCallbacks(callbacks: BannerCallbacks) {
        bannerCallbacks = callbacks
    }

    fun setInterstitialCallbacks(callbacks: InterstitialCallbacks) {
        interstitialCallbacks = callbacks
    }

    fun initialize(activity: Activity, appKey: String, adTypes: Int, consent: Boolean) {
        cache(activity, adTypes)
    }

    fun cache(activity: Activity, adTypes: Int) {
        Handler(Looper.getMainLooper()).post {
            if (adTypes and BANNER != 0) bannerCallbacks?.onBannerFailedToLoad()
            if (adTypes and INTERSTITIAL != 0) interstitialCallbacks?.onInterstitialFailedToLoad()
        }
    }

    fun isLoaded(adTypes: Int): Boolean = false

    fun isPrecache(adTypes: Int): Boolean = false

    fun show(activity: Activity, adTypes: Int): Boolean = false
}
