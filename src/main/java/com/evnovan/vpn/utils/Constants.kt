/*
 * Holds a mutable VIP flag shared across the process; it starts false.
 */
package com.evnovan.vpn.utils

object Constants {

    var IS_VIP: Boolean = false
}
