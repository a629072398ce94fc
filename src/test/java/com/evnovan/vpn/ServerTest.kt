/*
 * Drives ActivityServer against the local backend, whose lists give four rows: three free servers,
 * then one premium server last. rows() waits until the RecyclerView holds all four, then binds
 * each with ItemServerBinding to read its views. Choosing a free row saves it and finishes with
 * RESULT_OK. A premium row does the same only while Constants.IS_VIP is true; otherwise it opens
 * ActivityPremium. IS_VIP is shared static state, so clearVip resets it after every test.
 */
package com.evnovan.vpn

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.evnovan.vpn.activity.ActivityMain
import com.evnovan.vpn.activity.ActivityPremium
import com.evnovan.vpn.activity.ActivityServer
import com.evnovan.vpn.databinding.ItemServerBinding
import com.evnovan.vpn.fragment.FragmentServer
import com.evnovan.vpn.utils.Constants
import com.evnovan.vpn.utils.PrefsUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServerTest {

    @After
    fun clearVip() {
        Constants.IS_VIP = false
    }

    private fun openList(): ActivityServer {
        useBackend()
        return Robolectric.buildActivity(ActivityServer::class.java).setup().get()
    }

    /** The rows once both lists have arrived. */
    private fun rows(server: ActivityServer): List<ItemServerBinding> {
        val list = server.findViewById<RecyclerView>(R.id.recyclerView)
        // Four rows means both lists have arrived; waiting on childCount stops the test from
        // reading rows while only one list is shown.
        waitFor { list.childCount == 4 }
        return (0 until 4).map { ItemServerBinding.bind(list.getChildAt(it)) }
    }

    /**
     * The drawable resource a row's background came from, which marks the currently saved server.
     */
    private fun background(row: ItemServerBinding) = shadowOf(row.backgroundLayout.background).createdFromResId

    @Test
    fun choosesServerFromTheStartScreen() {
        useBackend()
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        main.binding.server.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val server = Robolectric.buildActivity(ActivityServer::class.java, request.intent).setup().get()

        val rows = rows(server)
        // The loading dialog must be closed once the rows are shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf("United States", "Germany", "Japan", "Singapore"), rows.map { it.name.text })
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), rows.map { it.premium.visibility })
        // The fetched lists are also stored: 3 free plus 1 premium make the 4 rows.
        assertEquals(listOf(3, 1), listOf(PrefsUtils.getFreeServers().size, PrefsUtils.getPremiumServers().size))
        rows[1].root.performClick()
        assertTrue(server.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(server).resultCode)
        assertEquals("Germany", PrefsUtils.getServers().name)

        // Delivering the result to the main activity must make its server button show the saved
        // name.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals("Germany", main.binding.server.text)
        // On reopening, the saved server (Germany, row 1) must use background_server_on, and the
        // others background_server.
        val again = rows(openList())
        assertEquals(R.drawable.background_server_on, background(again[1]))
        assertEquals(R.drawable.background_server, background(again[0]))
    }

    @Test
    fun premiumServerAsksNonVipUsersToSubscribe() {
        val server = openList()
        rows(server)[3].root.performClick()
        assertFalse(server.isFinishing)
        assertFalse(PrefsUtils.containServers())
        val list = server.supportFragmentManager.fragments.single() as FragmentServer
        // Detaching the fragment must clear its binding, so reading it afterwards throws.
        server.supportFragmentManager.beginTransaction().detach(list).commitNow()
        assertThrows(RuntimeException::class.java) { list.binding }

        val intent = shadowOf(server).nextStartedActivity
        assertEquals(ActivityPremium::class.java.name, intent.component!!.className)
        val premium = Robolectric.buildActivity(ActivityPremium::class.java, intent).setup().get()
        // ActivityPremium must show 4 children. Its first, a Button, must answer with the
        // unavailable toast and leave IS_VIP false.
        assertEquals(4, premium.binding.container.childCount)
        (premium.binding.container.getChildAt(0) as Button).performClick()
        assertEquals("Sorry, this subscription is currently unavailable", ShadowToast.getTextOfLatestToast())
        assertFalse(Constants.IS_VIP)
    }

    @Test
    fun premiumServerIsChosenByVipUsers() {
        Constants.IS_VIP = true
        val server = openList()
        rows(server)[3].root.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(server).resultCode)
        assertEquals("Singapore", PrefsUtils.getServers().name)
    }

    @Test
    fun failedFetchClosesLoadingAndSaysSo() {
        // With an unreachable backend URL, the test waits for any toast, then expects the error
        // text and a closed loading dialog.
        System.setProperty("backend.url", "http://127.0.0.1:1//api/")
        Robolectric.buildActivity(ActivityServer::class.java).setup()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Could not load the servers", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
