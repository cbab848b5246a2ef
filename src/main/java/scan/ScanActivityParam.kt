/*
 * Holds the options for opening the scan page and writes them into a Bundle under fixed keys.
 */
package scan

import android.os.Bundle

/**
 * 默认启动 Zxing 扫描页面的参数容器
 */
data class ScanActivityParam(
    val showResult: Boolean = false,
    val recognitionCategory: Int? = null,
    val recognitionInputAvailable: Boolean? = null
) : ScanParams {

    override fun saveToBundle(bundle: Bundle?) {
        bundle ?: return

        bundle.putBoolean("showResult", showResult)

        // The category key is written only when recognitionInputAvailable is also non-null, so
        // ScanActivityParam(recognitionCategory = 3) on its own writes just showResult.
        if (recognitionInputAvailable != null) {
            bundle.putBoolean("inputPermission", recognitionInputAvailable)

            if (recognitionCategory != null) {
                bundle.putInt("category", recognitionCategory)
            }
        }
    }

    override fun toString(): String {
        return "DefaultScanActivityParam(showResult=$showResult, recognitionCategory=$recognitionCategory, recognitionInputAvailable=$recognitionInputAvailable)"
    }
}
