/*
 * Logs the outcome of refusing an incoming RTM invitation. The invitation passed in at
 * construction supplies the caller id and the content for the log. Success and failure both write
 * only a log entry, and neither one changes SDK state.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.constants.rtmInvitationApiCallErrorToString
import com.sytenix.ticloudrtc.utils.sdkLog

import io.agora.rtm.ErrorInfo
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback

/**
 * 拒绝方法执行结果的结果回调
 */
internal class RefuseRemoteInviteCallback(
    private val invitation: RemoteInvitation
) : ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
        sdkLog {
            """
                                调用 refuseRemoteInvitation 成功拒绝 ${invitation.callerId} 的会话邀请. 会话邀请内容：
                                ${invitation.content ?: ""}
                            """.trimIndent()
        }
    }

    /**
     * Failure is logged at the default level rather than as an error, and missing content prints
     * as an empty line.
     */
    override fun onFailure(errInfo: ErrorInfo?) {
        sdkLog {
            """
                                调用 refuseRemoteInvitation 拒绝 ${invitation.callerId} 的回呼邀请失败，会话邀请内容:
                                ${invitation.content ?: ""}
                                errorCode: ${rtmInvitationApiCallErrorToString[errInfo?.errorCode]}
                                errorDescription: ${errInfo?.errorDescription}
                            """.trimIndent()
        }
    }
}
