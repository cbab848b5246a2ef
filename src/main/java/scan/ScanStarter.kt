/*
 * Provides default methods that open the inventoryScanNew route, with options written into a new
 * Bundle by a ScanParams.
 */
package scan

import android.os.Bundle
import com.ch999.lib.common.provider.JiujiContextProvider
import app.util4.PageRouter

interface ScanStarter {

    /**
     * 启动默认 Zxing 扫描页面
     */
    fun startScanActivity(params: ScanParams? = null) {
        // 如果 Activity 可用的话，优先使用 Activity 启动扫描页面
        val context = JiujiContextProvider.currentActivity ?: JiujiContextProvider.application
        // Without params, a default ScanActivityParam writes only showResult = false.
        val p = params ?: ScanActivityParam()
        PageRouter.openUrlWithParams(
            context,
            "inventoryScanNew",
            Bundle().also { p.saveToBundle(it) }
        )
    }

    /**
     * Both recognition fields are non-null here, so saveToBundle writes showResult,
     * inputPermission and category.
     */
    fun startScanActivityWithRecognition(category: Int, inputAvailable: Boolean = true) {
       startScanActivity(
           ScanActivityParam(
               recognitionCategory = category,
               recognitionInputAvailable = inputAvailable
           )
       )
    }
}
