/*
 * Builds a centered, cancelable dialog without a title. The upgrade dialog layout is inflated once
 * at construction, and it is shown on a transparent background when the dialog is created.
 */
package ui.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import app.upgrade.ThemeRes
import app.upgrade.UpgradeLayouts

class CenterDialog(private val mContext: Context, theme: Int = ThemeRes.dialogTheme) : Dialog(mContext, theme) {
    private var contentView: View? = null

    init {
        // Runs at construction, before onCreate, so the no-title request comes before any content
        // view is set.
        initView()
    }

    fun initView() {
        contentView = LayoutInflater.from(mContext).inflate(UpgradeLayouts.dialogLayout, null)
        // The content is a square one third of the screen width minus 50px. On a 1080px-wide
        // screen that is 360 - 50 = 310px per side.
        val width = mContext.resources.displayMetrics.widthPixels / 3 - 50
        val layoutParams = LinearLayout.LayoutParams(width, width)
        layoutParams.gravity = Gravity.CENTER
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = this.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        this.window?.attributes = params
        setCancelable(true)
        contentView?.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Passes the params stored in initView, so the square size and centering apply.
        contentView?.let { setContentView(it, it.layoutParams) }
    }
}
