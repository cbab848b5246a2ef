/*
 * Stand-in for the parts of the call-centre RTC SDK (TiCloudRTC) that no file here holds: the
 * result callbacks of createClient/destroyClient and the SDK's log-and-report helpers, written
 * from their callers in com.sytenix.ticloudrtc.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.constants.ErrorCode
import com.sytenix.ticloudrtc.utils.ConvenientErrorContent
import com.sytenix.ticloudrtc.utils.convErrorCodeLog
import com.sytenix.ticloudrtc.utils.sdkLog

/** Result of [TiCloudRTC.createClient]. */
interface CreateResultCallback {
    fun onFailed(errorCode: Int, errorMessage: String)
    fun onSuccess(rtcClient: TiCloudRTC, fields: HashMap<String, String>)
}

/** Result of [TiCloudRTC.destroyClient]. */
interface DestroyResultCallback {
    fun onFailed(errorCode: Int, errorMessage: String)
    fun onSuccess()
}

internal fun CreateResultCallback.onFailedWithLog(errorCode: Int, errorMessage: String) {
    sdkLog { "CreateResultCallback.onFailed $errorCode $errorMessage" }
    onFailed(errorCode, errorMessage)
}

internal fun CreateResultCallback.onSuccessWithLog(rtcClient: TiCloudRTC, fields: HashMap<String, String>) {
    sdkLog { "CreateResultCallback.onSuccess $fields" }
    onSuccess(rtcClient, fields)
}

internal fun DestroyResultCallback.onFailedWithLog(errorCode: Int, errorMessage: String) {
    sdkLog { "DestroyResultCallback.onFailed $errorCode $errorMessage" }
    onFailed(errorCode, errorMessage)
}

internal fun DestroyResultCallback.onSuccessWithLog() {
    sdkLog { "DestroyResultCallback.onSuccess" }
    onSuccess()
}

/** Logs (and reports) [errorCode], tells the event listener through onError, then [onFailure]. */
internal fun TiCloudRTCImpl.logSdkAndSendEvent(
    errorCode: Int,
    extMessage: () -> String = { "" },
    onFailure: (ConvenientErrorContent) -> Unit = {},
) = convErrorCodeLog(errorCode, extErrorMessage = extMessage()) {
    rtcEventListener.onErrorWithLog(it.errorCode, it.errorMessage)
    onFailure(it)
}

internal fun TiCloudRTCImpl.logUnInitErrorAndSendEvent(onFailure: (ConvenientErrorContent) -> Unit = {}) =
    logSdkAndSendEvent(ErrorCode.SDK_NOT_INIT, onFailure = onFailure)

internal fun TiCloudRTCImpl.logSdkOnInitializingOrDestroyingAndSendEvent(onFailure: (ConvenientErrorContent) -> Unit = {}) =
    logSdkAndSendEvent(ErrorCode.SDK_ON_INITIALIZING_OR_DESTROYING, onFailure = onFailure)

internal fun TiCloudRTCImpl.logNetErrorAndSendEvent(detail: String?, onFailure: (ConvenientErrorContent) -> Unit = {}) =
    convErrorCodeLog(ErrorCode.NET_ERROR, detail) {
        rtcEventListener.onErrorWithLog(it.errorCode, it.errorMessage)
        onFailure(it)
    }

/** The SDK's limits: a DTMF message carries one key, as dtmfInputRang lists single keys. */
internal object SdkConstants {
    const val MAX_DTMF_LENGTH = 1
}
