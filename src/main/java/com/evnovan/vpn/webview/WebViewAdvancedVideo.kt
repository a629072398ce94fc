package com.evnovan.vpn.webview

import android.content.Context
import android.util.AttributeSet

/**
 * The WebViewAdvanced that layouts inflate for pages that play fullscreen video.
 */
class WebViewAdvancedVideo(context: Context, attrs: AttributeSet?) : WebViewAdvanced(context, attrs)
