/*
 * Routes SDK log and error output: each message is printed through TLogUtils and then passed to
 * CloudCareTool at the same level. The error paths (convErrorCodeLog, sdkErrorLog) build a
 * ConvenientErrorContent, let callers hook in before and after printing, and may upload a single
 * error entry over HTTP via reportErrorCode. That upload reads business and engine config from
 * TiCloudRTC at call time. The HTTP outcome is only logged and is never returned to the caller.
 */
package com.sytenix.ticloudrtc.utils

import com.sytenix.ticloudrtc.TiCloudRTC
import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpLogParam
import com.sytenix.ticloudrtc.bean.HttpLogResult
import com.sytenix.ticloudrtc.bean.LogEntry
import com.sytenix.ticloudrtc.constants.ErrorCode
import com.sytenix.ticloudrtc.constants.ErrorCodeDscMap
import com.sytenix.ticloudrtc.constants.NotReportErrorCode
import com.sytenix.ticloudrtc.http.HttpApiManager
import com.sytenix.ticloudrtc.http.HttpUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID

/**
 * 应用标准错误相关处理
 * @param errorCode
 * @param detail
 * @param extErrorMessage 拓展错误消息，参与本地日志打印
 * @param beforeLogBlock 日志打印之前执行操作，如需要，可将errorMessage("errorCode + detail")返回出去
 * @param afterLogBlock 日志打印之后执行操作
 */
internal fun convErrorCodeLog(
    errorCode: Int,
    detail: String? = null,
    extErrorMessage: String? = null,
    beforeLogBlock: (ConvenientErrorContent) -> Unit = {},
    afterLogBlock: (ConvenientErrorContent) -> Unit = {},
) {
    // With detail "timeout", the message is the code's description followed by "----timeout";
    // without detail it is the description alone.
    val errorMessage =
        if (detail == null) ErrorCode.getErrDsc(errorCode) else "${ErrorCode.getErrDsc(errorCode)}----$detail"
    // The combined message is only printed locally; reportErrorMessage stays null, so any upload
    // falls back to ErrorCodeDscMap.
    sdkErrorLog(
        errorCode = errorCode,
        errorMessage = errorMessage,
        extErrorMessage = extErrorMessage ?: "",
        beforeLogBlock = beforeLogBlock,
        afterLogBlock = afterLogBlock,
    )
}

/**
 * Prints at the given level, then forwards the same text to uploadLog in every case; the when
 * covers every subtype of the sealed LogLevel.
 */
fun printLog(logTag: String, logLevel: LogLevel, logContent: String) {
    when (logLevel) {
        is LogLevel.V -> TLogUtils.v(logTag, logContent)
        is LogLevel.D -> TLogUtils.d(logTag, logContent)
        is LogLevel.I -> TLogUtils.i(logTag, logContent)
        is LogLevel.W -> TLogUtils.w(logTag, logContent)
        is LogLevel.E -> TLogUtils.e(logTag, logContent)
    }
    uploadLog(logLevel, logContent)
}

/**
 * 上报错误代码日志
 * @param errorCode
 * @param errorMessage
 */
fun reportErrorCode(errorCode: Int, errorMessage: String? = null) {
    // Each call builds one LogEntry of type 6. A fresh UUID identifies the entry, and
    // requestUniqueId falls back to a random id when the configured one is null or empty.
    val logItem = LogEntry()
    logItem.uuid = UUID.randomUUID().toString()
    logItem.requestUniqueId =
        genNotNullRequestUniqueId(TiCloudRTC.getBusinessConfig().requestUniqueId)
    logItem.type = 6
    logItem.cno = TiCloudRTC.getBusinessConfig().cno
    logItem.customerNumber = TiCloudRTC.getBusinessConfig().tel
    logItem.errorCode = errorCode
    // An explicit message wins. Otherwise the mapped description is used, or an empty string when
    // the code is absent from ErrorCodeDscMap.
    logItem.errorMessage = errorMessage ?: (ErrorCodeDscMap[errorCode] ?: "")
    val array = ArrayList<LogEntry>()
    array.add(logItem)
    val params = HttpLogParam()
    params.enterpriseId = TiCloudRTC.getEngineConfig().enterpriseId
    params.userId = TiCloudRTC.getEngineConfig().userId
    params.logs = array
    // enqueue is asynchronous, so this function returns before the upload completes; the access
    // token is sent with the request.
    HttpApiManager.tiCloudHttpService.log(TiCloudRTC.getEngineConfig().accessToken, params)
        .enqueue(object : Callback<HttpBaseResultBean<HttpLogResult>> {
            override fun onResponse(
                call: Call<HttpBaseResultBean<HttpLogResult>>,
                response: Response<HttpBaseResultBean<HttpLogResult>>
            ) {
                // Success needs both isSuccessful from parseHttpResult and a body code of 200.
                // Every other outcome, including onFailure, only logs a warning.
                var httpBaseResultBean = with(HttpUtils) { response.parseHttpResult() }
                if (httpBaseResultBean.isSuccessful) {
                    if (httpBaseResultBean.code == 200) {
                        TLogUtils.i(TLogUtils.sGlobalTag, "error code reported!")
                    } else {
                        TLogUtils.w(TLogUtils.sGlobalTag, "error code report failed!")
                    }
                } else {
                    TLogUtils.w(TLogUtils.sGlobalTag, "error code report failed!")
                }
            }

            override fun onFailure(
                call: Call<HttpBaseResultBean<HttpLogResult>>,
                t: Throwable
            ) {
                TLogUtils.w(TLogUtils.sGlobalTag, "error code report failed!")
            }

        })
}

/**
 * 需要上报的代码块
 * @param logTag 日志TAG
 * @param briefInformation 简要说明
 * @param errorCode 最终的错误码
 * @param errorMessage 默认的错误信息
 * @param reportErrorMessage 最终的错误信息
 * @param list 自定义日志内容
 */
fun sdkErrorLog(
    logTag: String = TLogUtils.sGlobalTag,
    logLevel: LogLevel = LogLevel.D,
    briefInformation: String = "",
    errorCode: Int,
    errorMessage: String = ErrorCode.getErrDsc(errorCode),
    reportErrorMessage: String? = null,
    extErrorMessage: String = "",
    list: List<String>? = null,
    beforeLogBlock: (ConvenientErrorContent) -> Unit = {},
    afterLogBlock: (ConvenientErrorContent) -> Unit = {}
) {
    // The upload request is queued before beforeLogBlock and printing, and is skipped when
    // uploading is off or the code is in NotReportErrorCode.
    if (TiCloudRTC.getEngineConfig().enableUploadLog && !NotReportErrorCode.contains(errorCode)) {
        reportErrorCode(errorCode, reportErrorMessage)
    }
    // Both hooks receive this one instance, which holds the code and the errorMessage that is also
    // printed.
    val customContent = ConvenientErrorContent(errorCode, errorMessage)
    beforeLogBlock.invoke(customContent)
    // Each list item gets its own '|' prefix, so trimMargin keeps it as a separate left-aligned
    // line below the fixed fields.
    printLog(
        logTag, logLevel, """
        |$briefInformation
        |errorCode: $errorCode
        |errorMessage: $errorMessage
        |extErrorMessage: $extErrorMessage
        ${list?.joinToString("\n") { "|$it" } ?: ""}
    """.trimMargin()
    )
    // Runs only after both the local print and the CloudCareTool hand-off have been issued.
    afterLogBlock.invoke(customContent)
}

/**
 * 需要上报的代码块
 * @param logTag 日志TAG
 */
fun sdkLog(
    logTag: String = TLogUtils.sGlobalTag,
    logLevel: LogLevel = LogLevel.I,
    logContent: () -> String = {""}
) {
    // The content lambda is evaluated on every call, whatever the level.
    printLog(logTag, logLevel, logContent())
}

/**
 * 上传log到云卫士
 */
fun uploadLog(logLevel: LogLevel, logContent: String) {
    // Mirrors printLog's level mapping, with one CloudCareTool background call per level.
    when (logLevel) {
        is LogLevel.V -> CloudCareTool.logBackgroundVerbose(logContent)
        is LogLevel.D -> CloudCareTool.logBackgroundDebug(logContent)
        is LogLevel.I -> CloudCareTool.logBackgroundInfo(logContent)
        is LogLevel.W -> CloudCareTool.logBackgroundWarning(logContent)
        is LogLevel.E -> CloudCareTool.logBackgroundError(logContent)
    }
}
