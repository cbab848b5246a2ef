package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpBeanErrorMessage
import com.sytenix.ticloudrtc.bean.HttpGetTokenResult
import com.sytenix.ticloudrtc.http.HttpResultLogMessage
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.gson
import com.sytenix.ticloudrtc.utils.sdkLog
import ii0.b0_2
import ii0.b_2
import ii0.d_2

/**
 * Every failure path reschedules with repeatCount - 1, so 3 becomes 2. Stopping on the count is
 * left to startRtmTokenTimer.
 */
class RtmTokenCallback(private val repeatCount: Int)
    : d_2<HttpBaseResultBean<HttpGetTokenResult>> {
    override fun onFailure(call: b_2<HttpBaseResultBean<HttpGetTokenResult>>, t: Throwable) {
        sdkLog(msg = {
            "request new rtm token error: ${t.message}"
        }, logLevel = LogLevel.E)

        TiCloudRTCImpl.startRtmTokenTimer(isRepeat = true, repeatCount = repeatCount - 1)
    }

    override fun onResponse(
        call: b_2<HttpBaseResultBean<HttpGetTokenResult>>,
        response: b0_2<HttpBaseResultBean<HttpGetTokenResult>>
    ) {
        val bean = synchronized(response) {
            val bBean = try {
                if (response.e()) {
                    response.a().apply {
                        // Same parse rules as the access-token callback: a null body or bad JSON
                        // falls to the catch.
                        this!!.isSuccessful = true
                    }!!
                } else {
                    val errorJson = response.d()?.u() ?: "{}"
                    gson.l<HttpBaseResultBean<HttpGetTokenResult>>(
                            errorJson,
                            RtmTokenTypeToken().type)
                }
            } catch (e: Exception) {
                HttpBaseResultBean(
                    error = HttpBeanErrorMessage(
                        status = response.g().C()?.f()?.toString() ?: "-1",
                        path = response.g().C().toString()
                    )
                )
            }

            sdkLog(msg = HttpResultLogMessage(bBean))

            bBean
        }

        if (bean.isSuccessful) {
            // A successful bean must carry a result, or this throws outside the try.
            val result = bean.result!!
            TiCloudRTC.engineConfig.rtmExpireTime = result.rtmExpires

            // With no rtmClient the renewal is skipped, but the expiry is still saved and the
            // timer restarted.
            TiCloudRTCImpl.rtmClient?.renewToken(result.rtmToken, null)

            // Default arguments return to the normal schedule after a successful renewal.
            TiCloudRTCImpl.startRtmTokenTimer()
        } else {
            TiCloudRTCImpl.startRtmTokenTimer(isRepeat = true, repeatCount = repeatCount - 1)
        }
    }
}
