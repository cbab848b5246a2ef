/*
 * Shared dialog helper that builds message, confirm and input dialogs and short toasts from one
 * object that acts as the dialog factory. Message dialogs are built in createDialog as a
 * MessageDialog wrapped in a CommonDialog, using the configured layout, width percentage and
 * positiveTextColor. Button labels fall back to string resources unless defaultOkText or
 * defaultCancelText is non-empty. Input dialogs go to the shared builder in InputDialogHelper,
 * which shows the dialog before returning it.
 */
package dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import com.ch999.lib.common.provider.JiujiContextProvider
import dialog2.CommonDialog
import dialog2.DialogDefaults
import dialog2.R
import app.dialog8.DialogFactory
import app.dialog2.MessageDialog

object DefaultDialogHelper : DialogFactory, InputDialogHelper, SearchDialogHelper {
    override var themeResId: Int = DialogDefaults.defaultTheme

    /** The helper itself, for callers that reach it as DefaultDialogHelper.instance. */
    @JvmStatic
    val instance: DefaultDialogHelper
        get() = this

    /**
     * Handed as is to every MessageDialog that createDialog builds, including when it is null; set
     * it before building a dialog for it to take effect.
     */
    var positiveTextColor: Int? = null

    /**
     * The default okText is computed on each call through getOkText, so a change to defaultOkText
     * also applies to later calls. The title goes in as titleOrMessage; when createDialog builds
     * the dialog and there is no message, that text is shown as the message.
     */
    @JvmStatic
    fun showMessage(
        activity: Activity,
        title: CharSequence? = null,
        message: CharSequence? = null,
        okText: CharSequence? = getOkText(),
        onOk: (() -> Unit)? = null
    ): CommonDialog {
        return showDialogWithOneButton(
            activity = activity,
            titleOrMessage = title,
            message = message,
            okText = okText,
            okCallback = onOk
        )
    }

    /**
     * Same label defaults as showMessage. Each listener is optional and is passed to the
     * two-button path as its callback.
     */
    @JvmStatic
    fun showConfirm(
        activity: Activity,
        title: CharSequence? = null,
        message: CharSequence? = null,
        cancelText: CharSequence? = getCancelText(),
        cancelListener: (() -> Unit)? = null,
        okText: CharSequence? = getOkText(),
        okListener: (() -> Unit)? = null
    ): CommonDialog {
        return showDialogWithTwoButtons(
            activity = activity,
            titleOrMessage = title,
            message = message,
            cancelText = cancelText,
            cancelCallback = cancelListener,
            okText = okText,
            okCallback = okListener
        )
    }

    /** Shows a short toast; a null or empty message shows nothing. */
    @JvmStatic
    fun toast(context: Context?, message: CharSequence?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Left empty, getCancelText uses the dialog_cancel string; any non-empty value replaces that
     * label for dialogs created afterwards.
     */
    var defaultCancelText: CharSequence = ""

    override fun getCancelText(): CharSequence {
        return if (defaultCancelText.isEmpty()) JiujiContextProvider.getApplication().getString(R.string.dialog_cancel) else defaultCancelText
    }
    /**
     * Works like defaultCancelText, with dialog_ok as the fallback.
     */
    var defaultOkText: CharSequence = ""

    override fun getOkText(): CharSequence {
        return if (defaultOkText.isEmpty()) JiujiContextProvider.getApplication().getString(R.string.dialog_ok) else defaultOkText
    }

    override fun getDefaultLayoutId(): Int = R.layout.dialog_default_message

    override fun createDialog(
        activity: Activity,
        contentLayoutId: Int,
        titleOrMessage: CharSequence?,
        message: CharSequence?,
        cancelText: CharSequence?,
        cancelListener: DialogInterface.OnClickListener?,
        okText: CharSequence?,
        okListener: DialogInterface.OnClickListener?
    ): CommonDialog {
        // Width example: a 1080 px wide screen with dialog_width_percent 80 gives 1080 * 80 /
        // 100.0 = 864 px. A resource value above 100 is clamped to the full screen width.
        val dialog = MessageDialog()
        dialog.setLayoutRes(contentLayoutId)
        dialog.setPositiveTextColor(positiveTextColor)
        // Width is a percentage of the screen width, clamped to 0..100
        dialog.setWidth(
            (activity.resources.displayMetrics.widthPixels * activity.resources.getInteger(
                R.integer.dialog_width_percent
            )
                .coerceIn(0, 100) / 100.0f).toInt())
        dialog.setBackgroundTransparent(true)
        // With no message the single text becomes the body and no title is set. With both, the
        // first text is the title and the second the body.
        if (message.isNullOrEmpty()) {
            dialog.setMessage(titleOrMessage)
        } else {
            dialog.setTitle(titleOrMessage)
            dialog.setMessage(message)
        }
        dialog.setNegativeText(cancelText)
        dialog.setNegativeListener(cancelListener)
        dialog.setPositiveText(okText)
        dialog.setPositiveListener(okListener)
        return CommonDialog(activity, dialog)
    }

    override fun showInputDialog(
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
        // The builder also shows the dialog, so this returns a dialog that is already on screen.
        return InputDialogHelper.InputDialogs.createInputDialog(
            dialogFactory = this,
            activity = activity,
            title = title,
            inputHint = inputHint,
            inputText = inputText,
            inputType = inputType,
            maxLines = maxLines,
            autoShowHideInputMethod = autoShowHideInputMethod,
            contentLayoutId = contentLayoutId,
            cancelText = cancelText,
            cancelListener = cancelListener,
            okText = okText,
            okListener = okListener
        )
    }

}
