/*
 * Persists app data through Prefs under fixed keys: a first-run marker, free and premium server
 * lists, the chosen server, settings and ads. Each value except the marker is stored as a Gson
 * JSON string. Each save overwrites its key, and each get parses that key's string back into the
 * matching model with a new Gson instance. A save and its get must use the same key string, or the
 * get finds nothing to parse.
 */
package com.evnovan.vpn.utils

import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs
import com.evnovan.vpn.model.ItemAds
import com.evnovan.vpn.model.ItemServer
import com.evnovan.vpn.model.ItemSettings

object PrefsUtils {
    fun saveFirst() {
        // Only the key's presence matters, since containsFirst checks contains and never reads the
        // stored value.
        Prefs.putBoolean("is_first", true)
    }

    fun containsFirst(): Boolean {
        return Prefs.contains("is_first")
    }

    fun saveFreeServers(modelServer: ItemServer) {
        val gson = Gson()
        val itemServer: String = gson.toJson(modelServer)
        Prefs.putString("free_server", itemServer)
    }

    fun getFreeServers(): ItemServer {
        val gson = Gson()
        // Falls back to an empty string when free_server was never saved, and that is what Gson is
        // then asked to parse.
        val modelServerString: String = Prefs.getString("free_server", "")
        return gson.fromJson(modelServerString, ItemServer::class.java)
    }

    fun getPremiumServers(): ItemServer {
        val gson = Gson()
        val modelServerString: String = Prefs.getString("premium_server", "")
        return gson.fromJson(modelServerString, ItemServer::class.java)
    }

    fun savePremiumServers(modelServer: ItemServer) {
        val gson = Gson()
        val itemServer: String = gson.toJson(modelServer)
        Prefs.putString("premium_server", itemServer)
    }

    /**
     * Reads one ItemServerItem, not a whole ItemServer, from the key server that saveServers
     * writes.
     */
    fun getServers(): ItemServer.ItemServerItem {
        val gson = Gson()
        val itemServerString: String = Prefs.getString("server", "")
        return gson.fromJson(itemServerString, ItemServer.ItemServerItem::class.java)
    }

    fun saveServers(serverItem: ItemServer.ItemServerItem) {
        val gson = Gson()
        val itemServer: String = gson.toJson(serverItem)
        Prefs.putString("server", itemServer)
    }

    /**
     * Lets callers check whether a server was ever saved before they call getServers.
     */
    fun containServers(): Boolean {
        return Prefs.contains("server")
    }

    fun getSettings(): ItemSettings {
        val gson = Gson()
        val itemSettingsString: String = Prefs.getString("settings", "")
        return gson.fromJson(itemSettingsString,ItemSettings::class.java)
    }

    fun saveSettings(modelSettings: ItemSettings) {
        val gson = Gson()
        val itemSettings: String = gson.toJson(modelSettings)
        Prefs.putString("settings", itemSettings)
    }

    fun getAds(): ItemAds {
        val gson = Gson()
        val itemAdsString: String = Prefs.getString("ads", "")
        return gson.fromJson(itemAdsString,ItemAds::class.java)
    }

    fun saveAds(modelAds: ItemAds) {
        val gson = Gson()
        val itemAds: String = gson.toJson(modelAds)
        Prefs.putString("ads", itemAds)
    }
}
