package com.evnovan.vpn.webview

/**
 * The dots in the patterns are escaped, so only a real extension dot matches, as in "file.apk".
 */
object WebViewConfig {

    /**
     * Links whose host holds one of these domains open in an outside app.
     */
    val LINKS_OPENED_IN_EXTERNAL_BROWSER = listOf("play.google.com", "youtube.com", "facebook.com")

    /**
     * Regexes that the whole lowercased URL of a downloadable file fits.
     */
    val DOWNLOAD_FILE_TYPES = listOf(".+\\.apk", ".+\\.pdf", ".+\\.zip", ".+\\.mp3", ".+\\.mp4")
}
