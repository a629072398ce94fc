package com.evnovan.vpn.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evnovan.vpn.fragment.FragmentServer

/**
 * Hosts FragmentServer, whose list sets this screen's result when a server is chosen.
 */
class ActivityServer : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores FragmentServer itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FragmentServer())
                .commit()
        }
    }
}
