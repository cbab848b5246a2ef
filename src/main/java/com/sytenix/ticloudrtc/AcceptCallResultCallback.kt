/*
 * Handles the result of accepting a remote call invitation. Success is only logged. Failure is
 * logged at error level and then passed to TiCloudRTCImpl.startRemoteInviteFailurePhase with code
 * 13002.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.constants.rtmInvitationApiCallErrorToString
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.sdkLog

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * 用来接收接听通话邀请结果的 callback
 */
internal class AcceptCallResultCallback : ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
        sdkLog { "acceptRemoteInvitation 调用成功" }
    }

    override fun onFailure(errInfo: ErrorInfo?) {
        sdkLog(logLevel = LogLevel.E) {
            """
                            acceptRemoteInvitation 调用失败
                            errorCode: ${rtmInvitationApiCallErrorToString[errInfo?.errorCode]}
                            errorDescription: ${errInfo?.errorDescription}
                        """.trimIndent()
        }
        // The message joins the mapped error name and the description with a comma, and a null
        // value in either part is printed as "null".
        TiCloudRTCImpl.startRemoteInviteFailurePhase(
            13002,
            "${rtmInvitationApiCallErrorToString[errInfo?.errorCode]}," +
                    "${errInfo?.errorDescription}"
        )
    }
}
