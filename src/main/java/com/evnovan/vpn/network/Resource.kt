/*
 * Bundles a Status with optional data and a message; these factory methods always leave message
 * null, and error keeps whatever data it is given.
 */
package com.evnovan.vpn.network

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }

        fun <T> error(data: T): Resource<T> {
            return Resource(Status.ERROR, data, null)
        }
    }
}
