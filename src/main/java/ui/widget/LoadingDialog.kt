/*
 * Shows a modal progress dialog whose spinner is tinted with the primary color. The views are set
 * up in the constructor, and show and dismiss check isShowing first, so repeated calls do nothing.
 */
package ui.widget

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar
import android.widget.TextView
import app.lormenix.LormeNix
import app.lormenix.R

class LoadingDialog(context: Context) : Dialog(context) {

    private lateinit var messageView: TextView

    init {
        // Runs during construction, so messageView is set before any caller can use the dialog.
        initViews()
    }

    fun initViews() {
        setContentView(R.layout.dialog_loading)
        messageView = findViewById(R.id.tv_message)
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
        findViewById<ProgressBar>(R.id.progress).indeterminateDrawable.setTintList(ColorStateList.valueOf(
            LormeNix.getPrimaryColor()))

    }

    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
    }

    override fun show() {
        if (!isShowing) {
            super.show()
        }
    }

}
