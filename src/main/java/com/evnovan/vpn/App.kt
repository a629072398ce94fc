/*
 * Stores the running Application in a static field at startup and configures preferences, so the
 * companion's toast and log helpers work without being passed a Context.
 */
package com.evnovan.vpn

import android.app.Application
import android.content.ContextWrapper
import android.util.Log
import android.widget.Toast
import com.pixplicity.easyprefs.library.Prefs

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // toast reads this field, so calling it before onCreate has run throws, because the
        // lateinit field is still unset.
        instance = this
        // PrefsUtils reads and writes through EasyPrefs, which needs this one-time setup.
        Prefs.Builder()
            .setContext(this)
            .setMode(ContextWrapper.MODE_PRIVATE)
            .setUseDefaultSharedPreference(true)
            .build()
    }

    companion object {
        private lateinit var instance: App

        fun toast(message: String) {
            Toast.makeText(instance, message, Toast.LENGTH_SHORT).show()
        }

        fun log(message: String) {
            Log.d("App", message)
        }
    }
}
