/*
 * Fetches page configuration and view counts for page tracking, checks the current user's
 * permissions, and opens URLs in a web dialog. Both fetch methods call the shared repository on
 * the IO dispatcher, then switch to the main thread to deliver either onSuccess or onError. A
 * failed Result and a thrown exception both reach onError, with "请求失败" used when there is no
 * message.
 */
package albedor

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.soldalin.base.albeDor.model.repository.AlbeDorRepository
import com.ch999.soldalin.base.vew.widget.WebViewDialogFragment
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorPageConfig
import com.ch999.lib.statistics.albedor.model.data.IAlbeDorViewCount
import app.core.UserPermissionsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbeDorManager: core.PageTrackManager {

    /**
     * One repository per manager instance, shared by getPageConfig and getViewCount.
     */
    private val repository = AlbeDorRepository()

    override fun getPageConfig(
        path: String,
        onSuccess: (IAlbeDorPageConfig) -> Unit,
        onError: (String) -> Unit
    ) {
        // 使用 Kotlin 协程处理异步请求
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 调用挂起函数
                val result = repository.getAlbeDorConfigs(path)
                // Switching to Main means callers receive both callbacks on the main thread.
                withContext(Dispatchers.Main) {
                    // 成功的情况下，直接调用 onSuccess
                    if (result.isSuccess) {
                        // getOrThrow cannot throw here, because isSuccess was checked first.
                        onSuccess(result.getOrThrow())
                    }
                    // 错误的情况下，回调错误信息，信息为空时使用默认错误信息
                    result.exceptionOrNull()?.let {
                        // A null or empty message falls back to the default, so an exception whose
                        // message is "" is reported as "请求失败".
                        onError(it.localizedMessage?.takeIf { it.isNotEmpty() } ?: "请求失败")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onError(e.localizedMessage?.takeIf { it.isNotEmpty() } ?: "请求失败")
                }
            }
        }
    }

    override fun checkViewRecordPermission(callback: (Boolean) -> Unit) {
        // Reports true only when permissions are non-null and showViewRecord is exactly true; a
        // null permission object gives false.
        UserPermissionsHolder.getPermissions { permission ->
            callback(permission?.showViewRecord == true)
        }
    }

    override fun showWebDialog(xUrl: String?) {
        // A null or empty URL does nothing.
        if (xUrl != null && xUrl.isNotEmpty()) {
            // Nothing is shown unless the top activity is a FragmentActivity; the dialog tag is that
            // activity's simple class name.
            val fragmentActivity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
            WebViewDialogFragment.newInstance(xUrl).show(fragmentActivity.supportFragmentManager, fragmentActivity.javaClass.simpleName)
        }
    }

    override fun checkRolePermission(callback: (Boolean) -> Unit) {
        UserPermissionsHolder.getPermissions { permissions ->
            val roles = listOf("1", "2")
            // A null permissions object or roleId never matches, so the callback gets false; only
            // roleId "1" or "2" grants access.
            val granted = roles.contains(permissions?.roleId)
            callback(granted)
        }
    }

    /**
     * Uses the same flow as getPageConfig, but sends the params map to the view-count request.
     */
    override fun getViewCount(
        params: Map<String, Any?>,
        onSuccess: (IAlbeDorViewCount) -> Unit,
        onError: (String) -> Unit
    ) {
        // 使用 Kotlin 协程处理异步请求
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 调用挂起函数
                val result = repository.getAlbeDorViewCounts(params)
                withContext(Dispatchers.Main) {
                    // 成功的情况下，直接调用 onSuccess
                    if (result.isSuccess) {
                        onSuccess(result.getOrThrow())
                    }
                    // 错误的情况下，回调错误信息，信息为空时使用默认错误信息
                    result.exceptionOrNull()?.let {
                        onError(it.localizedMessage?.takeIf { it.isNotEmpty() } ?: "请求失败")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onError(e.localizedMessage?.takeIf { it.isNotEmpty() } ?: "请求失败")
                }
            }
        }
    }
}
