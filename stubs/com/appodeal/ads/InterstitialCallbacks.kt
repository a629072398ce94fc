/* Part of the Appodeal stand-in (see Appodeal.kt): the one interstitial event that it reports. */
package com.appodeal.ads

interface InterstitialCallbacks {
    fun onInterstitialFailedToLoad()
}
