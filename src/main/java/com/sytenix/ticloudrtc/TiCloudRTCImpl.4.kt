package com.sytenix.ticloudrtc

import android.annotation.SuppressLint
import android.content.Context
import com.sytenix.ticloudrtc.bean.RtmBaseMessage
import com.sytenix.ticloudrtc.bean.RtmDtmfMessage
import com.sytenix.ticloudrtc.services.RtcCallNotificationService
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.sdkErrorLog
import com.sytenix.ticloudrtc.utils.sdkLog
import com.sytenix.ticloudrtc.utils.toJson
import io.agora.rtc.RtcEngine
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.SendMessageOptions
import java.util.HashMap
import java.util.Timer

/**
 * The singleton holds a Context in a static field, which lint reports as a leak.
 */
@SuppressLint("StaticFieldLeak")
internal object TiCloudRTCImpl : TiCloudRTC() {
    internal var context: Context? = null

    private var remoteInvitation: RemoteInvitation? = null

    private var localInvitation: LocalInvitation? = null

    internal var rtmClient: RtmClient? = null
    internal var rtcEngine: RtcEngine? = null

    internal var accessTokenTimer: Timer? = null
    internal var accessTokenExpiresTimer: Timer? = null

    /**
     * Set when a hangup message arrives. While true, only a finish with hangupByRtmHangupMessage
     * proceeds.
     */
    internal var isHangupReceived: Boolean = false
    internal var isHangupReceivedTimer: Timer? = null
    internal var callInterruptedHangupTimer: Timer? = null

    private const val setEnableSpeakerphoneLog = "invoking setEnableSpeakerphone"
    private const val setEnableSpeakerphoneNotInCallLog = "当前未处于通话中状态，setEnableSpeakerphone 调用无效"

    private fun invokingSetEventListener(listener: TiCloudRTCEventListener?) = "invoking setEventListener $listener"

    internal fun startAccessTokenTimer() {
        sdkLog { "start access token timer" }

        // Both timers are cancelled first, so calling this again never leaves an earlier timer
        // running alongside the new one.
        accessTokenExpiresTimer?.cancel()
        accessTokenTimer?.cancel()

        // Delay is (accessTokenExpireTime + 5 - 600) seconds in milliseconds, so the task fires
        // 595 seconds before expiry. For example, 3600 gives 3005 s, or 3,005,000 ms. A period of
        // Long.MAX_VALUE means it fires only once in practice.
        accessTokenTimer = Timer().apply {
            // 在 access token 过期前 595 秒触发
            schedule(
                AccessTokenTimerTask(),
                (engineConfig.accessTokenExpireTime + 5 - 600L) * 1000L,
                Long.MAX_VALUE
            )
        }
    }

    /**
     * 拨号失败时，通过该方法进行释放，并回调对应的 listener。
     */
    internal fun startCallFailurePhase(
            errorCode: Int,
            extErrorMessage: String = ""
    ) = synchronized(this) {
        // The error is logged even when the finish phase then ignores the request.
        sdkErrorLog(
                busiLevel = LogLevel.D,
                methodName = "startCallFailurePhase",
                errorCode = errorCode,
                errorMessage = com.sytenix.ticloudrtc.constants.ErrorCode.getErrDsc(errorCode),
                extErrorMessage = extErrorMessage
        )
        // The failure callback runs only if the finish phase passes its state checks, so a failure
        // in an ignored state reaches no listener.
        startFinishCallPhase(
                onCompleteBlock = {
                    onCallFailureWithLog(
                            rtcEventListener,
                            errorCode,
                            com.sytenix.ticloudrtc.constants.ErrorCode.getErrDsc(errorCode)
                    )
                }
        )
    }

    private fun startCancelInvitePhase(
            isCalling: Boolean = true,
            fields: HashMap<String, String> = genRefuseInviteFields(),
            nextEngineState: InnerSdkState = InnerSdkState.EngineCreated
    ) = synchronized(this@TiCloudRTCImpl) {
        // Writes into the given map. The default is built fresh on each call, so only maps passed
        // in by callers are changed.
        fields["isCalling"] = isCalling.toString()

        sdkLog {
            """
                start cancel invite phase
                isCalling: $isCalling
                nextEngineState: $nextEngineState
                fields: $fields
            """.trimIndent()
        }

        startFinishRemoteInvitePhase(
                InnerSdkState.EngineRemoteInviteCanceling,
                nextEngineState,
                afterSetProcessingState = {
                    remoteInvitation = null
                },
                onCompleteBlock = {
                    onRemoteInvitationCancelWithLog(rtcEventListener, fields)
                }
        )
    }

    /**
     * 取消呼叫
     */
    private fun startCancelLocalInvitationPhase(
            client: RtmClient,
            invitation: LocalInvitation,
            onCompletedBlock: () -> Unit = { onCallCancelledWithLog(rtcEventListener) }
    ) = synchronized(this@TiCloudRTCImpl) {
        sdkLog(busiLevel = LogLevel.D) {
            """
                startCancelLocalInvitationPhase
                localInvitation: $invitation
                onCompletedBlock: $onCompletedBlock
            """.trimIndent()
        }

        // The local invitation is cancelled while the state is EngineLocalInviteCanceling, so a
        // second finish request returns early.
        startFinishCallPhase(
                sdkStateWhenProcessing = InnerSdkState.EngineLocalInviteCanceling,
                afterSetProcessingState = {
                    cancelLocalInvitation(client, invitation)
                },
                onCompleteBlock = onCompletedBlock
        )
    }

    /**
     * Not synchronized. A null requestUniqueId is sent as an empty string.
     */
    private fun startDtmfPhase(digits: String) {
        val message = RtmBaseMessage(
                "DTMF",
                RtmDtmfMessage(
                        businessConfig.requestUniqueId ?: "",
                        digits
                ).toJson()
        )

        sdkLog {
            "dtmf rtm message： $message"
        }

        // If rtmClient is null, no message is created or sent, and no error is raised.
        val rtmMessage = rtmClient?.createMessage(message.toJson())
        rtmClient?.sendMessageToPeer(
                businessConfig.gatewayUid,
                rtmMessage,
                SendMessageOptions(),
                object : ResultCallback<Void> {
                    // Send results are only logged. The event listener never learns of a failed
                    // DTMF send.
                    override fun onSuccess(responseInfo: Void?) = sdkLog { "send dtmf message success: $digits" }

                    override fun onFailure(errorInfo: ErrorInfo?) = sdkLog { "send dtmf message failed: $digits, ${errorInfo.toJson()}" }
                }
        )
    }

    /**
     * @param hangupByRtmHangupMessage 由 rtm 消息挂断
     */
    private fun startFinishCallPhase(
            hangupByRtmHangupMessage: Boolean = false,
            sdkStateWhenProcessing: InnerSdkState = InnerSdkState.EngineHangingUp,
            nextSdkState: InnerSdkState = InnerSdkState.EngineCreated,
            afterSetProcessingState: () -> Unit = {},
            onCompleteBlock: () -> Unit = {}
    ) {
        synchronized(this) {
            sdkLog(busiLevel = LogLevel.D) {
                """
                startFinishCallPhase
                hangupByRtmHangupMessage: $hangupByRtmHangupMessage
                sdkStateWhenProcessing: ${sdkStateWhenProcessing.getSimpleName()}
                nextSdkState: ${nextSdkState.getSimpleName()}
                afterSetProcessingState: $afterSetProcessingState
                onCompleteBlock: $onCompleteBlock
            """.trimIndent()
            }

            printEngineRunningStatus(true)

            // Only a call or invitation in progress may be finished. Every other state returns
            // without callbacks, so repeated or late finish requests do nothing.
            when (innerSdkState) {
                is InnerSdkState.EngineUninitialized -> {
                    sdkLog(busiLevel = LogLevel.W) { "engine is uninitialized, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineCreating -> {
                    sdkLog(busiLevel = LogLevel.W) { "engine is creating, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineDestroying -> {
                    sdkLog(busiLevel = LogLevel.W) { "engine is destroying, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineCreated -> {
                    sdkLog(busiLevel = LogLevel.W) { "engine is not on calling, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineLocalInviteCanceling -> {
                    sdkLog(busiLevel = LogLevel.D) { "engine is canceling local invitation, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineHangingUp -> {
                    sdkLog(busiLevel = LogLevel.W) { "engine is hanging up, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineRefusingRemoteInvite,
                is InnerSdkState.EngineRemoteInviteCanceling -> return
                is InnerSdkState.EngineRemoteInviting,
                is InnerSdkState.EngineAcceptingRemoteInvite,
                is InnerSdkState.EngineLocalInviting,
                is InnerSdkState.EngineCalling -> {
                }
            }

            // Once a hangup message has arrived, only the path driven by that message may finish
            // the call. Local hangups and failure reports are dropped so the call does not end
            // twice.
            if (isHangupReceived && !hangupByRtmHangupMessage) {
                sdkLog(busiLevel = LogLevel.W) { "isHangupReceived is true, ignore start hangup phase or report call failure" }
                return
            }

            // The processing state is set before any side effect. A reentrant call on the same
            // thread, which the lock allows, then hits one of the early returns above.
            innerSdkState = sdkStateWhenProcessing

            // Runs under the processing state, before the invitations, timers and business params
            // are cleared.
            afterSetProcessingState()

            localInvitation = null
            remoteInvitation = null

            callInterruptedHangupTimer?.cancel()
            isHangupReceivedTimer?.cancel()
            callInterruptedHangupTimer = null
            isHangupReceivedTimer = null

            removePullingTask()

            rtcEngine?.leaveChannel()
            clearBusinessParams()

            // Reset here so the next call is not blocked by the isHangupReceived check.
            isHangupReceived = false

            context?.let { RtcCallNotificationService.stop(it) }

            // The final state is set before onCompleteBlock, so a listener can start a new call
            // from inside the callback.
            innerSdkState = nextSdkState

            onCompleteBlock()
        }
    }

    /**
     * Unlike startFinishCallPhase, this checks no state and always tears down and reports. It
     * locks the same object as the other phases.
     */
    private fun startFinishRemoteInvitePhase(
            sdkStateWhenProcessing: InnerSdkState = InnerSdkState.EngineHangingUp,
            nextEngineState: InnerSdkState = InnerSdkState.EngineCreated,
            afterSetProcessingState: () -> Unit = {},
            onCompleteBlock: () -> Unit = {}
    ) = synchronized(TiCloudRTCImpl) {
        sdkLog {
            """
                startFinishRemoteInvitePhase
                sdkStateWhenProcessing: $sdkStateWhenProcessing
                nextEngineState: $nextEngineState
            """.trimIndent()
        }

        innerSdkState = sdkStateWhenProcessing

        afterSetProcessingState()

        callInterruptedHangupTimer?.cancel()
        isHangupReceivedTimer?.cancel()
        callInterruptedHangupTimer = null
        isHangupReceivedTimer = null

        rtcEngine?.leaveChannel()
        clearBusinessParams()

        isHangupReceived = false

        context?.let { RtcCallNotificationService.stop(it) }

        innerSdkState = nextEngineState

        onCompleteBlock()
    }

    private fun startHangupPhaseWithErrorCode(
            hangupByRtmHangupMessage: Boolean = false,
            sipCode: Int = 0,
            errorCode: Int,
            errorMessage: String = com.sytenix.ticloudrtc.constants.ErrorCode.getErrDsc(errorCode),
            errorMessageForReport: String? = null,
            extErrorMessage: String = ""
    ) = synchronized(this@TiCloudRTCImpl) {
        sdkErrorLog(
                busiLevel = LogLevel.D,
                methodName = "startHangupPhaseWithErrorCode",
                errorCode = errorCode,
                errorMessage = errorMessage,
                errorMessageForReport = errorMessageForReport,
                extErrorMessage = extErrorMessage,
                extInfoArray = listOf(
                        "hangupByRtmHangupMessage: $hangupByRtmHangupMessage",
                        "sipCode: $sipCode"
                )
        )

        // The listener gets two onCallingEnd callbacks: first the boolean form, then one with the
        // error and SIP code.
        startFinishCallPhase(
                hangupByRtmHangupMessage,
                onCompleteBlock = {
                    onCallingEndWithLog(rtcEventListener, true)
                    onCallingEndWithLog(
                            rtcEventListener,
                            errorCode = errorCode,
                            errorMessage = com.sytenix.ticloudrtc.constants.ErrorCode.getErrDsc(errorCode),
                            sipCode = sipCode
                    )
                }
        )
    }

    /**
     * 正常挂断
     * @param isPeerHangup true 代表对方主动挂断，false 代表己方主动挂断
     */
    private fun startNormalHangupPhase(
            hangupByRtmHangupMessage: Boolean = false,
            isPeerHangup: Boolean
    ) = synchronized(this@TiCloudRTCImpl) {
        sdkLog(busiLevel = LogLevel.D) {
            """
                startNormalHangupPhase
                hangupByRtmHangupMessage: $hangupByRtmHangupMessage
                isPeerHangup: $isPeerHangup
            """.trimIndent()
        }

        // onNormalHangupProcessing runs while the state is EngineHangingUp.
        // onNormalHangupCompleted runs after the state returns to EngineCreated.
        startFinishCallPhase(
                hangupByRtmHangupMessage,
                afterSetProcessingState = {
                    onNormalHangupProcessing(isPeerHangup)
                },
                onCompleteBlock = {
                    onNormalHangupCompleted(isPeerHangup)
                }
        )
    }

}
