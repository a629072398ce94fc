/*
 * Exposes each ApiServices call as LiveData through request, which runs the suspend call inside a
 * liveData builder. Each getter call builds a new LiveData, so each call starts its own request
 * once it is observed.
 */
package com.evnovan.vpn.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.evnovan.vpn.model.ItemAds
import com.evnovan.vpn.model.ItemIpAddress
import com.evnovan.vpn.model.ItemServer
import com.evnovan.vpn.model.ItemSettings

class MainViewModel(private val apiServices: ApiServices) : ViewModel() {

    fun getAds(): LiveData<Resource<ItemAds?>> = request { apiServices.getAds() }

    fun getIp(): LiveData<Resource<ItemIpAddress?>> = request { apiServices.getIp() }

    fun getServerFree(): LiveData<Resource<ItemServer?>> = request { apiServices.getServerFree() }

    fun getServerPremium(): LiveData<Resource<ItemServer?>> = request { apiServices.getServerPremium() }

    fun getSettings(): LiveData<Resource<ItemSettings?>> = request { apiServices.getSettings() }

    /**
     * Gives LOADING first, then SUCCESS with the answer, or ERROR when the call throws.
     */
    private fun <T> request(call: suspend () -> T) = liveData<Resource<T?>> {
        emit(Resource.loading(null))
        try {
            emit(Resource.success(call()))
        } catch (exception: Exception) {
            // The exception is dropped: ERROR carries no data and no cause, so observers learn
            // only that the call failed.
            emit(Resource.error(null))
        }
    }
}
