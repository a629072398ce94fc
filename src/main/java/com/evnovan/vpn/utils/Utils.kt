package com.evnovan.vpn.utils

import android.net.Uri
import com.evnovan.vpn.webview.WebViewConfig

object Utils {

    fun isLinkExternal(url: String): Boolean {
        // Only the host is matched, so a domain in the path or query doesn't count.
        val host = Uri.parse(url).host.orEmpty()
        for (domain in WebViewConfig.LINKS_OPENED_IN_EXTERNAL_BROWSER) {
            if (host.contains(domain)) return true
        }
        return false
    }

}
