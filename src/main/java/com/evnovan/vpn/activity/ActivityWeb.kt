/*
 * Shows one web page in a WebView that can play video full screen; callers start it through the
 * companion's open, which passes the URL as an intent extra. onCreate configures the WebView
 * first, then shows a banner ad and caches an interstitial that is only shown when back navigation
 * leaves the activity. Page-load callbacks drive the swipe-refresh spinner, and pulling to refresh
 * reloads the page. Downloads, activity results and geolocation prompts each go through a runtime
 * permission check before acting.
 */
package com.evnovan.vpn.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.appodeal.ads.Appodeal
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.evnovan.vpn.R
import com.evnovan.vpn.base.BaseActivity
import com.evnovan.vpn.databinding.ActivityWebBinding
import com.evnovan.vpn.webview.DownloadUtils
import com.evnovan.vpn.webview.WebViewAdvanced
import com.evnovan.vpn.webview.WebViewAdvancedVideo
import com.evnovan.vpn.webview.WebViewClientCustom
import com.evnovan.vpn.webview.WebViewOnTouchListener
import com.evnovan.vpn.webview.WebViewVideoClient

import spencerstudios.com.bungeelib.Bungee

class ActivityWeb : BaseActivity<ActivityWebBinding>(), SwipeRefreshLayout.OnRefreshListener,
    WebViewAdvanced.Listener {
    /**
     * Assigned in setupWebView during onCreate; every lifecycle, state and navigation override
     * below uses it, so they rely on onCreate having run first.
     */
    private lateinit var webViewVideo: WebViewAdvancedVideo
/**
 * Passed as the consent flag to both Appodeal.initialize calls; nothing in this class changes it.
 */
private var booleanConsent = true
    companion object {
        private const val DATA = "DATA"
        /**
         * Stores the URL under the DATA key that setupWebView reads back, then starts the activity
         * and runs a slide-left transition on the calling context.
         */
        fun open(context: Context, url: String) {
            val intent = Intent(context, ActivityWeb::class.java)
            intent.putExtra(DATA, url)
            context.startActivity(intent)
            Bungee.slideLeft(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWebView()

        // The banner renders into the appodealBannerView layout view, while the interstitial below
        // is only cached here and shown later from onBackPressed.
        Appodeal.setBannerViewId(R.id.appodealBannerView)
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", Appodeal.BANNER, booleanConsent);
        Appodeal.setBannerCallbacks(AppodealBannerCallbacks(this));
        Appodeal.isLoaded(Appodeal.BANNER)
        Appodeal.show(this, Appodeal.BANNER_VIEW);
        /*Banner*/

        /*Interstitial*/
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL, booleanConsent);
        Appodeal.setInterstitialCallbacks(AppodealInterstitialCallbacks(this));
        Appodeal.isLoaded(Appodeal.INTERSTITIAL)
        Appodeal.isPrecache(Appodeal.INTERSTITIAL)
        Appodeal.cache(this,Appodeal.INTERSTITIAL)
        /*Interstitial*/

    }

    private fun setupWebView() {
        webViewVideo = binding.webView
        binding.swipeRefresh.setOnRefreshListener(this)

        // JavaScript, DOM storage, databases and geolocation are enabled; geolocation data lives
        // under the app's files directory and the app cache under its cache directory.
        webViewVideo.settings.javaScriptEnabled = true
        webViewVideo.settings.setGeolocationDatabasePath(filesDir.path)

        webViewVideo.settings.setAppCacheEnabled(true)
        webViewVideo.settings.setAppCachePath(cacheDir.absolutePath)
        webViewVideo.settings.cacheMode = WebSettings.LOAD_DEFAULT

        webViewVideo.settings.domStorageEnabled = true
        webViewVideo.settings.databaseEnabled = true
        webViewVideo.settings.setGeolocationEnabled(true)

        webViewVideo.settings.setSupportZoom(true)
        webViewVideo.settings.builtInZoomControls = false

        val customSetAgent = ""
        if (!TextUtils.isEmpty(customSetAgent)) {
            webViewVideo.settings.userAgentString = customSetAgent
        }

        // The activity acts as the WebViewAdvanced.Listener, so the page, download, geolocation
        // and external-page overrides below receive the WebView's events.
        webViewVideo.setListener(this, this)
        webViewVideo.setGeolocationEnabled(true)

        webViewVideo.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        webViewVideo.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Inflated without a parent and handed to the video client to show while a video loads.
        val videoLoadingProgressView = layoutInflater.inflate(R.layout.dialog_progress, null)

        // The client swaps between the normal and video layouts and reports each fullscreen change
        // to MyToggledFullscreenCallback.
        webViewVideo.webChromeClient = WebViewVideoClient(
            binding.nonVideoLayout,
            binding.videoLayout,
            videoLoadingProgressView,
            webViewVideo
        ).apply {
            setOnToggledFullscreen(MyToggledFullscreenCallback())
        }

        webViewVideo.webViewClient = WebViewClientCustom(this,binding)

        webViewVideo.requestFocus(View.FOCUS_DOWN)
        webViewVideo.setOnTouchListener(WebViewOnTouchListener())

        // If the extra is missing, toString on null yields the text "null", which is then loaded
        // as the URL.
        webViewVideo.loadUrl(intent.getStringExtra(DATA).toString())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate has already loaded the intent URL, so the saved history and page
        // replace that first load.
        webViewVideo.restoreState(savedInstanceState)
    }

    /**
     * The WebView state is written here for onRestoreInstanceState to read after a recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webViewVideo.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        webViewVideo.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Forwarding pause and resume lets the WebView suspend and resume its own processing while
        // the activity is not in front.
        webViewVideo.onPause()
    }

    /**
     * Both branches rewrite window.attributes, because reassigning that property is what applies
     * the changed flags.
     */
    inner class MyToggledFullscreenCallback : WebViewVideoClient.ToggledFullscreenCallback {
        override fun toggledFullscreen(fullscreen: Boolean) {
            if (fullscreen) {
                val attrs = window.attributes
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                window.attributes = attrs

                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            } else {
                val attrs = window.attributes
                // Clearing uses and with inverted masks so other flags survive; for example 0x481
                // without FLAG_FULLSCREEN (0x400) becomes 0x81, and then without
                // FLAG_KEEP_SCREEN_ON (0x80) becomes 0x01.
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                window.attributes = attrs

                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    /**
     * The reload triggers onPageStarted, which keeps the spinner visible until onPageFinished or
     * onPageError clears it.
     */
    override fun onRefresh() {
        webViewVideo.reload()
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        showProgress(true)
    }

    override fun onPageFinished(url: String?) {
        showProgress(false)
    }

    /**
     * An error also hides the spinner; without this it would keep spinning after a failed load.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        showProgress(false)
    }

    override fun onDownloadRequested(
        url: String,
        suggestedFilename: String,
        mimeType: String,
        contentLength: Long,
        contentDisposition: String,
        userAgent: String?
    ) {
        // The file is downloaded only after WRITE_EXTERNAL_STORAGE is granted; on denial the
        // request is dropped with no message. contentLength and contentDisposition are not passed
        // on.
        TedPermission.create()
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    DownloadUtils.downloadFile(
                        this@ActivityWeb,
                        url,
                        suggestedFilename,
                        mimeType,
                        userAgent
                    )
                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
            })
            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .check()
    }

    override fun onExternalPageRequest(url: String?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // The result reaches the WebView only when both READ_EXTERNAL_STORAGE and CAMERA are
        // granted; otherwise it is discarded.
        TedPermission.create()
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    webViewVideo.onActivityResult(requestCode, resultCode, intent)
                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
            })
            .setPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .check()
    }

    /**
     * Both listener methods are empty, so this only asks the user for location permissions and
     * reports nothing back to the WebView.
     */
    override fun onGeolocationPermissionsShowPrompt() {
        TedPermission.create()
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {}
                override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
            }).setPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .check()
    }

    /**
     * The swipe-refresh spinner also serves as the page-load indicator.
     */
    private fun showProgress(show: Boolean) {
        binding.swipeRefresh.isRefreshing = show
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's history; only when there is none does the
        // activity finish and the cached interstitial get shown.
        if (webViewVideo.canGoBack()) {
            webViewVideo.goBack()
        } else {
            super.onBackPressed()
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        }
    }

}
