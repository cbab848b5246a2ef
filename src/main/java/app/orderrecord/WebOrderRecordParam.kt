/*
 * Holds one recording session: fixed request fields parsed from a page's JSON or built for a phone
 * inspection, plus runtime state such as the recorder, native callbacks and output file. The
 * createXResult methods wrap this param with a success flag and message, and sendCallback delivers
 * them to the page. notifyStart and notifyStop tell native callers. Properties declared in the
 * body are outside the data class's equals, hashCode and copy. Two equal params can therefore
 * carry different recorders, which is why EventTracker checks sessions by identity.
 */
package app.orderrecord

import app.lanbedex.LanbeDexNavigatorImpl
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexIntentParam
import com.ch999.soldalin.order.record.AppPauseOrderRecordResult
import com.ch999.soldalin.order.record.AppResumeOrderRecordResult
import com.ch999.soldalin.order.record.AppStartOrderRecordResult
import com.ch999.soldalin.order.record.AppStopOrderRecordResult
import com.google.gson.reflect.TypeToken
import jsbridge.EventBridge
import org.json.JSONObject
import java.io.File

data class WebOrderRecordParam(
    val orderId: String?,
    val orderType: String?,
    val orderLink: String?,
    val productName: String?,
    val callback: String?,
    val finishCallback: String?,
    val timeoutMinutes: Long,
    val showTimeout: Boolean,
    val rawParams: JSONObject?,
) {

    companion object Factory {
        /**
         * Null or empty text and malformed JSON are both reported through onError, when given, and
         * both return null. Any Throwable from the JSONObject constructor is caught.
         */
        fun parse(text: String?, onError: ((String) -> Unit)?): WebOrderRecordParam? {
            if (text.isNullOrEmpty()) {
                onError?.invoke("参数为空")
                return null
            }
            val data = try {
                JSONObject(text)
            } catch (e: Throwable) {
                onError?.invoke("解析 json 异常 $text")
                return null
            }
            // timeoutMinutes defaults to defaultTimeoutMillis() / 60000, which is 30 or 120, and
            // coerceAtLeast(1) raises 0 or negative values to 1 minute. The whole JSON object is
            // kept for toMap.
            return WebOrderRecordParam(
                orderId = data.optString("orderId"),
                orderType = data.optString("orderType"),
                orderLink = data.optString("orderLink"),
                productName = data.optString("productName"),
                callback = data.optString("callback"),
                finishCallback = data.optString("finishCallback"),
                timeoutMinutes = data.optLong("timeoutMinutes", EventTracker.defaultTimeoutMillis() / 60000).coerceAtLeast(1),
                showTimeout = data.optBoolean("showTimeout"),
                rawParams = data,
            )
        }

        /**
         * orderType "phone_inspection" makes isLanbeDex true. With no callback names, no page
         * events are sent. The 60-minute timeout gives timeoutMillis = 3,600,000.
         */
        fun createLanbeDex(serviceRecordId: String, productName: String?): WebOrderRecordParam {
            return WebOrderRecordParam(
                serviceRecordId,
                "phone_inspection",
                LanbeDexNavigatorImpl.
                buildUri(LanbeDexIntentParam(true, serviceRecordId, productName)),
                productName,
                null, null,
                60,
                false,
                null,
            )
        }
    }

    /**
     * This is computed once, at construction. For example, 30 minutes gives 30 * 60 * 1000 =
     * 1,800,000 ms.
     */
    val timeoutMillis = timeoutMinutes * 60 * 1000

    @Transient
    var recorder: Recorder? = null

    @Transient
    @Volatile
    var isFinished = false

    @Transient
    var startTime: Long = 0L

    // ============ native [start|stop]Result 回调
    @Transient
    var startCallback: StringResultCallback? = null

    /**
     * When startCallback is set, the flag and message are passed through unchanged. Otherwise the
     * call is only logged.
     */
    fun notifyStart(success: Boolean, msg: String?) {
        if (startCallback != null) {
            EventTracker.logInfo("回调 onNativeStartResult $startCallback, $success, $msg")
            startCallback?.onResult(success, msg)
        } else {
            EventTracker.logInfo("onNativeStartResult 为 null")
        }
    }

    @Transient
    var stopCallback: FileResultCallback? = null

    // 结束回调
    internal fun notifyStop(success: Boolean, msg: File?) {
        // Same pattern as notifyStart, but it delivers the recorded file.
        if (stopCallback != null) {
            EventTracker.logInfo("回调 onNativeStopResult $stopCallback, $success, $msg")
            stopCallback?.onResult(success, msg)
        } else {
            EventTracker.logInfo("onNativeStopResult 为 null")
        }
    }

    @Transient
    var outputFile: File? = null

    fun describe(): String {
        return "orderId: $orderId, orderType: $orderType"
    }

    fun sendCallback(data: Any) {
        // Inspections never send page events, and a missing callback name sends nothing. Otherwise
        // the data goes to the named event through EventBridge.
        if (isLanbeDex) {
            // 手机检测不发送 js 回调
            return
        }
        val cmd = callback
        if (cmd.isNullOrEmpty()) return
        EventTracker.logInfo("回调 $cmd(${EventBridge.toJsValue(data)})")
        EventBridge.sendEvent(cmd, data)
    }

    fun toMap(): Map<String, Any?> {
        // A null rawParams gives an empty mutable map. Otherwise the JSON text is parsed by Gson
        // using ParamMapType.
        if (rawParams != null) {
            return GsonUtils.fromJson(rawParams.toString(), ParamMapType().type)
        }
        return mutableMapOf()
    }

    val isLanbeDex: Boolean
        get() = orderType == "phone_inspection"

    /**
     * This subclass keeps the generic Map<String, Any?> type available at runtime for Gson.
     */
    private class ParamMapType : TypeToken<Map<String, Any?>>()

    /**
     * Each result object wraps this param with the given flag and message.
     */
    fun createPauseResult(
        success: Boolean,
        msg: String?,
    ): AppPauseOrderRecordResult {
        return AppPauseOrderRecordResult(this, success, msg)
    }

    fun createResumeResult(
        success: Boolean,
        msg: String?,
    ): AppResumeOrderRecordResult {
        return AppResumeOrderRecordResult(this, success, msg)
    }

    fun createStartResult(
        success: Boolean,
        msg: String?,
    ): AppStartOrderRecordResult {
        return AppStartOrderRecordResult(this, success, msg)
    }

    fun createStopResult(
        success: Boolean,
        msg: String?,
    ): AppStopOrderRecordResult {
        return AppStopOrderRecordResult(this, success, msg)
    }

}
