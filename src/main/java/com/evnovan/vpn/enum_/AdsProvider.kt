/*
 * Lists the supported ad providers as fixed enum constants.
 */
package com.evnovan.vpn.enum_

enum class AdsProvider {
    APPLOVIN, ADMOB, APPODEAL
}
