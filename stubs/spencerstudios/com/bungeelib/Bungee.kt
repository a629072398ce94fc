/*
 * Replacement for the Bungee transition library, which no registry serves: each call sets the
 * activity's pending transition with the framework's own slide animations.
 */
package spencerstudios.com.bungeelib

import android.app.Activity
import android.content.Context

object Bungee {
    fun slideLeft(context: Context) {
        (context as? Activity)?.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)
    }

    fun slideRight(context: Context) {
        (context as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right)
    }
}
