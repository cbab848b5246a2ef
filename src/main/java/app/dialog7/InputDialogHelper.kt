/*
 * Shows a centered, non-cancelable dialog with an input box and a show or hide choice, then hands
 * the choice and the text to a listener. createInputDialog inflates and configures the dialog;
 * showInputDialog wires the clicks and displays it. The click handlers share one boolean through a
 * Ref holder.
 */
package app.dialog7

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding6.InputDialogBinding
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import app.resources.ids.ResDrawable
import kotlin.jvm.internal.Ref

object InputDialogHelper {

    interface OnConfirmListener {
        fun onConfirm(dialog: DialogInterface, isPass: Boolean, text: String)
    }

    /**
     * Returns 77% of the screen width, truncated: 1080 px gives 831.6, so 831. It needs a context
     * with resources, because the non-null assertion throws otherwise.
     */
    fun dialogWidth(context: Context?): Int {
        val metrics = context?.resources?.displayMetrics
        return (metrics?.widthPixels!!.toFloat() * 0.77).toInt()
    }

    private fun createInputDialog(context: Context?): Pair<InputDialogBinding, DialogBuilder> {
        val dialog = DialogBuilder(context)
        val dialogView = InputDialogBinding.inflate(LayoutInflater.from(context))

        dialog.setContentView2(dialogView.root)
        dialog.setWidth(dialogWidth(context))
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setGravity2(Gravity.CENTER)
        dialog.setBackgroundColor2(Color.TRANSPARENT)
        dialog.setAnimationEnabled(false)
        dialog.createDialog()
        // This is applied after createDialog has built the dialog, which leaves closing to the
        // close button and the listener.
        dialog.getDialog().setCancelable(false)

        return Pair(dialogView, dialog)
    }

    fun showInputDialog(context: Context?, listener: OnConfirmListener?) {
        // A null context shows nothing and never calls the listener.
        context?.let { safeContext ->
            val (dialogView, dialog) = createInputDialog(context)
            // Starts false, so confirming before tapping show is treated as hide; both choice
            // handlers enable confirm.
            val isPass = Ref.BooleanRef() // 使用 Ref.BooleanRef 引用传递

            dialogView.showButton.setOnClickListener {
                isPass.element = true
                dialogView.confirmButton.isEnabled = true
                dialogView.showIcon.setImageResource(ResDrawable.checked)
                dialogView.hideIcon.setImageResource(ResDrawable.unchecked)
            }

            dialogView.hideButton.setOnClickListener {
                isPass.element = false
                dialogView.confirmButton.isEnabled = true
                dialogView.showIcon.setImageResource(ResDrawable.unchecked)
                dialogView.hideIcon.setImageResource(ResDrawable.checked)
            }

            // 关闭对话框
            dialogView.closeButton.setOnClickListener {
                dialog.getDialog().dismiss()
            }

            // 确定
            dialogView.confirmButton.setOnClickListener {
                val text = dialogView.inputText.text.toString()
                // Empty text is rejected only while hide is in effect. With show chosen, an empty
                // box calls onConfirm(dialog, true, ""). Otherwise a prompt opens and this dialog
                // is hidden; the prompt's button closes the prompt and shows this dialog again.
                if (text.isEmpty() && !isPass.element) {
                    DialogUtils.showConfirmDialog(
                        safeContext, "请输入内容", "确定", false,) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        dialog.show()
                    }
                    dialog.dismiss2()
                } else {
                    // This handler does not dismiss the input dialog; the listener receives it and
                    // decides.
                    listener?.onConfirm(dialog.getDialog(), isPass.element, text)
                }
            }

            dialog.show()
        }
    }
}
