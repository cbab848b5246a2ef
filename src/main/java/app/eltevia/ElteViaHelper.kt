/*
 * Handles a scanned IMEI string in one of two ways: it forwards it to a JavaScript callback
 * through the main-thread bus and closes the activity, or it uploads it together with the scan
 * URL's other query parameters through ElteViaRepository. handleResult chooses the path. The
 * upload runs in the activity's lifecycleScope with a loading dialog around the repository call.
 * On failure it shows an error dialog; on success it shows a toast and then finishes the activity
 * after a delay. One loading dialog and one repository instance serve every scan handled by this
 * helper.
 */
package app.eltevia
import app.bus.Message2

import android.net.Uri
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.bus.MainThreadBus
import app.dialog5.DialogUtils
import app.loading.ProgressDialogController
import app.res3.ToastHelper
import kotlinx.coroutines.launch

/**
 * IMEI 扫码处理器
 *
 * 核心逻辑：
 * 1. 有 jsCallback 时，通过消息总线回调并关闭当前 Activity
 * 2. callback 为 getScanResult 时：
 *    - 从 url QueryParams 中提取参数（排除 type 和 callback）
 *    - 添加 imei 字段
 *    - 通过 [ElteViaRepository] 上传数据（协程版本）
 *    - 失败时弹窗提示，成功时 Toast 并延迟关闭当前 Activity
 */
class ElteViaHelper(
    private val activity: AppCompatActivity,
    val url: String?,
    val callback: String?,
    val jsCallback: String?,
) : ScanHandler {

    private val loadingDialog = ProgressDialogController(activity)
    private val repository = ElteViaRepository()

    override val scanType: Int? = 1

    override fun handleResult(content: String?): Boolean {
        // Null or empty content is reported as unhandled, and no dialog, bus message or request is
        // started.
        if (content.isNullOrEmpty()) return false
        // The JS branch is also taken when jsCallback is an empty string and callback is not
        // getScanResult. For example, jsCallback="" with callback="other" dispatches "('...')",
        // while jsCallback="" with callback="getScanResult" falls through to the upload.
        if (jsCallback != null &&
            (jsCallback.isNotEmpty() || !"getScanResult".equals(callback, ignoreCase = true))
        ) {
            invokeCallback(jsCallback, content)
            return true
        }
        if ("getScanResult".equals(callback, ignoreCase = true)) {
            submitImei(content)
            return true
        }
        return false
    }

    private fun submitImei(imei: String) {
        // A null url parses as empty, so the map ends up holding only imei.
        val uri = Uri.parse((url ?: "").trim())

        // 提取非 type/callback 的参数
        val map = mutableMapOf<String, String?>()
        // The exclusion is case-sensitive. For ?type=imei&callback=getScanResult&storeId=5 and
        // scan "123", the map becomes {storeId=5, imei=123}, and jscallback would be kept.
        for (key in uri.queryParameterNames) {
            if ("type" != key && "callback" != key) {
                map[key] = uri.getQueryParameter(key)
            }
        }
        // This is set after the loop, so an imei query parameter is overwritten by the scanned
        // value.
        map["imei"] = imei

        // 使用 lifecycleScope 启动协程，调用 Repository 方法上传
        activity.lifecycleScope.launch {
            loadingDialog.showLoading()

            val result = repository.uploadToMemberService(map)

            // The dialog is dismissed before the result is inspected, so it closes on both the
            // success path and the failure path.
            loadingDialog.dismissLoading()

            result
                .exceptionOrNull()?.let { e ->
                    DialogUtils.showSimpleConfirmDialog(
                        activity,
                        e.localizedMessage,
                        false
                    )
                }

            if (result.isSuccess) {
                ToastHelper.show("提交成功")
                // The finish is posted 1000 ms later on the content view's first child so the
                // toast is seen first. If that child is missing, the activity stays open.
                val container = activity.findViewById<ViewGroup>(
                    android.R.id.content
                ) as ViewGroup?
                container?.getChildAt(0)
                    ?.postDelayed({ activity.finish() }, 1000)

            }
        }
    }

    private fun invokeCallback(callback: String, sn: String) {
        val message = Message2().apply {
            code = 10007
            // The result is a JS call with a single-quoted argument. For example, callback
            // "onScan" with sn "a'b" gives onScan('a\'b').
            tag = "$callback('${escapeJsString(sn)}')"
            // This is true whenever the branch was entered with a non-empty jsCallback.
            payload = callback.isNotEmpty()
        }
        MainThreadBus.getInstance().dispatch(message)
        activity.finish()
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '<' -> sb.append("\\u003C")
                else -> if (c < ' ' || c == '\u2028' || c == '\u2029') {
                    sb.append(String.format("\\u%04X", c.code))
                } else {
                    sb.append(c)
                }
            }
        }
        return sb.toString()
    }
}
