/*
 * Checks the start screen against the local test backend. After launch it must show the IP the
 * backend reports and store the settings and ads answers in Prefs. Its privacy button must then
 * open ActivityWeb, passing the privacy URL from the saved settings as the DATA extra.
 */
package com.evnovan.vpn

import com.evnovan.vpn.activity.ActivityMain
import com.evnovan.vpn.activity.ActivityWeb
import com.evnovan.vpn.utils.PrefsUtils
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {

    @Test
    fun startShowsIpSavesSettingsAndOpensPrivacy() {
        useBackend()
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // The answers arrive on other threads, so waitFor keeps idling the main looper until all
        // three results are present, failing after ten seconds.
        waitFor { main.binding.ip.text.isNotEmpty() && Prefs.contains("settings") && Prefs.contains("ads") }

        assertEquals("127.0.0.1", main.binding.ip.text.toString())
        assertEquals("https://backend.example/privacy.html", PrefsUtils.getSettings().privacy)
        assertEquals("APPODEAL", PrefsUtils.getAds().provider)

        main.binding.privacy.performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(ActivityWeb::class.java.name, web.component!!.className)
        assertEquals("https://backend.example/privacy.html", web.getStringExtra("DATA"))
    }
}
