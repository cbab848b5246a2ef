package app.eltevia

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * 扫码处理器工厂
 *
 * 根据 scanUrl 解析规则，决定返回哪个 [ScanHandler] 实现：
 * - imei 类型: type=imei，且 callback 或 jscallback 非空
 * - 其他类型: 暂未实现，返回 null
 */
object ElteViaHandlerFactory {

    /**
     * 根据扫码 URL 创建处理器
     *
     * @param activity 宿主 Activity
     * @param scanUrl  扫码自定义 URL
     * @return 对应的 [ScanHandler] 实例，或 null（未匹配）
     */
    fun create(activity: AppCompatActivity, scanUrl: String?): ScanHandler? {
        if (scanUrl.isNullOrEmpty()) return null

        val uri = Uri.parse(scanUrl.trim())

        // 验证 scheme、host 和 path
        if ("jiuxunyun".equals(uri.scheme, ignoreCase = true).not()) return null
        if ("app".equals(uri.host, ignoreCase = true).not()) return null
        if ("/scanCode".equals(uri.path, ignoreCase = true).not()) return null

        val callback = uri.getQueryParameter("callback")
        val jscallback = uri.getQueryParameter("jscallback")
        if (callback.isNullOrEmpty() && jscallback.isNullOrEmpty()) return null

        val type = uri.getQueryParameter("type") ?: return null

        // 仅实现 imei 类型
        if ("imei" == type) {
            return ElteViaHelper(activity, scanUrl, callback, jscallback)
        }

        return null
    }
}
