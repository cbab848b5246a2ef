/*
 * Dialog built on BaseDialog that uses a MessageDialog controller when none is given and finds its
 * views through a DialogViewHolder over its own window.
 */
package dialog2

import android.content.Context
import app.dialog2.BaseDialog
import app.dialog2.DialogController
import app.dialog2.DialogViews
import app.dialog2.MessageDialog

/**
 * 通用 Dialog，基于 [BaseDialog]
 *
 * @param params 提示控制器
 */
open class CommonDialog(context: Context, params: DialogController = MessageDialog()) : BaseDialog(context, params) {

    override fun createViews(): DialogViews {
        return DialogViewHolder(this)
    }
}
