package com.evnovan.vpn.utils

import com.evnovan.vpn.webview.WebViewConfig

object Utils {

    fun isLinkExternal(url: String): Boolean {
        for (domain in WebViewConfig.LINKS_OPENED_IN_EXTERNAL_BROWSER) {
            // Plain substring match, so a domain appearing anywhere in the URL, including its
            // query, counts as external.
            if (url.contains(domain)) return true
        }
        return false
    }

}
