/*
 * Drives a two-step scan flow: in mode 1 a scanned product number fetches its order, and in mode 2
 * a scanned sealing-bag number is bound to the current order. onScanInput routes each scan by
 * mode. Bind and unbind outcomes arrive through view-model LiveData, so observeResults must be
 * called before those results can be handled. orderList is filled from FenriNexHolder and handed
 * to the adapter in reloadOrders. After each step the title steps and adapter refresh and the scan
 * preview restarts.
 */
package fenrinex

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.binding4.TextGridBinding
import app.dialog5.UiUtils
import app.inventory.shelf.FenriNexInfoAdapter
import app.inventory.shelf.StepIndicatorHelper
import app.loading.ProgressDialogController
import app.ui4.DialogUtils
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.inventory.funcmodule.deliveryinfo.model.FenriNexInfoOrderData
import res.StringIds
import kotlinx.coroutines.launch
import neterror.ApiException
import errordialog.ErrorDialogHelper
import scan.ScanSoundUtil
import fenrinex.viewmodel.FenriNexSealedViewModel

class FenriNexSealedHelper(
    private val activity: ComponentActivity,
    private val viewModel: FenriNexSealedViewModel,
    private val adapter: FenriNexInfoAdapter,
    private val titleBinding: TextGridBinding,
    private val restartPreview: () -> Unit
) {
    /**1 扫描产品单号, 2 扫描封口袋*/
    private var mode = 1
    private val helper by lazy { StepIndicatorHelper() }

    private val progressDialog by lazy { ProgressDialogController(activity) }

    /**
     * Bag number from the latest mode-2 scan, kept until the bind result arrives so it can be
     * copied onto the current order.
     */
    private var sealingBagNo = ""


    /**
     * New orders are inserted at index 0, so the newest shows first.
     */
    val orderList = mutableListOf<FenriNexInfoOrderData>()
    private val placeholderOrder = FenriNexInfoOrderData()

    /**
     * Order that the next sealing-bag scan is bound to; while null, bag scans are ignored.
     */
    private var currentOrder: FenriNexInfoOrderData? = null

    /**
     * 待绑定操作的订单数据（解绑成功后使用）
     */
    private var pendingOrder: FenriNexInfoOrderData? = null

    fun onScanInput(scanInput: String?) {
        // Null scans are dropped, and any mode other than 1 or 2 ignores the input.
        scanInput ?: return
        when (mode) {
            //产品单号
            1 -> requestProductInfo(scanInput)
            //封口袋
            2 -> submitSealingBag(scanInput)
        }
    }

    private fun refreshAndRestart() {
        updateTitleBinding()
        adapter.notifyDataSetChanged()

        //模式为 0 时退出页面
        if (mode == 0) {
            UiUtils.showSecondaryToast(activity, activity.getString(StringIds.exitToast))
            activity.finish()
            return
        }
        // 启动扫码预览
        restartPreview()
    }

    private fun updateTitleBinding() {
        helper.updateSteps(titleBinding, mode)
    }

    private fun toggleModeAndRefresh() {
        toggleMode()

        refreshAndRestart()
    }


    fun observeResults() {
        // Observers follow the activity lifecycle, so results are delivered only while it is at
        // least started.
        viewModel.bindResult.observe(activity) { handleSealingResult(it) }
        viewModel.unbindResult.observe(activity) { handleUnbindResult(it) }
    }


    /**
     * 请求产品信息，成功后加入订单列表并设为当前订单。
     * 订单已完成绑定时重置并刷新，否则切换到封口袋等待扫码。
     */
    private fun requestProductInfo(productNo: String) {
        // 检查本地列表中是否已存在该产品
        val exists = orderList.any { it.outProductNo == productNo }
        // A product already in the list is not fetched again; the current order is cleared and
        // scanning resumes without a mode change.
        if (exists) {
            resetAndRestart()
            return
        }



        progressDialog.showLoading()
        activity.lifecycleScope.launch {
            val result = viewModel.requestOrderInfo(pjtNumber = productNo)

            progressDialog.dismissLoading()

            // On failure the preview restarts only when the error dialog is dismissed; if no
            // dialog is returned, nothing restarts it here.
            result.exceptionOrNull()?.let {
                ErrorDialogHelper.createErrorDialog(activity, it)
                    ?.setOnDismissListener {
                        // 重新启动扫码预览
                        restartPreview()
                    }
            }

            result.onSuccess {
                // The fetched order goes to the top and becomes current, marked as having its
                // product number bound.
                orderList.add(0, it)
                currentOrder = it
                currentOrder?.boundProductNumber = true
                // An order that is already fully bound is cleared as current and the list
                // refreshes with mode unchanged; otherwise mode flips, e.g. 1 to 2, to wait for
                // the bag scan.
                if (it.getBoundFinish()) {
                    resetAndRestart()

                    refreshAndRestart()
                    return@onSuccess
                }
                toggleModeAndRefresh()
            }
        }

    }


    /**
     * 解绑前的确认弹窗
     */
    fun showBindConfirmDialog(orderData: FenriNexInfoOrderData) {
        DialogUtils.showHtmlTwoButtonDialog(
            activity,
            activity.getString(StringIds.unbindDialogTitle),
            activity.getString(StringIds.unbindDialogContent),
            activity.getString(StringIds.unbindDialogCancel),
            activity.getString(StringIds.unbindDialogConfirm),
            false,
            { dialog, _ ->
                dialog.dismiss()

                // 确认解绑：记录待操作订单
                pendingOrder = orderData
                // handleUnbindResult later reads pendingOrder to decide which order becomes
                // current.
                progressDialog.showLoading()
                // 用户确认解绑
                viewModel.unbindSealedPackage(
                    productNumber = orderData.outProductNo ?: "",
                    sealedPackageNumber = orderData.sealingBagNo ?: ""
                )
            },
            { _, _ -> }
        )
    }

    /** 清除当前订单，提示并恢复扫码预览 */
    private fun resetAndRestart() {
        currentOrder = null

        // 提示信息
        UiUtils.showSecondaryToast(activity, activity.getString(StringIds.resetToast))


        // 恢复扫码预览
        restartPreview()
    }


    /**
     * 解绑当前已绑定的订单，重置到未绑定状态
     */
    private fun unbindCurrentProduct() {
        // The list is rebuilt from FenriNexHolder and mode is forced to 1, even when there is
        // no current order to reset.
        orderList.clear()
        orderList.addAll(FenriNexHolder.getOrders())
        mode = 1
        val order = currentOrder ?: return
        // The order is unmarked and dropped as current, and then the title and adapter refresh for
        // mode 1.
        order.boundProductNumber = false
        currentOrder = null
        refreshAndRestart()

        // 重启扫码预览
        restartPreview()

    }


    private fun submitSealingBag(sealingBag: String) {
        // Without a current order a bag scan does nothing and no request is sent.
        val order = currentOrder ?: return
        sealingBagNo = sealingBag

        progressDialog.showLoading()
        viewModel.bindSealedPackage(
            productNumber = order.outProductNo ?: "",
            sealedPackageNumber = sealingBag
        )
    }

    /**
     * 处理封口结果
     *
     * - 成功：记录封口袋号并切换模式
     * - 失败：弹出错误弹窗，错误码为 1 时关闭弹窗后解绑当前订单，否则恢复扫码预览
     */
    private fun handleSealingResult(result: Result<Any?>) {
        progressDialog.dismissLoading()

        // The sound plays for both outcomes and is chosen by result.isSuccess.
        ScanSoundUtil.play(activity, result.isSuccess)


        if (result.isSuccess) {
            currentOrder?.sealingBagNo = sealingBagNo
            toggleModeAndRefresh()
        }

        result.onFailure { throwable ->
            val errorCode = ((throwable as? ApiException)?.response as? GenericResponse<*>)?.code

            ErrorDialogHelper.createErrorDialog(activity, throwable)
                ?.setOnDismissListener {
                    if (errorCode == 1) {
                        //解除绑定
                        unbindCurrentProduct()
                    } else {
                        restartPreview()
                    }
                }
        }
    }


    /**
     * 解绑结果处理
     *
     * - success：将 pendingOrder 移到列表首位并设为当前订单，清除封口袋数据，切换模式
     * - failure：弹出错误弹窗
     */
    private fun handleUnbindResult(result: Result<Any?>) {
        progressDialog.dismissLoading()

        result.onSuccess {
            // Without a pendingOrder, a successful unbind changes nothing.
            pendingOrder?.let { order ->
                //如果本身是解绑封口袋
                if (mode == 2) {
                    // In mode 2 the top order was waiting for its bag, so it loses its bound mark
                    // before the unbound order takes its place.
                    orderList.firstOrNull()?.boundProductNumber = false
                }
                // 从列表移除
                orderList.remove(order)
                // 移到列表首位
                orderList.add(0, order)

                currentOrder = order
                order.boundProductNumber = true
                // 清除封口袋数据
                order.sealingBagNo = null

                // Forcing mode 1 before toggling always ends in mode 2, so the next scan is taken
                // as this order's new sealing bag.
                mode = 1
                toggleModeAndRefresh()

            }
        }

        // On failure only the error dialog is shown; mode, list and preview are left as they were.
        result.onFailure { throwable ->
            ErrorDialogHelper.createErrorDialog(activity, throwable)

        }
    }


    /** 用 FenriNexHolder 的订单重新填充订单列表，刷新 adapter 与标题 */
    fun reloadOrders() {
        orderList.clear()
        orderList.addAll(FenriNexHolder.getOrders())
        // The adapter receives the list after it is refilled from FenriNexHolder.
        adapter.setNewInstance(orderList)

        // 只有一个已绑定订单时设为当前订单并切换模式
        if (orderList.size == 1 && orderList.first().boundProductNumber) {
            currentOrder = orderList.first()
            // Here the mode flips without restarting the preview; only the title update below
            // reflects the new step.
            toggleMode()
        }

        updateTitleBinding()
    }

    /**
     * 切换当前上下文状态
     *
     * 在两种状态间切换：
     * - 1 产品单号 → 封口袋
     * - 2 封口袋 → 产品单号
     */
    fun toggleMode() {
        // Mode values other than 1 and 2 are left unchanged.
        when (mode) {
            //产品单号
            1 -> mode = 2
            //封口袋
            2 -> mode = 1
        }
    }

    /**
     * 清空内存缓存
     */
    fun clearHolderCache() {
        // Once the holder's list is dropped, the next reloadOrders finds it empty.
        FenriNexHolder.clear()
    }


    companion object {
    }
}
