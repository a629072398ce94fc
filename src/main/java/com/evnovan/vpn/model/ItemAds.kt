/*
 * Holds ad settings read from JSON, with each @SerializedName tying a snake_case key to its Kotlin
 * property.
 */
package com.evnovan.vpn.model

import com.google.gson.annotations.SerializedName

/**
 * The enable flags and the provider are kept as raw strings, not booleans or enum values.
 */
data class ItemAds(
    @SerializedName("applovin_banner")
    val applovinBanner: String,
    @SerializedName("applovin_interstitial")
    val applovinInterstitial: String,
    @SerializedName("banner_enable")
    val bannerEnable: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("interstitial_enable")
    val interstitialEnable: String,
    @SerializedName("provider")
    val provider: String
)
