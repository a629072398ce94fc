/*
 * Drives ActivityWeb under Robolectric, reached the way the start screen's privacy button reaches
 * it. The tests then play the WebView's callbacks by hand: the WebViewClient and WebChromeClient
 * that the activity installs are taken from the shadow WebView and called with hand-made requests,
 * errors and views. Each test checks the visible outcome: the refresh spinner, history and back,
 * the fullscreen video layout, where links go, downloads queued with DownloadManager, and actions
 * held back until TedPermission's screen has run. The last test waits for the log lines written
 * when the ad callbacks report a failure to load.
 */
package com.evnovan.vpn

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.CookieSyncManager
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.platform.app.InstrumentationRegistry
import com.evnovan.vpn.activity.ActivityMain
import com.evnovan.vpn.activity.ActivityWeb
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActivityWebTest {

    /**
     * Loaded by open(). It is the WebView's first URL and the base of the pushed history entry.
     */
    private val page = "https://page.example/"

    /** Opens ActivityWeb from the start screen, as its privacy button does. */
    private fun open(): ActivityWeb {
        useBackend()
        // A device's WebView allows CookieSyncManager.getInstance(); Robolectric's asks for this.
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        ActivityWeb.open(main, page)
        // ActivityWeb is built from the very intent that ActivityWeb.open started, so every extra
        // that open put on it reaches the activity.
        return Robolectric.buildActivity(ActivityWeb::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Its queued requests show which downloads the activity started and with what titles.
     */
    private fun downloads(web: Activity) = shadowOf(web.getSystemService(DownloadManager::class.java))

    /** Lets TedPermission's screen report the granted permissions, as it does on a device. */
    private fun grant(web: Activity) {
        // The request is read from the application's started activities, so the assertion fails if
        // anything else was started before it.
        val ask = shadowOf(web.application).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, ask.component!!.className)
        Robolectric.buildActivity(TedPermissionActivity::class.java, ask).setup()
    }

    @Test
    fun opensPageWithSpinnerRefreshAndBack() {
        val web = open()
        // The shadow records what the WebView was asked to do, such as the last URL and the reload
        // and goBack counts, without rendering anything.
        val webView = shadowOf(web.binding.webView)
        val client = webView.webViewClient
        assertEquals(page, webView.lastLoadedUrl)

        client.onPageStarted(web.binding.webView, page, null)
        assertTrue(web.binding.swipeRefresh.isRefreshing)
        client.onPageFinished(web.binding.webView, page)
        assertFalse(web.binding.swipeRefresh.isRefreshing)
        // Started a second time so that the error below, and not a finish, is what must stop the
        // spinner.
        client.onPageStarted(web.binding.webView, page, null)
        // WebResourceRequest is an interface, so a dynamic proxy answers getUrl with the page and
        // null for every other method.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, method, _ ->
            if (method.name == "getUrl") Uri.parse(page) else null
        } as WebResourceRequest
        client.onReceivedError(web.binding.webView, request, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host lookup"
        })
        assertFalse(web.binding.swipeRefresh.isRefreshing)

        // The refresh listener has no public getter, so it is read from SwipeRefreshLayout's
        // private mListener field; calling onRefresh must reload exactly once.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(web.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(1, webView.reloadInvocations)

        // A second history entry lets a restored WebView be told apart from a fresh load. After
        // saving state and rebuilding from the same intent with that Bundle, it must stand on page
        // + next.
        webView.pushEntryToHistory(page + "next")
        val state = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(web, state)
        val again = Robolectric.buildActivity(ActivityWeb::class.java, web.intent).setup(state).get()
        assertEquals(page + "next", again.binding.webView.copyBackForwardList().currentItem!!.url)

        // With history, back must call goBack and keep the activity open; without it, back must
        // finish the activity.
        webView.setCanGoBack(true)
        web.onBackPressed()
        assertEquals(1, webView.goBackInvocations)
        assertFalse(web.isFinishing)
        webView.setCanGoBack(false)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun fullscreenVideoMovesIntoVideoLayoutAndSetsWindowFlags() {
        val web = open()
        val chrome = shadowOf(web.binding.webView).webChromeClient
        val video = View(web)
        var hidden = false
        // Masking the flags with this isolates both bits. The result equals the mask only when
        // both are set and is 0 only when both are cleared.
        val fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

        // The callback only records that the activity asked for the custom view to be hidden.
        chrome.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden = true })
        assertSame(video, web.binding.videoLayout.getChildAt(0))
        assertEquals(View.GONE, web.binding.nonVideoLayout.visibility)
        assertEquals(fullscreen, web.window.attributes.flags and fullscreen)

        chrome.onHideCustomView()
        assertTrue(hidden)
        assertEquals(0, web.binding.videoLayout.childCount)
        assertEquals(View.VISIBLE, web.binding.nonVideoLayout.visibility)
        assertEquals(0, web.window.attributes.flags and fullscreen)
    }

    @Test
    fun linksAreRoutedByKind() {
        val web = open()
        val view = web.binding.webView
        val client = shadowOf(view).webViewClient
        // Each call consumes the next started activity, so these asserts must follow the order in
        // which activity-starting links are tested.
        fun started() = shadowOf(web).nextStartedActivity

        // true means the activity handled the link itself; false lets the WebView load it. A link
        // to a file is downloaded, titled with the lowercased name: Report.PDF becomes report.pdf.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://files.example/Report.PDF"))
        assertEquals("report.pdf", shadowOf(downloads(web).getRequest(0)).title)
        assertTrue(client.shouldOverrideUrlLoading(view, "https://www.youtube.com/watch?v=1"))
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=1"), started().data)
        // Ordinary pages, a page whose query names another site, market links and local assets all
        // stay in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://page.example/next"))
        assertFalse(client.shouldOverrideUrlLoading(view, "https://page.example/share?to=facebook.com"))
        assertFalse(client.shouldOverrideUrlLoading(view, "market://details?id=app"))
        assertFalse(client.shouldOverrideUrlLoading(view, "file:///android_asset/page.html"))
        // mailto leaves as ACTION_SENDTO, tel as ACTION_DIAL, and geo as an intent carrying the
        // same Uri as its data.
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:help@page.example?subject=Hi"))
        assertEquals(Intent.ACTION_SENDTO, started().action)
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:123456789"))
        assertEquals(Intent.ACTION_DIAL, started().action)
        assertTrue(client.shouldOverrideUrlLoading(view, "geo:0,0?q=cafe"))
        assertEquals(Uri.parse("geo:0,0?q=cafe"), started().data)
        // Exactly one request proves that no link other than the PDF started a download.
        assertEquals(1, downloads(web).requestCount)

        val certificate = SslCertificate("page.example", "issuer", "2026-01-01", "2027-01-01")
        // An untrusted-certificate error must raise an alert. Its positive button, once the main
        // looper has run what was posted, must end in the Browser Not Found toast.
        client.onReceivedSslError(view, object : SslErrorHandler() {}, SslError(SslError.SSL_UNTRUSTED, certificate, page))
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Browser Not Found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadsFilesAndLocationWaitForPermissions() {
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        val web = open()
        val view = web.binding.webView
        // Granted up front, so each TedPermission screen built by grant() finds the permissions
        // already held.
        shadowOf(web.application).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // The download must wait for permission: no request before grant() runs, and one titled
        // song.mp3 after it.
        shadowOf(view).downloadListener.onDownloadStart(page + "song.mp3", "agent", "", "audio/mpeg", 10)
        assertEquals(0, downloads(web).requestCount)
        grant(web)
        assertEquals("song.mp3", shadowOf(downloads(web).getRequest(0)).title)

        val chrome = shadowOf(view).webChromeClient
        var chosen: Array<Uri>? = null
        // The chooser must return true and start an ACTION_GET_CONTENT pick. The picked Uri
        // reaches the callback only after the result arrives and the permission screen has run.
        assertTrue(chrome.onShowFileChooser(view, ValueCallback { chosen = it }, null))
        val pick = shadowOf(web).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val file = Uri.parse("content://files/photo.jpg")
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(file))
        grant(web)
        assertArrayEquals(arrayOf(file), chosen)

        var allowed = false
        // The geolocation callback is answered with allow at once, and a permission screen is
        // still started, which grant() consumes.
        chrome.onGeolocationPermissionsShowPrompt(page, GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })
        assertTrue(allowed)
        grant(web)
    }

    @Test
    fun adsAreAskedForAndTheirCallbacksLog() {
        open()
        // The ad callbacks run later on the main looper, so the test waits for two App log lines.
        // Comparing them as a set ignores which one came first.
        waitFor { ShadowLog.getLogsForTag("App").size >= 2 }
        assertEquals(
            setOf("Banner failed to load on activity.ActivityWeb", "Interstitial failed to load on activity.ActivityWeb"),
            ShadowLog.getLogsForTag("App").map { it.msg }.toSet()
        )
    }
}
