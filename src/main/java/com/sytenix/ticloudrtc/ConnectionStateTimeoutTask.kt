/*
 * Runs when the network-interruption wait ends. If no hangup has arrived and the state is still
 * EngineCalling, the call is hung up with code 14004. Otherwise the task only cancels
 * callInterruptedHangupTimer.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.sdkLog

import java.util.TimerTask

/**
 * 网络中断计时器任务，超时仍未恢复则判定通话失败
 */
internal class ConnectionStateTimeoutTask : TimerTask() {
    override fun run() {
        if (
            TiCloudRTCImpl.isHangupReceived == false
            && TiCloudRTCImpl.innerSdkState == InnerSdkState.EngineCalling
        ) {
            sdkLog(logLevel = LogLevel.W) { "在经过 20000ms 后网络仍未恢复,判断为通话失败" }
            TiCloudRTCImpl.startHangupPhaseWithErrorCode(errorCode = 14004)
        } else {
            TiCloudRTCImpl.callInterruptedHangupTimer?.cancel()
        }
    }
}
