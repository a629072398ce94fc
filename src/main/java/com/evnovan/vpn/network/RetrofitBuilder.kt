package com.evnovan.vpn.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {

    /**
     * Each call builds a new Retrofit instance; the base URL ends with a slash, as Retrofit
     * requires for relative endpoint paths.
     * The system property backend.url, when set, replaces it.
     */
    fun build(): ApiServices {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://backend.example//api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiServices::class.java)
    }
}
