package app.orderrecord

import android.app.Activity
import android.util.Log
import app.util4.PermissionHelper
import app.foregroundservice.ServiceTask
import com.ch999.sales.ai.common.service.CommonForegroundService
import log.report.toFullMessage

object EventTracker {

    // 录音默认超时 2小时, textmode 30分钟
    fun defaultTimeoutMillis(): Long {
        // Text model shortens the default: 30 min is 1,800,000 ms, otherwise 2 h is 7,200,000 ms.
        return if (AppDebug.isTextModel()) {
            30L * 60 * 1000
        } else {
            2L * 60 * 60 * 1000
        }
    }

    // 当前录音参数
    var currentRecordParam: WebOrderRecordParam? = null

    fun logInfo(msg: String) {
        Log.i("EventTracker", msg)
    }

    fun logError(msg: String) {
        Log.e("EventTracker", msg)
    }

    fun logWarn(msg: String) {
        Log.w("EventTracker", msg)
    }

    // 启动录音
    private fun startRecording(param: WebOrderRecordParam) {}

    // 在前台服务中启动录音
    private fun startRecordingInService(service: CommonForegroundService, param: WebOrderRecordParam) {}

    /**
     * Handles the microphone permission result for one session, kept in param.
     */
    class RecordPermissionCallback(
        private val param: WebOrderRecordParam,
        private val context: Activity,
    ) : Function2<Boolean, Array<out String>, Unit> {
        override fun invoke(granted: Boolean, permissions: Array<out String>) {
            // 会话已被替换或取消时忽略结果
            if (currentRecordParam !== param) {
                logInfo("录音会话已取消，忽略权限结果 orderId=${param.orderId}")
                return
            }
            if (granted) {
                startRecording(param)
            } else {
                // Cleared before reporting, so any later result for this session is ignored.
                currentRecordParam = null
                logInfo("录音权限被拒绝 orderId=${param.orderId}，currentRecordParam 置为 null")
                PermissionHelper.requestMissingPermissions(context, *permissions)
                // Failure goes to both the JS callback and the native start callback.
                param.sendCallback(param.createStartResult(false, "麦克风权限未开启"))
                param.notifyStart(false, "麦克风权限未开启")
            }
        }
    }

    class RecordServiceCallback(
        private val param: WebOrderRecordParam,
    ) : ServiceTask {
        override suspend fun execute(service: CommonForegroundService) {
            // 会话已被替换或取消时忽略结果
            if (currentRecordParam !== param) {
                logInfo("录音会话已取消，忽略前台服务结果 orderId=${param.orderId}")
                return
            }
            try {
                startRecordingInService(service, param)
            } catch (e: Exception) {
                // A failed start ends the session and reports failure to both callbacks.
                currentRecordParam = null
                logError("订单录音启动失败 ${e.toFullMessage()}，currentRecordParam 置为 null")
                param.sendCallback(param.createStartResult(false, "录音启动失败"))
                param.notifyStart(false, "录音启动失败")
            }
        }
    }

}
