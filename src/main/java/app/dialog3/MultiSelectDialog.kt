/*
 * Wires the cancel and confirm buttons of a bottom multi-select dialog whose list and selection
 * come from BaseMultiSelectDialog. Cancel only closes it. Confirm refuses an empty selection with
 * a toast and keeps the dialog open; otherwise it passes the selection to callback and then
 * closes.
 */
package app.dialog3

import android.content.Context
import android.view.View
import app.uikit.BaseMultiSelectDialog
import app.ui4.ToastHelper
import baseres.LayoutIds
import baseres.ViewIds
import com.ch999.soldalin.base.bean.BottomMultiSelectBean

/**
 * 底部多选弹窗
 */
class MultiSelectDialog(
    context: Context?,
    title: String?,
    list: List<BottomMultiSelectBean>?
) : BaseMultiSelectDialog(context, title, list, LayoutIds.bottomMultiSelect) {

    override fun bindView(view: View) {
        super.bindView(view)
        // Safe calls mean a layout without these ids gets no listener instead of failing.
        view.findViewById<View>(ViewIds.cancel)?.setOnClickListener(::onCancelClicked)
        view.findViewById<View>(ViewIds.confirm)?.setOnClickListener(::onConfirmClicked)
    }

    private fun onCancelClicked(v: View) {
        dialog.dismiss()
    }

    private fun onConfirmClicked(v: View) {
        val selected = selectedIds()
        if (selected.isEmpty()) {
            ToastHelper.showToast("至少选择一种商品类型")
            return
        }
        // callback is optional; with none set, confirm still closes the dialog.
        callback?.onConfirm(dialog, selected)
        dialog.dismiss()
    }
}
