/*
 * Keeps the view and callback from onShowCustomView until onHideCustomView, which reverses each
 * step: it shows nonVideoView again, removes the video and tells the WebView that the custom view
 * is gone. Both transitions report to the optional fullscreen callback. loadingView is what the
 * WebView shows while a video loads.
 */
package com.evnovan.vpn.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Moves a page's fullscreen video into videoView and back, hiding nonVideoView meanwhile.
 */
class WebViewVideoClient(
    private val nonVideoView: View,
    private val videoView: ViewGroup,
    private val loadingView: View,
    webView: WebView
) : WebChromeClient() {

    interface ToggledFullscreenCallback {
        fun toggledFullscreen(fullscreen: Boolean)
    }

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var toggledFullscreenCallback: ToggledFullscreenCallback? = null

    fun setOnToggledFullscreen(callback: ToggledFullscreenCallback) {
        toggledFullscreenCallback = callback
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        customView = view
        customViewCallback = callback
        nonVideoView.visibility = View.GONE
        // MATCH_PARENT makes the video fill videoView.
        videoView.addView(
            view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        videoView.visibility = View.VISIBLE
        toggledFullscreenCallback?.toggledFullscreen(true)
    }

    override fun onHideCustomView() {
        // A hide with no shown view returns early, so the callbacks cannot fire twice.
        val view = customView ?: return
        videoView.visibility = View.GONE
        videoView.removeView(view)
        nonVideoView.visibility = View.VISIBLE
        customViewCallback?.onCustomViewHidden()
        customView = null
        customViewCallback = null
        toggledFullscreenCallback?.toggledFullscreen(false)
    }

    override fun getVideoLoadingProgressView(): View = loadingView
}
