/*
 * Builds and registers app dialogs: implementations supply createDialog plus the default texts and
 * layout, and the default methods turn plain callbacks into button listeners and route everything
 * through showDialog. Each finished CommonDialog goes to DialogUtils.trackDialog before it is
 * returned. The bottom sheet path skips createDialog and builds a CommonDialog directly from list
 * params, but it is tracked the same way. Because the companion object delegates to
 * DefaultDialogHelper, calls made on the type name use that helper's implementation.
 */
package app.dialog8

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import dialog2.CommonDialog
import dialog2.R
import app.bottomsheet.BottomSheetItem
import app.bottomsheet.PositionAware
import app.bottomsheet.SearchableListDialog
import app.bottomsheet.SimpleBottomSheetParams
import app.util5.DialogUtils
import dialog.DefaultDialogHelper

/**
 * 通用 Dialog 工厂接口。
 */
interface DialogFactory {
    /**
     * 创建自定义布局的 Dialog。所有回调可为 null。
     */
    fun createDialog(activity: Activity,
                   @LayoutRes contentLayoutId: Int,
                   titleOrMessage: CharSequence?,
                   message: CharSequence?,
                   cancelText: CharSequence?, cancelListener: DialogInterface.OnClickListener?,
                   okText: CharSequence?, okListener: DialogInterface.OnClickListener?): CommonDialog

    /**
     * 获取当前 Dialog 的默认取消按钮文本
     */
    fun getCancelText(): CharSequence?

    /**
     * 获取当前 Dialog 的默认确定按钮文本
     */
    fun getOkText(): CharSequence?

    /**
     * 获取默认布局ID
     */
    @LayoutRes
    fun getDefaultLayoutId(): Int

    /**
     * 显示 Dialog，并自动记录/跟踪被显示的 Dialog。
     */
    fun showDialog(activity: Activity, @LayoutRes contentLayoutId: Int = getDefaultLayoutId(), titleOrMessage: CharSequence?,
                   message: CharSequence?,
                   cancelText: CharSequence?, cancelListener: DialogInterface.OnClickListener?,
                   okText: CharSequence?,
                   okListener: DialogInterface.OnClickListener?
    ): CommonDialog {
        // All arguments pass to the implementation's createDialog unchanged; tracking happens only
        // after creation, so if createDialog throws, nothing is tracked for this call.
        val dialog = createDialog(activity, contentLayoutId, titleOrMessage, message, cancelText, cancelListener, okText, okListener)
        DialogUtils.trackDialog(dialog)
        return dialog
    }

    /**
     * 显示带两个按钮的 Dialog。
     * 未传按钮文本时使用 getCancelText/getOkText，点击按钮先关闭 Dialog 再执行回调。
     */
    fun showDialogWithTwoButtons(
        activity: Activity,
        titleOrMessage: CharSequence? = null,
        message: CharSequence? = null,
        cancelText: CharSequence? = getCancelText(),
        cancelCallback: (() -> Unit)? = null,
        okText: CharSequence? = getOkText(),
        okCallback: (() -> Unit)? = null
    ): CommonDialog {
        // contentLayoutId is left out, so its default, getDefaultLayoutId() on this same factory,
        // picks the layout; each listener dismisses the DialogInterface it was called with before
        // running the callback.
        return showDialog(
            activity,
            titleOrMessage = titleOrMessage,
            message = message,
            cancelText = cancelText,
            cancelListener = { dialog, _ ->
                dialog.dismiss()
                cancelCallback?.invoke()
            },
            okText = okText,
            okListener = { dialog, _ ->
                dialog.dismiss()
                okCallback?.invoke()
            }
        )
    }

    /**
     * 显示只带确定按钮的 Dialog，点击时先执行回调再关闭 Dialog。
     */
    fun showDialogWithOneButton(
        activity: Activity,
        titleOrMessage: CharSequence? = null,
        message: CharSequence? = null,
        okText: CharSequence? = getOkText(),
        okCallback: (() -> Unit)? = null
    ): CommonDialog {
        // Null cancel text and listener leave the cancel side to how createDialog treats null;
        // unlike the two-button variant, the callback runs before dismiss, so it still sees the
        // dialog open.
        return showDialog(
            activity,
            titleOrMessage = titleOrMessage,
            message = message,
            cancelText = null,
            cancelListener = null,
            okText = okText,
            okListener = { dialog, _ ->
                okCallback?.invoke()
                dialog.dismiss()
            }
        )
    }

    /**
     * Shows the items as rows of a list docked at the bottom; tapping a row runs its onItemClick and
     * closes the sheet.
     */
    fun showBottomSheet(activity: Activity, vararg items: BottomSheetItem): CommonDialog {
        // The varargs are copied into one list that goes to PositionAware.markFirstAndLast and
        // then to SearchableListDialog, so both work on the same item objects.
        val list = items.toList()
        PositionAware.markFirstAndLast(list)
        val params = SearchableListDialog(list)
        params.recyclerViewParams = SimpleBottomSheetParams()
        params.setLayoutRes(R.layout.dialog_bottom_sheet)
        params.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        params.setGravity(Gravity.BOTTOM)
        // The dialog is built from these params alone, not through createDialog, so
        // getDefaultLayoutId and the factory's default texts play no part here.
        val dialog = CommonDialog(activity, params)
        DialogUtils.trackDialog(dialog)
        return dialog
    }

    /** DialogFactory.showXxx(...) called on the type itself uses the app's default dialogs. */
    companion object : DialogFactory by DefaultDialogHelper
}
