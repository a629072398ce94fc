package com.evnovan.vpn

import android.os.Looper
import backend.BackendServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The stubs/ backend on 127.0.0.1, started once for the test run. */
val backend by lazy { BackendServer().apply { start() } }

/** Points the app's backend setting at the stubs/ backend. */
fun useBackend() {
    // Must be set before any activity or RetrofitBuilder.build() that should reach the stub.
    System.setProperty("backend.url", backend.url)
}

/**
 * Runs the main looper until the condition holds, while answers arrive from other threads.
 */
fun waitFor(condition: () -> Boolean) {
    // Polls every 20 ms for ten seconds at most, then fails the test.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("timed out")
}
