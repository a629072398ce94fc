/*
 * Lists the three states a Resource can report: success, error, loading.
 */
package com.evnovan.vpn.network

enum class Status { SUCCESS, ERROR, LOADING }
