package app.dialog7

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.soldalin.menu.bean.CommonDialogBean

/**
 * A titled single-choice list of [dataList] (the selected entry checked); it shows once a
 * selection handler is set, which gets the dialog, the picked entry and its position.
 */
class OptionDialog(
    private val context: Context,
    private val title: String,
    private val dataList: List<CommonDialogBean>
) {
    fun setOnItemSelected(listener: (DialogInterface, CommonDialogBean, Int) -> Unit): OptionDialog {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(dataList.map { it.name }.toTypedArray(), dataList.indexOfFirst { it.isSelect }) { dialog, which ->
                listener(dialog, dataList[which], which)
            }
            .show()
        return this
    }
}
