/*
 * Starts three MainViewModel requests and handles only their SUCCESS updates: settings and ads are
 * saved through PrefsUtils, and the IP goes into the ip text view. The server button opens
 * ActivityServer for a result. When that returns RESULT_OK, the saved server name is read again
 * from PrefsUtils. The privacy button opens the privacy address of the saved settings.
 */
package com.evnovan.vpn.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.evnovan.vpn.base.BaseActivity
import com.evnovan.vpn.databinding.ActivityMainBinding
import com.evnovan.vpn.network.MainViewModel
import com.evnovan.vpn.network.RetrofitBuilder
import com.evnovan.vpn.network.Status
import com.evnovan.vpn.network.ViewModelFactory
import com.evnovan.vpn.utils.PrefsUtils
import spencerstudios.com.bungeelib.Bungee

/**
 * The start screen: loads the settings, the ads config and the IP, and leads to the server list
 * and the privacy page.
 */
class ActivityMain : BaseActivity<ActivityMainBinding>() {

    companion object {
        /**
         * Request code that ties onActivityResult back to the server picker.
         */
        private const val REQUEST_SERVER = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, ViewModelFactory(RetrofitBuilder.build()))
            .get(MainViewModel::class.java)

        viewModel.getSettings().observe(this) {
            // LOADING and ERROR updates are ignored, and a SUCCESS that carries null data throws
            // at the non-null assertion.
            if (it.status == Status.SUCCESS) PrefsUtils.saveSettings(it.data!!)
        }
        viewModel.getAds().observe(this) {
            if (it.status == Status.SUCCESS) PrefsUtils.saveAds(it.data!!)
        }
        viewModel.getIp().observe(this) {
            if (it.status == Status.SUCCESS) binding.ip.text = it.data!!.ip
        }

        showServer()
        binding.server.setOnClickListener {
            startActivityForResult(Intent(this, ActivityServer::class.java), REQUEST_SERVER)
            Bungee.slideLeft(this)
        }
        binding.privacy.setOnClickListener {
            // The address is read from saved settings when the button is clicked, not from the
            // live request.
            ActivityWeb.open(this, PrefsUtils.getSettings().privacy)
        }
    }

    /**
     * Shows a name only when a server is stored; otherwise the button keeps its layout text.
     */
    private fun showServer() {
        if (PrefsUtils.containServers()) binding.server.text = PrefsUtils.getServers().name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SERVER && resultCode == RESULT_OK) showServer()
    }
}
