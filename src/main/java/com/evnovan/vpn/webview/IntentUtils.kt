package com.evnovan.vpn.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri

object IntentUtils {

    /**
     * Returns true only when the scheme was handled here; false lets the caller load the URL
     * normally.
     */
    fun startIntentActivity(context: Context, url: String?): Boolean {
        // mailto link
        if (url != null && url.startsWith("mailto:")) {
            val mailTo = MailTo.parse(url)
            // to holds every recipient from the link, comma-separated, and is placed straight into
            // the new mailto URI.
            val recipient = mailTo.to
            startEmailActivity(context, recipient, mailTo.subject, mailTo.body)
            return true
        }
        // tel link: tel:123456789
        else if (url != null && url.startsWith("tel:")) {
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call and
            // needs no call permission.
            startCallActivity(context, url)
            return true
        } else if (url != null && url.startsWith("sms:")) {
            // sms link: sms:123456789?body=xxx
            // start sms activity
            startSmsActivity(context, url)
            return true
        } else if (url != null && url.startsWith("geo:")) {
            startMapSearchActivity(context, url)
            return true
        } else if (url != null && url.startsWith("fb://")) {
            // App deep links are handed to whatever app claims the scheme; with none installed the
            // error is only logged.
            startWebActivity(context, url)
            return true
        } else if (url != null && url.startsWith("twitter://")) {
            startWebActivity(context, url)
            return true
        } else if (url != null && url.startsWith("whatsapp://")) {
            startWebActivity(context, url)
            return true
        }

        return false
    }

    /**
     * Start web url activity
     *
     * @param context application context
     * @param url the url to open
     */
    fun startWebActivity(context: Context, url: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // A missing handler is logged and swallowed, so callers get no sign that nothing
            // opened.
            activityNotFoundException.printStackTrace()
        }
    }

    /**
     * Start email activity
     *
     * @param context application context
     * @param email recipient email
     * @param subject email subject
     * @param text email body
     */
    fun startEmailActivity(
        context: Context,
        email: String,
        subject: String?,
        text: String?
    ) {
        try {
            // SENDTO with a mailto URI restricts the chooser to email apps; subject and body
            // travel as extras.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            activityNotFoundException.printStackTrace()
        }
    }

    /**
     * Start call activity
     *
     * @param context application context
     * @param url tel url starting with tel: prefix
     */
    fun startCallActivity(context: Context, url: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            activityNotFoundException.printStackTrace()
        }
    }

    /**
     * Start sms activity
     *
     * @param context application context
     * @param url sms url starting with sms: prefix
     */
    fun startSmsActivity(context: Context, url: String?) {
        try {
            // SENDTO keeps the full sms: URI, so a body parameter in it stays for the messaging
            // app to read.
            context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            activityNotFoundException.printStackTrace()
        }
    }

    /**
     * Start map activity to display search results
     *
     * @param context application context
     * @param url map url starting with geo: prefix
     */
    fun startMapSearchActivity(context: Context, url: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            activityNotFoundException.printStackTrace()
        }
    }
}
