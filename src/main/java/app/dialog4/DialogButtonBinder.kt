/*
 * Wires the dialog's cancel and OK buttons, found by id in the window's decor view. Cancel
 * dismisses the dialog. OK gets a rounded background in the primary colour and reports to the
 * ActionCallback: onConfirm when the constraints hold a selection, onHeaderClick otherwise. The
 * button's alpha reflects the same check, so updateOkAlpha has to run again after each selection
 * change. A missing window or button skips only that part.
 */
package app.dialog4

import android.app.Dialog
import android.widget.Button
import android.view.View
import app.util5.ColorUtils
import app.android.util.DensityUtils
import app.util5.DialogUtils
import datepicker.DatePickerParams
import ui.daterange.ColorRes
import ui.daterange.ResIds
import widget.drawable.ShapeFactory

/**
 * 控制底部 ok/cancel 按钮的行为
 */
internal class DialogButtonBinder(
    private val dialog: Dialog,
    private val params: DatePickerParams,
    private val onClickOkListener: ActionCallback
) {
    fun bindButtons() {
        val decor = dialog.window?.decorView ?: return
        decor.findViewById<View?>(ResIds.btnCancel)?.setOnClickListener {
            DialogUtils.dismiss(dialog)
        }

        decor.findViewById<Button?>(ResIds.btnOk)?.let { ok ->
            val radius = DensityUtils.dpToPxFloat(44)
            val bg = ShapeFactory.createRoundedDrawable(
                radius,
                ColorUtils.getColor(ok.context, ColorRes.primary)
            )
            ok.background = bg

            ok.setOnClickListener {
                if (params.constraints.hasSelection()) {
                    onClickOkListener.onConfirm()
                } else {
                    onClickOkListener.onHeaderClick()
                }
            }
        }

        updateOkAlpha()
    }

    fun updateOkAlpha() {
        val decor = dialog.window?.decorView ?: return
        val ok = decor.findViewById<Button?>(ResIds.btnOk) ?: return
        // Full opacity with a selection and half without; the button stays clickable in both
        // cases.
        ok.alpha = if (params.constraints.hasSelection()) 1.0f else 0.5f
    }
}
