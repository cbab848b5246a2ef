/*
 * Base class for the selectable submit strategies shown as bottom-sheet items. All StrategyHost
 * members are delegated to the host, so subclasses use the binding, product list, repository and
 * dialog directly. Clicking the item asks the host to make this strategy the active one.
 */
package home.scan.strategy

import app.bottomsheet.BottomSheetItem
import app.res3.ToastHelper
import app.util5.DialogUtils
import app.util4.PageRouter
import com.soldalin.home.helper.scan.model.data.ScanAddOrderResultData

abstract class ScanAddOrderStrategy(
    val paramProvider: StrategyHost,
    override val title: CharSequence
) : BottomSheetItem, StrategyHost by paramProvider {

    override var isFirst: Boolean = false

    override var isLast: Boolean = false

    override var isSelected: Boolean = false

    override var onItemClick: () -> Unit = {
        paramProvider.switchStrategy(this)
    }

    /**
     * A failure puts its message in the error text and shows it as a toast. On success the payload
     * is cast to ScanAddOrderResultData and its url is opened, then the dialog is dismissed and
     * the activity finished.
     */
    fun handleResult(result: Result<Any?>) {
        result.exceptionOrNull()?.let {
            setErrorText(it.localizedMessage)
            ToastHelper.show(it.localizedMessage)
        }
        if (result.isSuccess) {
            val addOrderData = result.getOrNull() as ScanAddOrderResultData
            ToastHelper.show("提交成功")
            PageRouter.openUrl(activity, addOrderData.url)
            DialogUtils.dismiss(dialog)
            activity.finish()
        }
    }

    fun setErrorText(txt: String?) {
        binding?.textView?.text = txt
    }

    fun setButtonEnabled(enabled: Boolean) {
        binding?.buttonTwo?.apply {
            isEnabled = enabled
            alpha = if(enabled) 1f else 0.5f
        }
    }

    abstract fun onClickOk()

    abstract fun onInputChanged(text: String, hasFocus: Boolean)
}
