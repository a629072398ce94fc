/*
 * Holds the "ip" field of a JSON answer, mapped by Gson.
 */
package com.evnovan.vpn.model

import com.google.gson.annotations.SerializedName

data class ItemIpAddress(
    @SerializedName("ip")
    val ip: String
)
