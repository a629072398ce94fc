package com.evnovan.vpn.webview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Gives the touched WebView focus, so that fields in its page take the keyboard.
 */
class WebViewOnTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!view.hasFocus()) view.requestFocus()
        // Returning false lets the WebView still handle the touch itself, such as scrolling and
        // taps.
        return false
    }
}
