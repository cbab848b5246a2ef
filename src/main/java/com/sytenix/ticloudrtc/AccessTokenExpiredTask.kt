/*
 * Timer task that, when it fires, destroys the engine with the AccessTokenExpired reason and then
 * reports the expiry.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.utils.sdkLog
import java.util.TimerTask

class AccessTokenExpiredTask : TimerTask() {
    override fun run() {
        sdkLog(logContent = {
            "accessTokenExpiresTimer running..."
        })

        TiCloudRTCImpl.printEngineRunningStatus()

        // Read before destroy runs, so the expiry event reaches the listener held at that moment,
        // whatever destroy does to the field.
        val rtcEventListener = TiCloudRTCImpl.rtcEventListener
        TiCloudRTCImpl.destroy(TiCloudRTCImpl.DestroyReason.AccessTokenExpired, null)
        rtcEventListener.onAccessTokenHasExpiredWithLog()
    }
}
