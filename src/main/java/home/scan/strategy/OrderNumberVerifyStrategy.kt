/*
 * Adds the host's scanned product list to an order whose number the user types. Typing clears the
 * error and enables OK only for non-empty text.
 */
package home.scan.strategy

import androidx.lifecycle.lifecycleScope
import app.res3.ToastHelper
import kotlinx.coroutines.launch

/**
 * 按订单号提交商品
 */
class OrderNumberVerifyStrategy(
    paramProvider: StrategyHost
) : ScanAddOrderStrategy(paramProvider, "订单号") {

    override fun onClickOk() {
        val bindingValue = binding?.searchView?.inputTxt
        if (bindingValue.isNullOrEmpty()) {
            ToastHelper.show("请输入订单号")
            return
        }
        // The request runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed before the call returns.
        activity.lifecycleScope.launch {
            showLoading()
            val result = repository.addProductToOrder(
                bindingValue,
                productList
            )
            dismissLoading()
            handleResult(result)
        }
    }

    override fun onInputChanged(text: String, hasFocus: Boolean) {
        setErrorText(null)
        setButtonEnabled(text.isNotEmpty())
    }
}
