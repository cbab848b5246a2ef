/*
 * Manages a scan-to-print product list. onScan rejects a null or empty code, runs the subclass's
 * queryProduct in the activity's lifecycle scope, and hands a success to addProduct. addProduct
 * puts the product at the top of the list unless an item with the same non-null id is already
 * there. commitProducts sends the whole list to the subclass's printProducts and opens the link
 * from the result. setupRecyclerView attaches the same adapter to the screen, so the adapter's
 * data is both the list that is shown and the list that is printed.
 */
package elnovo.helper

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.inventory.scan.BaseScanActivity
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoCommitResult
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoProductData
import com.soldalin.inventory.funcmodule.elnovo.model.repository.ElnoVoRepository
import app.common.showErrorIfFailed
import app.binding4.RecyclerViewBinding
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import res.LayoutIds
import scan.ScanDispatcher
import scan.ScanSoundUtil
import app.res3.ToastHelper
import com.blankj.utilcode.util.ActivityUtils
import app.util4.PageRouter

/**
 * 通用背标打印辅助类（支持多种商品类型）
 */
abstract class BaseElnoVoHelper<T : ElnoVoProductData>(
    val activity: BaseScanActivity,
    private val binding: RecyclerViewBinding
) {
    /**
     * One repository per helper; subclasses call it from queryProduct and printProducts.
     */
    val repository = ElnoVoRepository()
    /**
     * Its data list is the only store of scanned products; addProduct writes to it and
     * commitProducts reads it.
     */
    abstract val adapter: BaseQuickAdapter<T, *>

    /**
     * 抽象方法：查询商品信息
     */
    abstract suspend fun queryProduct(code: String): Result<T>

    /**
     * 抽象方法：打印商品
     */
    abstract suspend fun printProducts(products: List<T>): Result<ElnoVoCommitResult>

    fun commitProducts() {
        // An empty list stops here, so no loading dialog or print request is started.
        if (adapter.data.isEmpty()) {
            ToastHelper.show("请先添加商品再打印")
            return
        }
        activity.lifecycleScope.launch {
            activity.showLoading()
            val result = printProducts(adapter.data)
            activity.dismissLoading()
            // Failures are reported by showErrorIfFailed. On success the link may be null, because
            // data is read with a safe call.
            result.showErrorIfFailed().onSuccess { data ->
                PageRouter.openUrl(activity, data?.link)
            }
        }
    }

    fun addProduct(product: T) {


            // Items with a null id never match, so products without ids are always added. For
            // example, with id 5 already listed, a second scan of id 5 is rejected with a dialog.
            if (adapter.data.any { it.id != null && it.id == product.id }) {
                // 错误提示
                ScanSoundUtil.playScanSound(activity, false)
                activity.scanWithDialog("该商品已扫码，请勿重复扫码")
            } else {
                // Index 0 puts the newest scan first.
                adapter.addData(0, product)
                ToastHelper.show("扫码成功")
                ScanSoundUtil.playScanSound(activity, true)
                ScanDispatcher.notifyClosed()
            }

    }

    fun setupRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BaseElnoVoHelper.adapter
            this@BaseElnoVoHelper.adapter.setEmptyView(LayoutIds.empty_view)
        }
    }

    fun onScan(scanCodeStr: String?) {
        // A null or empty code never reaches the repository.
        if (scanCodeStr.isNullOrEmpty()) {
            activity.scanWithDialog("扫描为空")
            return
        }
        activity.lifecycleScope.launch {
            // 1. 显示加载
            if (ActivityUtils.isActivityAlive(activity)) {
                activity.showLoading()
            }
            // 2. 查询商品
            val result = queryProduct(scanCodeStr)
            // ⭐ 关闭 loading
            activity.dismissLoading()
            result.onSuccess { product ->
                addProduct(product)
            }
            result.onFailure { error ->
                ScanSoundUtil.playScanSound(activity, false) // 失败提示音
                val message = error.localizedMessage
                // Falls back to a generic text when the error has no localized message.
                activity.scanWithDialog(if (message.isNullOrEmpty()) "查询失败" else message)
            }
        }
    }


}
