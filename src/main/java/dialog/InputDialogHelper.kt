/*
 * Declares the input-dialog contract and a shared builder for it. createInputDialog sets up an
 * InputDialogFragment and wraps it in a CommonDialog subclass that ties the soft keyboard to show
 * and dismiss. It then attaches the OK handler, shows the dialog and returns it. The default
 * cancel and OK labels come from the implementor's getCancelText and getOkText, read on each call.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import dialog2.CommonDialog
import dialog2.DialogDefaults
import app.dialog.InputDialogFragment
import app.keyboard.KeyboardHelper
import app.util5.DialogUtils

interface InputDialogHelper {
    fun getCancelText(): CharSequence
    fun getOkText(): CharSequence
    /**
     * okListener receives the typed text and returns whether the dialog should close.
     */
    fun showInputDialog(
        activity: Activity,
        title: CharSequence?,
        inputHint: CharSequence?,
        inputText: CharSequence? = null,
        inputType: Int? = null,
        maxLines: Int? = null,
        autoShowHideInputMethod: Boolean = true,

        contentLayoutId: Int? = DialogDefaults.defaultContentLayoutId,
        cancelText: CharSequence? = getCancelText(),
        cancelListener: (() -> Unit)? = null,
        okText: CharSequence? = getOkText(),
        okListener: (String) -> Boolean
    ): CommonDialog

    object InputDialogs {
        fun createInputDialog(
            dialogFactory: InputDialogHelper,
            activity: Activity,
            title: CharSequence?,
            inputHint: CharSequence?,
            inputText: CharSequence?,
            inputType: Int?,
            maxLines: Int?,
            autoShowHideInputMethod: Boolean,

            contentLayoutId: Int?,
            cancelText: CharSequence?,
            cancelListener: (() -> Unit)?,
            okText: CharSequence?,
            okListener: (String) -> Boolean
        ): CommonDialog {
            val input = InputDialogFragment().apply {
                setTitle(title)
                setHint(inputHint)
                setText(inputText)
                setInputType(inputType)
                setMaxLines(maxLines)
                setLayoutRes(contentLayoutId)
                // Fixed at 77% of the screen width, truncated: 1080 px gives 831 px.
                setWidth((activity.resources.displayMetrics.widthPixels * 0.77).toInt())
                setBackgroundTransparent(true)
                setNegativeText(cancelText)
                // Dismisses first, then runs the optional cancelListener.
                setNegativeListener(DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                    cancelListener?.invoke()
                })
                setPositiveText(okText)
            }
            val dialog = object : CommonDialog(activity, input) {

                // When autoShowHideInputMethod is true, the keyboard is hidden before the dialog
                // is dismissed.
                override fun dismiss() {
                    if (autoShowHideInputMethod) {
                        KeyboardHelper.hideSoftInput(getInputView())
                    }
                    super.dismiss()
                }

                // The delayed keyboard request is made only after super.show.
                override fun show() {
                    super.show()
                    if (autoShowHideInputMethod) {
                        KeyboardHelper.showSoftInputDelayed(getInputView())
                    }
                }
            }
            // Set after the wrapper exists because the handler reads the input view from it. With
            // no input view the dialog simply closes. Otherwise null text becomes "" and the
            // dialog closes only if okListener returns true, so returning false keeps it open, for
            // example on invalid input.
            input.setPositiveListener(DialogInterface.OnClickListener { _, _ ->
                val text = dialog.getInputView()
                if (text == null) {
                    dialog.dismiss()
                    return@OnClickListener
                }
                if (okListener(text.text?.toString() ?: "")) {
                    dialog.dismiss()
                }
            })
            DialogUtils.show(dialog)
            return dialog
        }

    }
}
