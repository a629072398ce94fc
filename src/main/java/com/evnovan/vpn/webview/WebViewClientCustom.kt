/*
 * Decides how an embedded WebView handles each navigation, SSL failure and finished page.
 * Navigations are sorted by URL: downloadable files are handed to DownloadUtils, web links load in
 * place unless Utils flags them as external, file links load in place, and every other URL goes to
 * IntentUtils. An SSL error stops the load and asks whether to open the URL in another app.
 * Cookies are synced after each page finishes.
 */
package com.evnovan.vpn.webview

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.evnovan.vpn.App
import com.evnovan.vpn.databinding.ActivityWebBinding
import com.evnovan.vpn.utils.Utils

class WebViewClientCustom(
    val context: Context, private val binding: ActivityWebBinding
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        CookieSyncManager.getInstance().sync()
    }

    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest, error: WebResourceError
    ) {
        // Forwards to the older four-argument overload, passing the error code, description and
        // URL as plain values.
        onReceivedError(
            view, error.errorCode, error.description.toString(), request.url.toString()
        )
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The base implementation cancels the load, so the page is not shown; the dialog only
        // offers another app.
        super.onReceivedSslError(view, handler, error)
        showDialog(error!!.url)
    }

    private fun showDialog(url: String) {
        AlertDialog.Builder(
            context
        ).setTitle("Error").setCancelable(false).setMessage("Getting SSL Error open in other browser")
            .setPositiveButton("Yes") { di: DialogInterface, i: Int ->
                openBrowser(context, url)
                di.dismiss()
            }.setNegativeButton("No") { di: DialogInterface, i: Int ->
                di.dismiss()
            }.create().show()
    }

    private fun openBrowser(context: Context?, url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context == null) {
            return
        }
        // Checks that some installed app can handle the URL, so startActivity is not called
        // without a target.
        if (browserIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(browserIntent, "Choose browser"))
        } else {
            App.toast("Browser Not Found")
        }
    }

    /**
     * Returning true keeps the WebView from loading the URL; false lets it load here.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Checked first, so an https link to a downloadable file is downloaded, not loaded.
        return if (DownloadUtils.isDownloadableFile(url)) {
            App.log("a")
            DownloadUtils.downloadFile(context, url, DownloadUtils.getFileName(url), null, null)
            true
        } else if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            App.log("b")
            // External routing is considered only when the configured list has entries.
            if (WebViewConfig.LINKS_OPENED_IN_EXTERNAL_BROWSER.isNotEmpty()) {
                if (Utils.isLinkExternal(url)) {
                    IntentUtils.startWebActivity(context, url)
                    return true
                }
            }
            false
        } else if (!TextUtils.isEmpty(url) && (url.startsWith("file://"))) {
            App.log("c")
            false
        } else {
            App.log("a")
            // Any other scheme, such as mailto:, reaches this branch, and its result is returned
            // as is.
            IntentUtils.startIntentActivity(context, url)
        }

    }
}
