/*
 * Result callback for sending a DTMF RTM message; it only logs the outcome, as an error on failure
 * and at the default level on success.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.constants.rtmPeerMessageErrorToString
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.sdkLog
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class DtmfPhaseCallback : ResultCallback<Void?> {
    override fun onFailure(errInfo: ErrorInfo?) {
        // If errInfo is null, or its code has no entry in rtmPeerMessageErrorToString, the lookup
        // yields null and the log shows null.
        sdkLog(logContent = {
            """
                dtmf rtm message send failure
                errorCode: ${rtmPeerMessageErrorToString[errInfo?.errorCode]}
                errorDescription: ${errInfo?.errorDescription}
            """.trimIndent()
        }, logLevel = LogLevel.E)
    }

    override fun onSuccess(result: Void?) {
        sdkLog(logContent = {
            "dtmf rtm message send success"
        })
    }
}
