/*
 * Result callback for sending a local call invitation: failure is logged as an error and starts
 * the call-failure phase, while success is only logged.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.constants.rtmInvitationApiCallErrorToString
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.sdkLog
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class StartRtcCallCallback : ResultCallback<Void?> {
    override fun onFailure(errInfo: ErrorInfo?) {
        sdkLog(logContent = {
            """
                sendLocalInvitation 调用失败
                errorCode: ${rtmInvitationApiCallErrorToString[errInfo?.errorCode]}
                errorDescription: ${errInfo?.errorDescription}
            """.trimIndent()
        }, logLevel = LogLevel.E)

        // Failure always passes 12004, whatever errInfo holds; the invitation error code appears
        // only in the log.
        TiCloudRTCImpl.startCallFailurePhase(12004)
    }

    override fun onSuccess(msg: Void?) {
        sdkLog(logContent = {
            "sendLocalInvitation 调用成功"
        })
    }
}
