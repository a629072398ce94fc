/*
 * Models a JSON array of servers, where the list subclass is the whole array and each nested item
 * is one entry.
 */
package com.evnovan.vpn.model

import com.google.gson.annotations.SerializedName

/**
 * Because the subclass fixes the type argument, Gson can see the element type at runtime.
 */
class ItemServer : ArrayList<ItemServer.ItemServerItem>() {
    data class ItemServerItem(
        @SerializedName("config")
        val config: String,
        @SerializedName("flag")
        val flag: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("username")
        val username: String
    )
}
