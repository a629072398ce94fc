/* Part of the Appodeal stand-in (see Appodeal.kt): the one banner event that it reports. */
package com.appodeal.ads

interface BannerCallbacks {
    fun onBannerFailedToLoad()
}
