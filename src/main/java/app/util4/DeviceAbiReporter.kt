/*
 * Reports the device's supported ABIs to Bugly at most once. reportAbiOnce checks the
 * SharedPreferences flag "isUPLOAD", posts the ABIs as a caught exception and then sets the flag.
 * reportAbiInBackground runs the same steps on a cached thread pool.
 */
package app.util4

import android.os.Build
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.bugly.crashreport.CrashReport

/**
 * 设备 ABI 上报工具类（Bugly）。
 *
 * 用 SharedPreferences 缓存已上报标记，避免每次启动都重复上报。
 */
object DeviceAbiReporter {

    /**
     * 首次调用时上报设备 ABI 信息到 Bugly，之后跳过。
     */
    fun reportAbiOnce() {
        val sp = SPUtils.getInstance()
        if (sp.getBoolean("isUPLOAD", false)) return

        val abis64 = Build.SUPPORTED_64_BIT_ABIS
        // A non-empty 64-bit list yields SdkVersionError, which carries only those ABIs; otherwise
        // SdkVersionException carries both the 32-bit list and the full ABI list.
        val throwable: Throwable = if (abis64.isNotEmpty()) {
            SdkVersionError("ABIS64: ${joinAbis(abis64)}")
        } else {
            SdkVersionException(
                "ABIS32: ${joinAbis(Build.SUPPORTED_32_BIT_ABIS)}。 ABIS：${joinAbis(Build.SUPPORTED_ABIS)}",
            )
        }
        CrashReport.postCatchedException(throwable)
        SPUtils.getInstance().put("isUPLOAD", true)
    }

    /**
     * 拼接 ABI 列表，数组为 null 时返回空字符串。
     */
    fun joinAbis(abis: Array<String>?): String = abis?.joinToString() ?: ""

    /**
     * 在后台线程池中异步上报。
     */
    fun reportAbiInBackground() {
        ThreadUtils.getCachedPool().execute { reportAbiOnce() }
    }
}
