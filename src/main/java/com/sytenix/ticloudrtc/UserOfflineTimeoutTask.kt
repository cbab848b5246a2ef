/*
 * Runs after a remote user leaves. If no HANGUP has arrived and the state is still EngineCalling,
 * the call is hung up with code 21000. Otherwise the task logs and cancels isHangupReceivedTimer.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.sdkLog

import java.util.TimerTask

/**
 * 远端用户离开后，计时等待 agoraGW 的 HANGUP 信令，
 * 若计时结束仍未收到且仍在通话中，则直接调用 startHangupPhase 方法
 */
internal class UserOfflineTimeoutTask(
    private val uid: Int
) : TimerTask() {
    override fun run() {
        if (
            TiCloudRTCImpl.isHangupReceived == false
            && TiCloudRTCImpl.innerSdkState == InnerSdkState.EngineCalling
        ) {
            sdkLog(logLevel = LogLevel.W) { "uid ${uid} 主动离开计时结束,因未收到 agoraGW 的 HANGUP 信令，调用 startHangupPhase " }
            TiCloudRTCImpl.startHangupPhaseWithErrorCode(errorCode = 21000)
        } else {
            sdkLog { "uid ${uid} 主动离开计时结束,因已收到 agoraGW 发送的 HANGUP 信令，放弃重复调用 startHangupPhase" }
            // The uid appears only in log text and plays no part in the decision.
            TiCloudRTCImpl.isHangupReceivedTimer?.cancel()
        }
    }
}
