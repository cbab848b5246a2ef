/*
 * Starts an outgoing call in a fixed order: the overlay permission, then a runtime permission
 * request, then fetching a unique id, loading call parameters, creating a call client and opening
 * the call page. Each step starts from the previous step's callback. The network calls run in the
 * activity's lifecycleScope and are cancelled if it is destroyed. One loading dialog is created
 * once permission is granted and is passed down the chain, and every failure branch dismisses it.
 */
package app.calling.ui

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.OverlayPermissionHelper
import app.loading.ProgressDialogController
import app.util4.PageRouter
import com.blankj.utilcode.util.GsonUtils
import com.soldalin.call.calling.model.data.CallClientData
import com.soldalin.call.calling.model.data.CallData
import com.soldalin.call.calling.model.repository.CallRepository
import dialog.DefaultDialogHelper
import kotlinx.coroutines.launch
import ui.permission.PermissionRequestDialog
import java.net.URLEncoder

/**  集中处理拨号流程中的网络请求和权限检查 */
object OutCallHelper {

    private val repository = CallRepository()

    /** 申请任务ID */
    private fun fetchCallUniqueId(
        activity: AppCompatActivity,
        poolId: String,
        dialog: ProgressDialogController,
        callback: (String) -> Unit
    ) {
        activity.lifecycleScope.launch {
            // A null id is passed on as an empty string. On failure the message is shown, the
            // dialog is dismissed and the callback is not called.
            repository.getCallUniqueId(poolId)
                .onSuccess { callback(it.requestUniqueId ?: "") }
                .onFailure { DefaultDialogHelper.toast(activity, it.message); dialog.dismissLoading() }
        }
    }

    /** 加载基础配置 */
    fun loadCallParams(
        activity: AppCompatActivity,
        dialog: ProgressDialogController?,
        success: (CallClientData) -> Unit
    ) {
        activity.lifecycleScope.launch {
            // The dialog is nullable so that callers without a loading dialog can reuse this
            // request.
            repository.loadCallParams()
                .onSuccess { success(it) }
                .onFailure { DefaultDialogHelper.toast(activity, it.message); dialog?.dismissLoading() }
        }
    }

    /** 权限检查后执行拨号 */
    fun checkPermissionThenCall(context: AppCompatActivity, data: CallData?) {
        OverlayPermissionHelper(context).runIfOverlayGranted {
            // If permission is denied, nothing further happens and no dialog is shown.
            PermissionRequestDialog(context).requestByIdBoolean(4100) { granted ->
                if (granted) {
                    // 启动拨号流程
                    val dialog = ProgressDialogController(context).apply { this.showLoading() }
                    // With null data the request still goes out with an empty pool id, but the
                    // returned id is not stored anywhere.
                    val poolId = data?.poolId ?: ""
                    fetchCallUniqueId(context, poolId, dialog) { uid ->
                        data?.requestUniqueId = uid
                        // Parameters load only after the id has been stored on data, so the page
                        // opened later receives it.
                        loadCallParams(context, dialog) { params ->
                            CallController.createClient(params) { isOk, code, errorMessage ->
                                if (isOk) {
                                    openCallPage(context, data)
                                } else {
                                    DefaultDialogHelper.toast(context, errorMessage)
                                }
                                // Dismissed on both outcomes of client creation.
                                dialog.dismissLoading()
                            }
                        }
                    }
                }
            }
        }
    }

    /** 跳转通话页面 */
    private fun openCallPage(activity: Activity, data: CallData?) {
        val bundle = Bundle()
        data?.let {
            // The data is serialized to JSON and URL-encoded as UTF-8; null data opens the page
            // with an empty bundle.
            bundle.putString("callParams", URLEncoder.encode(GsonUtils.toJson(it), "utf-8"))
        }
        PageRouter.openUrlWithParams(activity, "app/native/calling", bundle)
    }
}
