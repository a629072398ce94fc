/*
 * Installs its own view and chrome clients once in init and overrides the public setters, so
 * clients set later are stored, not installed. The inner clients notify listener and then forward
 * to customViewClient or customChromeClient. Downloads reach listener with a file name guessed
 * from the URL. The file chooser keeps the page's callback in fileCallback and starts a picker
 * from activity; the picked files reach the page only through onActivityResult.
 */
package com.evnovan.vpn.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebView that reports page loads, downloads, geolocation prompts and file choosers to its
 * Listener, and hands every client call on to the clients set afterwards.
 */
open class WebViewAdvanced(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    interface Listener {
        fun onPageStarted(url: String?, favicon: Bitmap?)
        fun onPageFinished(url: String?)
        fun onPageError(errorCode: Int, description: String?, failingUrl: String?)
        fun onDownloadRequested(
            url: String,
            suggestedFilename: String,
            mimeType: String,
            contentLength: Long,
            contentDisposition: String,
            userAgent: String?
        )
        fun onExternalPageRequest(url: String?)
        fun onGeolocationPermissionsShowPrompt()
    }

    /**
     * Set by setListener; the file picker is started from it, so no picker opens before that call.
     */
    private var activity: Activity? = null
    private var listener: Listener? = null
    /**
     * Answer given to every geolocation prompt, without asking the user; it stays false until
     * setGeolocationEnabled(true), and the grant is not retained.
     */
    private var geolocationEnabled = false
    /**
     * Starts as a plain WebViewClient, so forwarding works before any custom client is set.
     */
    private var customViewClient = WebViewClient()
    /**
     * Nullable, unlike customViewClient: while none is set, fullscreen video calls are dropped and
     * no loading view is supplied.
     */
    private var customChromeClient: WebChromeClient? = null
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    init {
        // super is needed because this class's own setters only store the client, which would
        // leave the WebView without the forwarding clients.
        super.setWebViewClient(AdvancedViewClient())
        super.setWebChromeClient(AdvancedChromeClient())
        // guessFileName builds a name from the URL, Content-Disposition and MIME type, e.g. a URL
        // ending in /report.pdf with no disposition gives report.pdf.
        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            listener?.onDownloadRequested(
                url, URLUtil.guessFileName(url, contentDisposition, mimeType),
                mimeType, contentLength, contentDisposition, userAgent
            )
        }
    }

    fun setListener(activity: Activity, listener: Listener) {
        this.activity = activity
        this.listener = listener
    }

    fun setGeolocationEnabled(enabled: Boolean) {
        geolocationEnabled = enabled
    }

    /**
     * Keeps AdvancedViewClient as the WebView's real client; the given client only receives the
     * calls forwarded below.
     */
    override fun setWebViewClient(client: WebViewClient) {
        customViewClient = client
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        customChromeClient = client
    }

    /**
     * Answers the page's file chooser with the files picked in the activity that it started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != REQUEST_CODE_FILE_PICKER) return
        val clipData = intent?.clipData
        // A cancelled pick gives null; several picked files arrive in clipData and a single one in
        // data, e.g. three selected files become a three-element array.
        val uris = when {
            resultCode != Activity.RESULT_OK -> null
            clipData != null -> Array(clipData.itemCount) { clipData.getItemAt(it).uri }
            else -> intent?.data?.let { arrayOf(it) }
        }
        fileCallback?.onReceiveValue(uris)
        fileCallback = null
    }

    private inner class AdvancedViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            // In each page event the listener hears first, and the custom client is called after
            // it.
            listener?.onPageStarted(url, favicon)
            customViewClient.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            listener?.onPageFinished(url)
            customViewClient.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView, request: WebResourceRequest, error: WebResourceError
        ) {
            // Fires for any failing resource request, not only the main page, because this
            // callback also receives subresource errors.
            listener?.onPageError(error.errorCode, error.description?.toString(), request.url.toString())
            customViewClient.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Only the custom client decides; a plain WebViewClient cancels the load by default.
            customViewClient.onReceivedSslError(view, handler, error)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return customViewClient.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return customViewClient.shouldOverrideUrlLoading(view, request.url.toString())
        }
    }

    private inner class AdvancedChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?, callback: GeolocationPermissions.Callback
        ) {
            // The third argument false means the grant is not remembered, so every later request
            // prompts again and gets the same answer.
            callback.invoke(origin, geolocationEnabled, false)
            listener?.onGeolocationPermissionsShowPrompt()
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Held until onActivityResult; a second chooser before that replaces the earlier
            // callback.
            fileCallback = filePathCallback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
            activity?.startActivityForResult(intent, REQUEST_CODE_FILE_PICKER)
            return true
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            customChromeClient?.onShowCustomView(view, callback)
        }

        override fun onHideCustomView() {
            customChromeClient?.onHideCustomView()
        }

        override fun getVideoLoadingProgressView(): View? {
            return customChromeClient?.videoLoadingProgressView
        }
    }

    companion object {
        const val REQUEST_CODE_FILE_PICKER = 51426
    }
}
