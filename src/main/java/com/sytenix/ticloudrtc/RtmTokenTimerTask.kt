/*
 * Timer task that requests a new RTM token and sends the reply to RtmTokenCallback. If the engine
 * is uninitialized, being created or being destroyed, it cancels the RTM token timer instead.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.bean.HttpGetTokenParams
import com.sytenix.ticloudrtc.http.HttpApiManager
import com.sytenix.ticloudrtc.utils.sdkLog
import java.util.TimerTask

/**
 * The three fields are only logged here, and repeatCount is also forwarded to RtmTokenCallback;
 * the task's schedule is set by whatever creates it.
 */
class RtmTokenTimerTask(
    private val isRepeat: Boolean,
    private val repeatCount: Int,
    private val interval: Long
) : TimerTask() {
    override fun run() {
        sdkLog(logContent = {
            """
                rtmTokenTimer running...
                isRepeat: $isRepeat
                repeatCount: $repeatCount
                interval: $interval
                rtmExpireTime: ${TiCloudRTC.getEngineConfig().rtmExpireTime}
            """.trimIndent()
        })

        TiCloudRTCImpl.printEngineRunningStatus()

        when (TiCloudRTCImpl.innerSdkState) {
            is InnerSdkState.EngineUninitialized,
            is InnerSdkState.EngineCreating,
            is InnerSdkState.EngineDestroying -> {
                TiCloudRTCImpl.rtmTokenTimer?.cancel()
            }
            else -> {
                // The request carries the access token, enterprise and user from the engine
                // config, read at the moment the task runs.
                HttpApiManager.tiCloudHttpService
                    .getToken(
                        TiCloudRTC.getEngineConfig().accessToken,
                        HttpGetTokenParams(
                            enterpriseId = TiCloudRTC.getEngineConfig().enterpriseId,
                            userId = TiCloudRTC.getEngineConfig().userId,
                            type = 1
                        )
                    ).enqueue(RtmTokenCallback(this.repeatCount))
            }
        }
    }
}
