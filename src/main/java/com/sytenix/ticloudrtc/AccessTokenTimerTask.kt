/*
 * Timer task that cancels the access-token timer, arms a one-shot expiry timer, and warns the
 * listener, passing the current access token.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.utils.sdkLog
import java.util.Timer
import java.util.TimerTask

class AccessTokenTimerTask : TimerTask() {
    override fun run() {
        sdkLog(logContent = {
            "accessTokenTimer running..."
        })

        TiCloudRTCImpl.printEngineRunningStatus()

        TiCloudRTCImpl.accessTokenTimer?.cancel()

        TiCloudRTCImpl.accessTokenExpiresTimer = Timer().also {
            // Fires AccessTokenExpiredTask after (10*60-5)*1000 = 595000 ms; with a Long.MAX_VALUE
            // period it does not repeat in practice.
            it.schedule(AccessTokenExpiredTask(), (10 * 60 - 5) * 1000L, Long.MAX_VALUE)
        }

        TiCloudRTCImpl.rtcEventListener.onAccessTokenWillExpireWithLog(TiCloudRTC.getEngineConfig().accessToken)
    }
}
