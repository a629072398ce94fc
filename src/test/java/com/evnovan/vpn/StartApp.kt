package com.evnovan.vpn

import com.evnovan.vpn.activity.ActivityMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start under Robolectric (the README's start command; the test run leaves it out):
 * launches ActivityMain against the stubs/ backend and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        useBackend()
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // Prints only once the IP fetch has answered, so the output shows what the backend
        // returned.
        waitFor { activity.binding.ip.text.isNotEmpty() }
        println("IP: ${activity.binding.ip.text}")
        println("Server: ${activity.binding.server.text}")
    }
}
