/*
 * Builds and styles a dialog's content. show asks for no title bar, sets the content inflated from
 * contentLayoutId, and then bindTitle applies the window layout and writes the title. Inflation
 * also finds the title, close, message and action views by id, and makes the close button dismiss
 * the dialog. gravity, width and height are read only in applyWindowStyle, so they must be set
 * before show.
 */
package search.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import app.ViewIds
import app.WindowStyles
import app.util5.DialogUtils

open class DialogHolder(val context: Context, val dialog: Dialog, val contentLayoutId: Int, var title: CharSequence?) {
    var titleView: TextView? = null
    var closeButton: View? = null
    var messageView: TextView? = null
    var actionView: TextView? = null
    // Gravity.BOTTOM
    var gravity = 0x50
    /**
     * Built on first access, from show or from ContentDialog.contentView; the view fields stay
     * null until then.
     */
    val contentView by lazy {
        inflateContentView().apply { bindViews(this) }
    }
    // MATCH_PARENT
    var width = -1
    // WRAP_CONTENT
    var height = -2

    fun bindTitle() {
        applyWindowStyle()
        titleView?.text = title
    }

    open fun inflateContentView(): View {
        val view = LayoutInflater.from(context).inflate(contentLayoutId, null)
        return view
    }

    fun bindViews(root: View) {
        // Each lookup gives null where the layout has no such id, and that field stays null.
        titleView = root.findViewById<TextView>(ViewIds.title)
        closeButton = root.findViewById<View>(ViewIds.close)
        closeButton?.setOnClickListener { DialogUtils.dismiss(dialog) }
        messageView = root.findViewById<TextView>(ViewIds.message)
        actionView = root.findViewById<TextView>(ViewIds.action)
    }

    open fun applyWindowStyle() {
        val window = dialog.window
        window?.run {
            // The transparent background leaves only the inflated layout visible.
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(width, height)
            decorView.setPadding(0, 0, 0, 0)
            setGravity(gravity)
            attributes.windowAnimations = WindowStyles.dialogAnimation
        }
    }

    fun show() {
        // Android requires requestWindowFeature to be called before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView)
        bindTitle()
    }

    fun setTitleText(title: CharSequence?) {
        this.title = title
    }
}
