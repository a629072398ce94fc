/*
 * Checks MainViewModel against the local backend, and PrefsUtils against the JSON files in
 * stubs/backend. Each view-model call returns LiveData of Resource. statuses() observes that
 * LiveData, records every emission and waits until the latest is no longer LOADING. A call is
 * therefore expected to emit LOADING then SUCCESS with data, or LOADING then ERROR.
 */
package com.evnovan.vpn

import androidx.lifecycle.LiveData
import com.evnovan.vpn.model.ItemAds
import com.evnovan.vpn.model.ItemServer
import com.evnovan.vpn.model.ItemSettings
import com.evnovan.vpn.network.MainViewModel
import com.evnovan.vpn.network.Resource
import com.evnovan.vpn.network.RetrofitBuilder
import com.evnovan.vpn.network.Status
import com.evnovan.vpn.utils.PrefsUtils
import com.google.gson.Gson
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendTest {

    /**
     * Returns every status seen, in order, together with the data of the final emission.
     */
    private fun <T> statuses(data: LiveData<Resource<T?>>): Pair<List<Status>, T?> {
        val seen = ArrayList<Resource<T?>>()
        data.observeForever { seen.add(it) }
        waitFor { seen.last().status != Status.LOADING }
        return Pair(seen.map { it.status }, seen.last().data)
    }

    /**
     * Requires exactly LOADING then SUCCESS. The !! makes a null answer fail the test.
     */
    private fun <T> answer(data: LiveData<Resource<T?>>): T {
        val (statuses, answer) = statuses(data)
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), statuses)
        return answer!!
    }

    @Test
    fun viewModelGivesEachAnswerOfTheBackend() {
        useBackend()
        val viewModel = MainViewModel(RetrofitBuilder.build())
        assertEquals("APPODEAL", answer(viewModel.getAds()).provider)
        assertEquals("127.0.0.1", answer(viewModel.getIp()).ip)
        val free = answer(viewModel.getServerFree())
        assertEquals(listOf("United States", "Germany", "Japan"), free.map { it.name })
        // The flag URL comes from the data's {base} placeholder, which the backend replaces with
        // its own URL, so it must begin with backend.url.
        assertEquals(backend.url + "flags/us.png", free[0].flag)
        assertEquals("premium", answer(viewModel.getServerPremium())[0].type)
        assertEquals("https://backend.example/privacy.html", answer(viewModel.getSettings()).privacy)
    }

    @Test
    fun viewModelGivesErrorWhenTheBackendIsDown() {
        // Every test that needs the working backend sets this property again through useBackend(),
        // so this value does not carry over into them.
        System.setProperty("backend.url", "http://127.0.0.1:1//api/")
        val statuses = statuses(MainViewModel(RetrofitBuilder.build()).getSettings()).first
        assertEquals(listOf(Status.LOADING, Status.ERROR), statuses)
    }

    @Test
    fun prefsGiveBackWhatWasSaved() {
        val gson = Gson()
        // Reads the same files the backend serves, relative to the working directory. {base} is
        // left unreplaced, which a save-and-read round trip does not notice.
        fun <T> read(name: String, type: Class<T>) = gson.fromJson(File("stubs/backend/$name.json").readText(), type)
        val free = read("server_free", ItemServer::class.java)
        val premium = read("server_premium", ItemServer::class.java)
        val settings = read("settings", ItemSettings::class.java)
        val ads = read("admob", ItemAds::class.java)
        // Nothing has been saved yet in this test, so both checks must be false.
        assertFalse(PrefsUtils.containsFirst())
        assertFalse(PrefsUtils.containServers())

        PrefsUtils.saveFirst()
        PrefsUtils.saveFreeServers(free)
        PrefsUtils.savePremiumServers(premium)
        // The second free server is saved as the current one, so reading back cannot pass just by
        // returning the first item of the list.
        PrefsUtils.saveServers(free[1])
        PrefsUtils.saveSettings(settings)
        PrefsUtils.saveAds(ads)

        assertTrue(PrefsUtils.containsFirst())
        assertTrue(PrefsUtils.containServers())
        assertEquals(free, PrefsUtils.getFreeServers())
        assertEquals(premium, PrefsUtils.getPremiumServers())
        assertEquals(free[1], PrefsUtils.getServers())
        assertEquals(settings, PrefsUtils.getSettings())
        assertEquals(ads, PrefsUtils.getAds())
    }
}
