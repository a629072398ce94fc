/*
 * Builds a MainViewModel around the given ApiServices whatever model class is asked for.
 */
package com.evnovan.vpn.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val apiServices: ApiServices) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MainViewModel(apiServices) as T
    }
}
