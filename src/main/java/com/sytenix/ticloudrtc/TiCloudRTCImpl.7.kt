package com.sytenix.ticloudrtc

import android.annotation.SuppressLint
import com.sytenix.ticloudrtc.bean.HttpGetTokenParams
import com.sytenix.ticloudrtc.constants.rtmLocalInvitationErrorCodeToString
import com.sytenix.ticloudrtc.constants.rtmLocalInvitationStateToString
import com.sytenix.ticloudrtc.http.HttpApiManager
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.sdkLog
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmCallEventListener
import java.util.Timer

@SuppressLint("StaticFieldLeak")
object TiCloudRTCImpl : TiCloudRTC() {

    private var remoteInvitation: RemoteInvitation? = null

    var rtcEngine: RtcEngine? = null

    /**
     * The flag is volatile so a write on one thread is seen by other threads, such as the pulling
     * thread.
     */
    @Volatile
    private var pulling: Boolean = false

    private var pullingTask: Thread? = null

    internal var isHangupReceived: Boolean = false
    internal var isHangupReceivedTimer: Timer? = null

    class CustomRtmCallEventListener : RtmCallEventListener {
        override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {
            sdkLog { "local invitation received by gateway ${businessConfig.gatewayUid}" }
        }

        override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {
            sdkLog { "local invitation canceled" }
        }

        override fun onLocalInvitationFailure(invitation: LocalInvitation?, rtmErrorCode: Int) {
            sdkLog(LogLevel.W) {
                """
                    onLocalInvitationFailure
                    errorCode: ${rtmLocalInvitationErrorCodeToString[rtmErrorCode]}
                """.trimIndent()
            }
            // A failure is reported only while the local invitation is still pending and no hangup
            // has been received, so a late error cannot fail a call that has already moved on.
            if (rtmErrorCode != 0 && innerSdkState == InnerSdkState.EngineLocalInviting && !isHangupReceived) {
                // RTM 本地呼叫邀请错误码转换为 SDK 错误码
                val sdkErrorCode = when (rtmErrorCode) {
                    // RTM codes 1 to 4 map to fixed SDK codes, and any other nonzero code becomes
                    // 19999.
                    1 -> 21001
                    2 -> 21002
                    3 -> 21003
                    4 -> 10009
                    else -> 19999
                }
                TiCloudRTCImpl.startCallFailurePhase(sdkErrorCode)
            }
        }

        override fun onLocalInvitationAccepted(localInvitation: LocalInvitation?, response: String?) {
            // Acceptance counts only while inviting, only from the gateway callee, and only when
            // the invitation state equals 3. Anything else is logged and ignored.
            if (innerSdkState == InnerSdkState.EngineLocalInviting && businessConfig.gatewayUid == localInvitation?.calleeId.toString() && localInvitation?.state == 3) {
                sdkLog {
                    """
                        local invitation accepted by gateway ${businessConfig.gatewayUid}
                        
                        local invitation content: 
                            calleeId: ${localInvitation.calleeId}
                            state: ${rtmLocalInvitationStateToString[localInvitation.state]}
                        
                        response: $response
                    """.trimIndent()
                }
                joinChannel {
                    // This condition is true once the state has left EngineLocalInviting, or when
                    // the previous state was EngineLocalInviting.
                    innerSdkState != InnerSdkState.EngineLocalInviting || lastInnerSdkState == InnerSdkState.EngineLocalInviting
                }
            } else {
                sdkLog { "Not in ${InnerSdkState.EngineLocalInviting.getSimpleName()} state, ignore invoke joinChannel" }
            }
        }

        override fun onLocalInvitationRefused(localInvitation: LocalInvitation?, response: String?) {
            sdkLog {
                """
                    local invitation refused by gateway ${businessConfig.gatewayUid}
                    response: $response
                """.trimIndent()
            }
            // The state is reset to EngineCreated before the refusal callback runs, so a listener
            // that reads the state sees the reset value.
            if (innerSdkState == InnerSdkState.EngineLocalInviting) {
                innerSdkState = InnerSdkState.EngineCreated

                // 回调通话被拒绝事件
                onCallRefusedWithLog(rtcEventListener)
            }
        }

        override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {
            if (innerSdkState == InnerSdkState.EngineAcceptingRemoteInvite) {
                sdkLog { "成功接受 ${invitation?.callerId} 的会话邀请" }

                // 回调通话开始
                onCallingStartWithLog(rtcEventListener, businessConfig.requestUniqueId!!)

                joinChannel {
                    innerSdkState != InnerSdkState.EngineAcceptingRemoteInvite || lastInnerSdkState == InnerSdkState.EngineAcceptingRemoteInvite
                }

                onCallingWithLog(rtcEventListener)
            } else {
                sdkLog { "Not in ${InnerSdkState.EngineAcceptingRemoteInvite::class.simpleName} state, ignore invoke joinChannel" }
            }
        }
    }

    class CustomRtcEventListener : IRtcEngineEventHandler() {
        private var nextPrintRemoteAudioStateTimestamp: Long =
            System.currentTimeMillis()

        override fun onRemoteAudioStats(stats: RemoteAudioStats) {
            System.currentTimeMillis().also {
                // Stats logging is throttled to at most one line per 5000 ms. For example, a line
                // logged at t=0 suppresses logging until t=5000, but the listener still receives
                // every stats update.
                if (it >= nextPrintRemoteAudioStateTimestamp) {
                    sdkLog(LogLevel.D) { "收到远端音频数据，音频流统计数据：$stats" }

                    nextPrintRemoteAudioStateTimestamp = it + 5000L
                }
            }

            onRemoteAudioStatsWithLog(rtcEventListener, stats)
        }

        override fun onTokenPrivilegeWillExpire(token: String) {
            sdkLog(LogLevel.D) { "Token 即将过期 $token，因此需要重新获取 Token 并且调用 renewToken 方法" }

            HttpApiManager.tiCloudHttpService.getToken(
                TiCloudRTC.getEngineConfig().accessToken,
                HttpGetTokenParams(
                    null,
                    TiCloudRTC.getEngineConfig().enterpriseId,
                    TiCloudRTC.getEngineConfig().userId,
                    businessConfig.roomChannelId,
                    0
                )
            ).a1(OnTokenPrivilegeWillExpireCallback())
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            // A gatewayRtcUid that is not numeric gives null, so no joined user ever matches.
            businessConfig.gatewayRtcUid.toIntOrNull()?.takeIf { uid == it }?.also {
                sdkLog { "用户 $it 加入房间" }

                // 回调网关用户来电
                onRingingWithLog(rtcEventListener)

                // The listener is told the same 8000 Hz mono format that the sink uses, so the two
                // values must change together.
                rtcEngine?.setExternalAudioSink(false, 8000, 1)
                onReceiveStreamSampleWithLog(rtcEventListener, 8000, 1)

                // 创建独立线程拉取音频流数据
                pulling = true
                // pulling is set on every gateway join, but the non-null check ensures only one
                // pulling thread is ever started.
                if (pullingTask == null) {
                    pullingTask = Thread(LocalAudioStreamPullingTask())
                    pullingTask?.start()
                }
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            // reason 1：网关掉线
            if (businessConfig.gatewayRtcUid.toIntOrNull() == uid && reason == 1) {
                sdkLog(
                    LogLevel.W
                ) { "onUserOffline gateway $uid dropped" }

                startHangupPhaseWithErrorCode(errorCode = 21000)
            // reason 0：网关主动离开
            } else if (businessConfig.gatewayRtcUid.toIntOrNull() == uid && reason == 0) {
                sdkLog { "onUserOffline gateway $uid quit" }

                // The earlier timer is cancelled so only one delayed task stays pending, and the
                // new task first runs after 1000 ms.
                isHangupReceivedTimer?.cancel()
                val scheduledTimerTask = UserOfflineTimerTask(uid)
                val scheduledTimer = Timer()
                scheduledTimer.schedule(scheduledTimerTask, 1000L, 1)
                isHangupReceivedTimer = scheduledTimer
            }
        }
    }
}
