/*
 * Retrofit service whose suspending GET calls each resolve a path against the client's base URL
 * and return the response body parsed into a model.
 */
package com.evnovan.vpn.network

import com.evnovan.vpn.model.ItemAds
import com.evnovan.vpn.model.ItemIpAddress
import com.evnovan.vpn.model.ItemServer
import com.evnovan.vpn.model.ItemSettings
import retrofit2.http.GET

interface ApiServices {

    @GET("admob")
    suspend fun getAds(): ItemAds

    @GET("ip")
    suspend fun getIp(): ItemIpAddress

    /**
     * Free and premium lists share the ItemServer type and differ only by path.
     */
    @GET("server_free")
    suspend fun getServerFree(): ItemServer

    @GET("server_premium")
    suspend fun getServerPremium(): ItemServer

    @GET("settings")
    suspend fun getSettings(): ItemSettings
}
