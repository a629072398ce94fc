/*
 * Dialog showing the dialog_progress layout, set once when it is constructed.
 */
package com.evnovan.vpn.widget

import android.app.Dialog
import android.content.Context
import com.evnovan.vpn.R

class DialogProgress(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_progress)
    }
}
