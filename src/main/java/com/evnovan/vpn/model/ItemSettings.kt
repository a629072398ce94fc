/*
 * Holds app settings parsed from one JSON object, with @SerializedName tying each snake_case key,
 * such as onesignal_rest, to its camelCase property.
 */
package com.evnovan.vpn.model

import com.google.gson.annotations.SerializedName

data class ItemSettings(
    @SerializedName("id")
    val id: String,
    @SerializedName("onesignal_id")
    val onesignalId: String,
    @SerializedName("onesignal_rest")
    val onesignalRest: String,
    @SerializedName("packagename")
    val packagename: String,
    @SerializedName("privacy")
    val privacy: String,
    @SerializedName("about")
    val about: String,
    @SerializedName("user_agreement")
    val userAgreement: String
)
