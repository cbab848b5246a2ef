/*
 * Adds to DialogConfig the text and click settings a dialog carries, plus bindViews, which
 * BaseDialog calls after its controller applies to push those settings into the widgets.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import app.dialog6.DialogConfig

interface DialogController : DialogConfig {
    fun setNegativeText(negativeText: CharSequence?)
    fun setPositiveListener(positiveListener: DialogInterface.OnClickListener?)
    fun bindViews(dialog: Dialog?, views: DialogViews?)
    fun setPositiveText(positiveText: CharSequence?)
    fun setTitle(title: CharSequence?)
}
