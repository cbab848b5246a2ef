package com.sytenix.ticloudrtc

import android.annotation.SuppressLint
import com.sytenix.ticloudrtc.bean.RtcSdkBusinessConfig
import com.sytenix.ticloudrtc.bean.RtmAnswerMessage
import com.sytenix.ticloudrtc.bean.RtmBaseMessage
import com.sytenix.ticloudrtc.bean.RtmHangupMessage
import com.sytenix.ticloudrtc.bean.RtmRemoteInviteMessage
import com.sytenix.ticloudrtc.constants.ErrorCodeDscMap
import com.sytenix.ticloudrtc.constants.rtmConnectStateToString
import com.sytenix.ticloudrtc.constants.rtmConnectionChangedReasonToString
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.gson
import com.sytenix.ticloudrtc.utils.sdkLog
import io.agora.rtc.RtcEngine
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import java.nio.ByteBuffer
import org.json.JSONException

@SuppressLint("StaticFieldLeak")
object TiCloudRTCImpl : TiCloudRTC() {

    private var remoteInvitation: RemoteInvitation? = null

    internal var isHangupReceived = false

    /**
     * Written from another thread to stop the pulling loop; volatile makes that write visible to
     * the loop.
     */
    @Volatile
    private var pulling: Boolean = false

    internal var rtcEngine: RtcEngine? = null


    /**
     * Handles remote invitations; the cancel and receive callbacks decide what to do by the
     * current innerSdkState.
     */
    internal class CustomRtmCallEventListener : RtmCallEventListener {

        // 远端取消呼叫，仅在被叫流程中且主叫方一致时进入取消流程
        override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
            sdkLog { "onRemoteInvitationCanceled: invitation: $invitation" }
            synchronized(innerSdkState) {
                when (innerSdkState) {
                    is InnerSdkState.EngineUninitialized,
                    is InnerSdkState.EngineCreating,
                    is InnerSdkState.EngineDestroying,
                    is InnerSdkState.EngineLocalInviting,
                    is InnerSdkState.EngineLocalInviteCanceling,
                    is InnerSdkState.EngineCalling,
                    is InnerSdkState.EngineHangingUp,
                    is InnerSdkState.EngineCreated -> {
                        sdkLog { "onRemoteInvitationCanceled: 该回调不作处理" }
                        // 该回调不作处理
                    }
                    is InnerSdkState.EngineRefusingRemoteInvite -> {
                        // Only a cancel from the caller of the stored invitation counts; two null
                        // caller ids also compare equal.
                        if (invitation?.callerId == remoteInvitation?.callerId) {
                            sdkLog { "onRemoteInvitationCanceled: 对方同步取消刚刚发送的被叫端拒接动作" }
                        } else {
                            sdkLog { "onRemoteInvitationCanceled: 当前被叫端拒接中，对方发起取消动作。该回调不作处理" }
                            // 该回调不作处理
                        }
                    }
                    is InnerSdkState.EngineRemoteInviting,
                    is InnerSdkState.EngineAcceptingRemoteInvite -> {
                        // A cancel from a different caller is ignored, so a new invitation from
                        // that caller can go on.
                        if (invitation?.callerId == remoteInvitation?.callerId) {
                            sdkLog { "onRemoteInvitationCanceled: 当前被叫端接收远程呼叫中或者已经接收远程呼叫。作为被叫端，由调用端发起的取消远程呼叫操作" }
                            // 当前被叫端接收远程呼叫中或者已经接收远程呼叫。作为被叫端，由调用端发起的取消远程呼叫操作
                            startCancelInvitePhase(true)
                        } else {
                            sdkLog { "onRemoteInvitationCanceled: 假如当前被叫端是接听中，调用端发起了一个取消动作，然后取消的同时，当前调用端又发起远程呼叫。该流程照常进行" }
                        }
                    }
                    is InnerSdkState.EngineRemoteInviteCanceling -> {
                        if (invitation?.callerId == remoteInvitation?.callerId) {
                            sdkLog { "onRemoteInvitationCanceled: 对方同步取消刚刚发送的被叫端取消动作" }
                        } else {
                            sdkLog { "onRemoteInvitationCanceled: 当前被叫端取消远程呼叫中，该回调不作处理" }
                            // 该回调不做处理
                        }
                    }
                }
            }
        }

        override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {
            sdkLog(LogLevel.W) { "onRemoteInvitationFailure: $errorCode" }
        }

        override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {
        }

        override fun onRemoteInvitationReceived(invitation: RemoteInvitation?) {
            sdkLog { "onRemoteInvitationReceived: invitation: $invitation" }
            // Stored before any state check, so even an invitation refused as busy becomes the one
            // that later cancel callbacks compare caller ids against.
            remoteInvitation = invitation

            invitation?.content?.let { content ->
                try {
                    gson.fromJson(content, RtmRemoteInviteMessage::class.java).run {
                        sdkLog { "onRemoteInvitationReceived Message: $this" }
                        synchronized(innerSdkState) {
                            when (innerSdkState) {
                                is InnerSdkState.EngineUninitialized,
                                is InnerSdkState.EngineCreating,
                                is InnerSdkState.EngineDestroying -> {
                                    return
                                }
                                // 当前已处于业务流程中，无法接受新的远端呼叫
                                is InnerSdkState.EngineLocalInviting,
                                is InnerSdkState.EngineLocalInviteCanceling,
                                is InnerSdkState.EngineRemoteInviting,
                                is InnerSdkState.EngineAcceptingRemoteInvite,
                                is InnerSdkState.EngineRefusingRemoteInvite,
                                is InnerSdkState.EngineRemoteInviteCanceling,
                                is InnerSdkState.EngineCalling,
                                is InnerSdkState.EngineHangingUp -> {
                                    // Every busy state refuses the new invitation at once and
                                    // reports it with isCalling set to "true", leaving the current
                                    // call untouched.
                                    sdkLog(LogLevel.D) { "onRemoteInvitationReceived: 当前无法接受远端呼叫，拒绝" }
                                    refuseRemoteInvite(invitation)
                                    rtcEventListener.onInviteRefuseByLocalWithLog(
                                        mapOf(
                                            "isCalling" to "true",
                                            "requestUniqueId" to callId,
                                            "customerNumber" to customerNumber
                                        )
                                    )
                                }
                                is InnerSdkState.EngineCreated -> {

                                    // 解析主被叫呼叫参数 保存本次远程呼入业务所需配置
                                    businessConfig = RtcSdkBusinessConfig(
                                        gateway = "", port = "", request = callId,
                                        attachContent = userField, callType = type
                                    ).also {
                                        // The caller becomes the gateway, so later peer messages
                                        // are accepted only from this caller id.
                                        it.gatewayUid = invitation.callerId
                                        it.roomChannelId = roomChannelId
                                        it.roomToken = sdkRoomToken
                                        it.rtcExpireTime = expires
                                        it.remoteInviteGetInfoRequestUniqueId = requestUniqueId
                                        it.remoteInviteEnterpriseId = enterpriseId.toString()
                                        it.remoteInviteCustomerNumber = customerNumber
                                        it.remoteInviteCallerNumber = callerNumber
                                    }

                                    // 切换当前状态为被叫流程-接收端-远程呼叫中
                                    innerSdkState = InnerSdkState.EngineRemoteInviting

                                    // 回调给使用者远程呼叫
                                    rtcEventListener.onRemoteInviteReceivedWithLog(
                                        mapOf(
                                            "requestUniqueId" to (businessConfig.requestUniqueId
                                                ?: ""),
                                            "customerNumber" to businessConfig.remoteInviteCustomerNumber
                                        )
                                    )
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    sdkLog(LogLevel.E) { "onMessageReceived: parse message error: $content" }
                    sdkLog(LogLevel.E) { "$e" }
                    e.printStackTrace()
                    startRemoteInviteFailurePhase(13001, invitation.content ?: "")
                }
                // Stops here after parsing, so the empty-content branch below runs only when the
                // invitation or its content is null; both failure paths report 13001.
                return
            }
            sdkLog(LogLevel.W) { "onMessageReceived Message: empty content" }
            startRemoteInviteFailurePhase(13001, invitation?.content ?: "")
        }
    }

    /**
     * Passed to destroy to say why the client is torn down; here RemoteLogin is used when the
     * account is forced offline.
     */
    interface DestroyReason {
        object AccessTokenExpired : DestroyReason
        object RemoteLogin : DestroyReason
        object InvokeDestroyClient : DestroyReason
        object RtmNotInit : DestroyReason
    }

    /**
     * Handles the RTM connection state and peer messages; HANGUP and ANSWER messages are acted on
     * only for the current call.
     */
    internal class CustomRtmClientListener : RtmClientListener {

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            sdkLog(LogLevel.D) {
                """
                    current RTM connection state: ${rtmConnectStateToString[state]}
                    reason: ${rtmConnectionChangedReasonToString[reason]}
                """.trimIndent()
            }
            if (state == 5 && reason == 8) {
                // 当前账号在另一台设备登录，当前账号被迫下线
                val listener = rtcEventListener
                // The listener is read before destroy, so the remote-login callback goes to the
                // listener set when the disconnect arrived, whatever destroy does to that field.
                destroy(DestroyReason.RemoteLogin, null)
                listener.onRemoteLoginWithLog()
            }
        }

        override fun onMessageReceived(rtmMessage: RtmMessage, peerId: String?) {
            sdkLog {
                """
                    rtm message received
                    from: $peerId
                    content: ${rtmMessage.text}
                """.trimIndent()
            }

            // 校验上报地址
            val gatewayUid = businessConfig.gatewayUid
            // Messages from any peer other than the gateway of the current call are dropped.
            if (gatewayUid != peerId) {
                return
            }

            // 加锁
            synchronized(TiCloudRTCImpl) {
                rtmMessage.text?.let { rtmContent ->
                    gson.fromJson(rtmContent, RtmBaseMessage::class.java).run {
                        // Message types other than HANGUP and ANSWER are ignored.
                        when (messageType) {
                            "HANGUP" -> {
                                val hangupMessage =
                                    messageBody?.run {
                                        try {
                                            gson.fromJson(this, RtmHangupMessage::class.java)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                                if (hangupMessage == null) {
                                    sdkLog(LogLevel.W) {
                                        """
                                            rtm message body content form peer($peerId) was null
                                            content: ${rtmMessage.text}
                                        """.trimIndent()
                                    }
                                    return
                                }
                                // Drops hangups that belong to an earlier or a different call
                                // session.
                                if (businessConfig.requestUniqueId != hangupMessage.requestUniqueId) {
                                    sdkLog(LogLevel.W) {
                                        """
                                            rtm message form peer($peerId) was not current call session message
                                            content: ${rtmMessage.text}
                                        """.trimIndent()
                                    }
                                    return
                                }

                                sdkLog {
                                    "current engine state: ${
                                        getSimpleName(innerSdkState)
                                    }"
                                }
                                // Only a local invite in progress or an active call reacts to a
                                // peer hangup; every other state drops it.
                                when (innerSdkState) {
                                    is InnerSdkState.EngineUninitialized,
                                    is InnerSdkState.EngineCreating,
                                    is InnerSdkState.EngineDestroying,
                                    is InnerSdkState.EngineCreated,
                                    is InnerSdkState.EngineRemoteInviting,
                                    is InnerSdkState.EngineAcceptingRemoteInvite,
                                    is InnerSdkState.EngineRefusingRemoteInvite,
                                    is InnerSdkState.EngineRemoteInviteCanceling,
                                    is InnerSdkState.EngineLocalInviteCanceling,
                                    is InnerSdkState.EngineHangingUp -> { // 非通话状态，不处理本侧hungUp
                                        return
                                    }
                                    is InnerSdkState.EngineLocalInviting,// 本侧呼叫中
                                    is InnerSdkState.EngineCalling -> { // 本侧通话中
                                        // Set before the hangup phase starts, so that phase can
                                        // tell the hangup came from the peer.
                                        isHangupReceived = true
                                        parseHangupMessageContent(hangupMessage)
                                    }
                                }
                            }
                            "ANSWER" -> {
                                messageBody.run {
                                    this?.run {
                                        try {
                                            gson.fromJson(this, RtmAnswerMessage::class.java)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                                }.run {
                                    // A missing or unparsable body becomes null here, so it passes
                                    // this check only when the current requestUniqueId is also
                                    // null.
                                    if (businessConfig.requestUniqueId != this?.requestUniqueId) {
                                        sdkLog(LogLevel.W) {
                                            """
                                                rtm message form peer($peerId) was not current call session message
                                                content: ${rtmMessage.text}
                                            """.trimIndent()
                                        }
                                        return
                                    }
                                    rtcEventListener.onCallingWithLog()
                                }
                            }
                        }
                    }
                } ?: sdkLog(LogLevel.W) {
                    "rtm message form peer($peerId) was null"
                }
            }
        }

        override fun onTokenPrivilegeWillExpire() {
        }

        override fun onTokenExpired() {

        }

        override fun onPeersOnlineStatusChanged(peersOnlineStatus: MutableMap<String, Int>?) {
        }

        /**
         * 根据挂断消息中的错误码和信令码进入对应的挂断流程
         */
        private fun parseHangupMessageContent(hangupContent: RtmHangupMessage) {
            // An empty or non-numeric sipCode counts as 0, which means no signalling error; for
            // example "abc" is logged and treated like "".
            val sipCode: Int = if (hangupContent.sipCode == "") 0 else {
                try {
                    hangupContent.sipCode.toInt()
                } catch (e: Exception) {
                    sdkLog { "sipCode parse failed: ${hangupContent.sipCode}" }
                    0
                }
            }
            // errorCode 0 with sipCode 0 is a normal remote hangup; errorCode 0 with a non-zero
            // sipCode is reported as 14003 with the code appended, e.g. "（信令码：486)".
            if (hangupContent.errorCode == 0 && sipCode == 0) { // 正常SIP挂机
                startNormalHangupPhase(hangup = true, remoteHangup = true)
            } else if (hangupContent.errorCode == 0 && sipCode != 0) { // SIP状态码不为0，走异常逻辑
                startHangupPhaseWithErrorCode(
                    true, sipCode, 14003,
                    extErrorMessage = ErrorCodeDscMap[14003] + "（信令码：$sipCode)"
                )
            } else { // 异常码处理
                // Any non-zero errorCode is reported as itself, with the sipCode appended only
                // when it is non-zero. A code missing from ErrorCodeDscMap gives text starting
                // with "null".
                startHangupPhaseWithErrorCode(
                    true,
                    sipCode,
                    hangupContent.errorCode,
                    extErrorMessage = if (sipCode == 0) {
                        ErrorCodeDscMap[hangupContent.errorCode].toString()
                    } else {
                        ErrorCodeDscMap[hangupContent.errorCode] + "（信令码：$sipCode)"
                    }// 添加信令码
                )
            }
        }
    }

    /**
     * Pulls 160-byte playback frames and hands each to the listener about every 10 ms, until
     * pulling is cleared.
     */
    internal class LocalAudioStreamPullingTask : Runnable {
        var number: Long = 0

        override fun run() {
            try {
                while (pulling) {
                    val tStartTime = System.currentTimeMillis()
                    val audioFrame = ByteBuffer.allocateDirect(160)
                    rtcEngine?.pullPlaybackAudioFrame(audioFrame.array(), 160)
                    // The buffer is freshly allocated with position 0, so this is the full 160
                    // bytes.
                    val length: Int = audioFrame.remaining()
                    val out = ByteArray(length)
                    audioFrame[out, 0, length]
                    rtcEventListener.onReceiveStreamDataWithLog(out, length)
                    //每10毫秒回调一次数据，但是回调处理耗时未知，这里处理剩余的间隔
                    val sub = System.currentTimeMillis() - tStartTime
                    // Sleeps only for what is left of the 10 ms slot: a callback taking 3 ms leads
                    // to a 7 ms sleep, and one taking 10 ms or more leads to none.
                    if (sub < 10) {
                        try {
                            Thread.sleep(10 - (sub))
                        } catch (ie: InterruptedException) {
                            sdkLog(LogLevel.E) { "LocalAudioStreamPullingTask Interrupted" }
                        }
                    }
                }
            } catch (e: Exception) {
                sdkLog(LogLevel.E) { "LocalAudioStreamPullingTask Exception: ${e.message}" }
            }
        }
    }
}
