package com.sytenix.ticloudrtc

import android.annotation.SuppressLint
import com.sytenix.ticloudrtc.bean.NetworkQualityInfo
import com.sytenix.ticloudrtc.bean.RtmBaseMessage
import com.sytenix.ticloudrtc.bean.RtmReconnectedMessage
import com.sytenix.ticloudrtc.constants.rtcConnectStateChangedReasonToString
import com.sytenix.ticloudrtc.constants.rtcConnectStateToString
import com.sytenix.ticloudrtc.constants.rtcLocalAudioStateErrorToString
import com.sytenix.ticloudrtc.constants.rtcLocalAudioStateToString
import com.sytenix.ticloudrtc.constants.rtcNetworkTypeToString
import com.sytenix.ticloudrtc.constants.rtcRemoteAudioStateReasonToString
import com.sytenix.ticloudrtc.constants.rtcRemoteAudioStateToString
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.genRequestUniqueId
import com.sytenix.ticloudrtc.utils.sdkLog
import com.sytenix.ticloudrtc.utils.toJson
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtm.RtmClient
import io.agora.rtm.SendMessageOptions
import java.util.Timer

@SuppressLint("StaticFieldLeak")
object TiCloudRTCImpl : TiCloudRTC() {

    private var callInterruptedHangupTimer: Timer? = null
    private var rtmClient: RtmClient? = null
    /**
     * Kept on the object, so it is shared by every listener instance.
     */
    private var isRtcFirstConnectNetwork = true

    class CustomRtcEventListener : IRtcEngineEventHandler() {
        private val lastNetworkQualityMap: MutableMap<Int, NetworkQualityInfo> = mutableMapOf()
        /**
         * -1 matches none of the levels 0 to 3, so the first uid-0 report always fires a callback.
         */
        private var lastFallbackNetworkQuality = -1
        /**
         * Starts at construction time, so the first no-stream warning needs at least 5 s of zero
         * bitrate after the listener is created.
         */
        private var lastLocalAudioBitrateEqualZeroTimestamp = System.currentTimeMillis()
        private var nextPrintLocalAudioStateTimestamp = System.currentTimeMillis()
        private var nextPrintRemoteAudioStateTimestamp = System.currentTimeMillis()

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
            sdkLog(
                logLevel = LogLevel.D
            ) {
                """
                    local audio state changed
                    state: ${rtcLocalAudioStateToString[state]}
                    error: ${rtcLocalAudioStateErrorToString[error]}
                """.trimIndent()
            }
            rtcEventListener.onLocalAudioStateChangedWithLog(state, error)
        }

        override fun onLocalAudioStats(stats: LocalAudioStats?) {
            val currentTimestamp = System.currentTimeMillis()
            // Throttles the log to once per 5 s. Stats are still forwarded on every call.
            if (currentTimestamp >= nextPrintLocalAudioStateTimestamp) {
                sdkLog(
                    logLevel = LogLevel.D
                ) {
                    """
                        ${engineConfig.agoraUid} 音频信息(本地音频)
                        
                        numChannels: ${stats?.numChannels}   
                        sentSampleRate:${stats?.sentSampleRate}Hz   
                        sentBitrate:${stats?.sentBitrate}Kbps   
                        txPacketLossRate:${stats?.txPacketLossRate}%
                    """.trimIndent()
                }
                nextPrintLocalAudioStateTimestamp = currentTimestamp + 5000 // 5s后打印日志
            }
            // A null stats object fails this check and, like any nonzero bitrate, resets the
            // zero-bitrate clock.
            if (stats?.sentBitrate == 0) {
                // 发送码率为 0，判断的他是否大于 5s
                if (currentTimestamp - lastLocalAudioBitrateEqualZeroTimestamp >= 5000) {
                    sdkLog(
                        logLevel = LogLevel.W
                    ) { "检测到长达 ${currentTimestamp - lastLocalAudioBitrateEqualZeroTimestamp} 毫秒未成功发送本地语音流" }
                    rtcEventListener.onLocalNoVoiceStreamSentWithLog()
                    // Resetting here makes a continuous zero bitrate warn about once every 5 s
                    // rather than on every stats callback.
                    lastLocalAudioBitrateEqualZeroTimestamp = currentTimestamp
                }
            } else {
                lastLocalAudioBitrateEqualZeroTimestamp = currentTimestamp
            }
            rtcEventListener.onLocalAudioStatsWithLog(stats)
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            sdkLog { "已离开 RTC 频道：${businessConfig.roomChannelId}" }
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            // A gateway uid that does not parse as an Int gives null, so no rejoin is ever logged.
            if (uid == businessConfig.gatewayRtcUid.toIntOrNull()) {
                sdkLog { "$uid 重新加入 RTC 频道 $channel" }
            }
        }

        override fun onNetworkTypeChanged(type: Int) {
            sdkLog(
                logLevel = LogLevel.D
            ) {
                """
                    network type changed
                    type: ${rtcNetworkTypeToString[type]}
                """.trimIndent()
            }
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            sdkLog(
                logLevel = LogLevel.D
            ) {
                """
                    remote audio state changed
                    uid: $uid
                    state: ${rtcRemoteAudioStateToString[state]}
                    reason: ${rtcRemoteAudioStateReasonToString[reason]}
                    elapsed: ${elapsed}ms
                """.trimIndent()
            }
            rtcEventListener.onRemoteAudioStateChangedWithLog(uid, state, reason, elapsed)
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            // Raw tx quality is folded into a coarse level: 1-2 to 1, 3-4 to 2, 5-6 to 3, anything
            // else to 0. Only a level change is reported, so tx 2 followed by 1 gives one
            // callback.
            if (uid == 0) {
                when (txQuality) {
                    1, 2 -> {
                        if (lastFallbackNetworkQuality != 1) {
                            lastFallbackNetworkQuality = 1
                            rtcEventListener.onNetworkQualityWithLog(1)
                        }
                    }
                    3, 4 -> {
                        if (lastFallbackNetworkQuality != 2) {
                            lastFallbackNetworkQuality = 2
                            rtcEventListener.onNetworkQualityWithLog(2)
                        }
                    }
                    5, 6 -> {
                        if (lastFallbackNetworkQuality != 3) {
                            lastFallbackNetworkQuality = 3
                            rtcEventListener.onNetworkQualityWithLog(3)
                        }
                    }
                    else -> {
                        if (lastFallbackNetworkQuality != 0) {
                            lastFallbackNetworkQuality = 0
                            rtcEventListener.onNetworkQualityWithLog(0)
                        }
                    }
                }
            }

            // Per-uid change detection is only for logging. The detailed callback below still
            // fires on every report.
            val lastNetworkQualityInfo: NetworkQualityInfo? = lastNetworkQualityMap[uid]
            if (lastNetworkQualityInfo != null) {
                if (lastNetworkQualityInfo.txQuality != txQuality || lastNetworkQualityInfo.rxQuality != rxQuality) {
                    lastNetworkQualityInfo.txQuality = txQuality
                    lastNetworkQualityInfo.rxQuality = rxQuality
                    sdkLog(
                        logLevel = LogLevel.D
                    ) { "uid($uid) 网络质量变动 txQuality($txQuality) rxQuality($rxQuality)" }
                }
            } else {
                lastNetworkQualityMap[uid] = NetworkQualityInfo(txQuality, rxQuality)
                sdkLog(
                    logLevel = LogLevel.D
                ) { "uid($uid) 网络质量变动 txQuality($txQuality) rxQuality($rxQuality)" }
            }
            rtcEventListener.onNetworkQualityWithLog(uid, txQuality, rxQuality)
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            sdkLog { "已建立 RTC 通信频道 $channel ，等待对方接入" }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            sdkLog(
                logLevel = LogLevel.D
            ) {
                """
                    current RTC connection state: ${rtcConnectStateToString[state]}
                    reason: ${rtcConnectStateChangedReasonToString[reason]}
                """.trimIndent()
            }
            // 连接状态 4 且原因为 2 或 11 时视为通话中网络中断，20 秒后执行挂断任务
            if (
                state == 4
                && (
                        reason == 2
                        || reason == 11
                        )
            ) {
                sdkLog(logLevel = LogLevel.W) { "在通话中检测到网络中断" }
                callInterruptedHangupTimer?.cancel()
                val callInterruptedHangupTask = Timer()
                // First run comes 20 seconds later. Cancelling the old timer first means a
                // repeated interruption restarts the countdown instead of stacking: interruptions
                // at 0 s and 10 s give one hangup at about 30 s.
                callInterruptedHangupTask.schedule(CallInterruptedHangupTask(), 20 * 1000, 1)
                callInterruptedHangupTimer = callInterruptedHangupTask
            } else if (state == 3) {
                // 连接状态 3：已连接
                sdkLog { "RTC 已接入网络" }
                // Connecting again cancels any pending interruption hangup.
                callInterruptedHangupTimer?.cancel()
                // The first connected state only clears this flag. Later ones ask the gateway to
                // resend signalling, and only while a call is in progress.
                if (isRtcFirstConnectNetwork) {
                    isRtcFirstConnectNetwork = false
                    sdkLog { "RTC 首次连接网络,不需要向 agoraGW 请求重发可能丢失的信令" }
                } else {
                    if (innerSdkState == InnerSdkState.EngineCalling) {
                        sdkLog { "RTC 非首次连接网络，请求 agoraGW 重发可能丢失的信令" }
                        sendReconnectedMessage()
                    } else {
                        sdkLog { "RTC 非首次连接网络，但当前不处于通话中，不需要请求 agoraGW 重发可能丢失的信令" }
                    }
                }
            }
        }

        /**
         * Each message carries a fresh request id. With no RTM client nothing is sent. The result
         * callback is null, so failures are not observed here.
         */
        private fun sendReconnectedMessage() {
            val rtmBaseMessage = RtmBaseMessage(
                "RECONNECTED",
                RtmReconnectedMessage(genRequestUniqueId()).toJson()
            )
            sdkLog { "reconnected rtm message: $rtmBaseMessage" }
            val rtmMessage = rtmClient?.createMessage(rtmBaseMessage.toJson())
            rtmClient?.sendMessageToPeer(
                businessConfig.gatewayUid,
                rtmMessage,
                SendMessageOptions(),
                null
            )
        }
    }
}
