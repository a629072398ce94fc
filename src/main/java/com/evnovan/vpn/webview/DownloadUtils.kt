package com.evnovan.vpn.webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import java.util.Locale

object DownloadUtils {

    /**
     * Build and start download request
     *
     * @param context application context
     * @param url download url
     * @param suggestedFilename suggested filename
     * @param mimeType mime type
     * @param userAgent user agent
     */
    fun downloadFile(
        context: Context,
        url: String,
        suggestedFilename: String,
        mimeType: String?,
        userAgent: String?
    ) {

        val request = DownloadManager.Request(Uri.parse(url))
        request.setTitle(suggestedFilename)
        request.setDescription("Downloading")
        // Saves into the public Downloads folder under the suggested name, which may clash with an
        // existing file.
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            suggestedFilename
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Lets the media scanner index the saved file once the download completes.
        request.allowScanningByMediaScanner()
        mimeType?.let { request.setMimeType(it) }
        userAgent?.let { request.addRequestHeader("User-Agent", it) }
        // Passes the WebView's cookies so downloads behind a login keep the session; getCookie may
        // give null when none are stored.
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

    /**
     * Resolve lowercase filename from download URL
     *
     * @param url download url
     * @return filename
     */
    fun getFileName(url: String): String {
        // Remove any query parameter from url
        var urlWithoutQuery = url
        val questionMarkIndex = urlWithoutQuery.indexOf("?")
        if (questionMarkIndex > -1) {
            urlWithoutQuery = urlWithoutQuery.substring(0, questionMarkIndex)
        }
        val lowercaseUrl = urlWithoutQuery.lowercase(Locale.ROOT)
        val lastSlashIndex = lowercaseUrl.lastIndexOf("/")
        return if (lastSlashIndex > -1) {
            lowercaseUrl.substring(lastSlashIndex + 1)
        } else {
            // With no slash the time in milliseconds is used, so the name has no extension.
            System.currentTimeMillis().toString()
        }
    }

    /**
     * Match download url with regular expressions to check if it is downloadable file
     *
     * @param url url to be checked
     * @return true, if url match in download files regex, otherwise false
     */
    fun isDownloadableFile(url: String): Boolean {
        for (pattern in WebViewConfig.DOWNLOAD_FILE_TYPES) {
            // matches needs the whole lowercased URL to fit the pattern, not just part of it.
            if (url.lowercase(Locale.ROOT).matches(pattern.toRegex())) {
                return true
            }
        }
        return false
    }
}
