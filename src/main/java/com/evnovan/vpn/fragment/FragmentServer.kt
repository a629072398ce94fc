/*
 * Gives the RecyclerView an AdapterServer and a vertical LinearLayoutManager, shows loading, and
 * then chains two requests. The premium request starts only inside the success handler of the free
 * request. onSuccess observes a request with this fragment as lifecycle owner. It runs the block
 * on SUCCESS, and on ERROR it dismisses loading and shows a toast.
 */
package com.evnovan.vpn.fragment

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnovan.vpn.App
import com.evnovan.vpn.adapter.AdapterServer
import com.evnovan.vpn.base.BaseFragment
import com.evnovan.vpn.databinding.FragmentServerBinding
import com.evnovan.vpn.network.Resource
import com.evnovan.vpn.network.Status
import com.evnovan.vpn.utils.PrefsUtils

/**
 * Fetches the free and then the premium servers, saves both lists and shows them, free first.
 */
class FragmentServer : BaseFragment<FragmentServerBinding>() {

    override fun onStarted(savedInstanceState: Bundle?) {
        val adapter = AdapterServer()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        loading.show()
        viewModel.getServerFree().onSuccess { free ->
            PrefsUtils.saveFreeServers(free)
            viewModel.getServerPremium().onSuccess { premium ->
                PrefsUtils.savePremiumServers(premium)
                loading.dismiss()
                // Runs only after both requests succeed, so an ERROR in either one leaves the new
                // adapter empty.
                adapter.setData(free + premium)
            }
        }
    }

    private fun <T> LiveData<Resource<T?>>.onSuccess(block: (T) -> Unit) {
        observe(this@FragmentServer) {
            when (it.status) {
                // A SUCCESS with null data throws at this assertion.
                Status.SUCCESS -> block(it.data!!)
                Status.ERROR -> {
                    loading.dismiss()
                    App.toast("Could not load the servers")
                }
                Status.LOADING -> {}
            }
        }
    }
}
