/*
 * Handles the reply to an RTM token request. When a result is present, it stores the expiry,
 * renews the RTM client's token and schedules the next regular refresh. On any failure it
 * schedules a retry with repeatCount lowered by one.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpBeanErrorMessage
import com.sytenix.ticloudrtc.bean.HttpGetTokenResult
import com.sytenix.ticloudrtc.http.HttpResultLogMessage
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.gson
import com.sytenix.ticloudrtc.utils.sdkLog
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

/**
 * repeatCount is the retry budget passed from the RtmTokenTimerTask that sent the request; each
 * failure hands repeatCount - 1 on to startRtmTokenTimer.
 */
class RtmTokenCallback(private val repeatCount: Int)
    : Callback<HttpBaseResultBean<HttpGetTokenResult>> {
    override fun onFailure(call: Call<HttpBaseResultBean<HttpGetTokenResult>>, t: Throwable) {
        sdkLog(logContent = {
            "request new rtm token error: ${t.message}"
        }, logLevel = LogLevel.E)

        TiCloudRTCImpl.startRtmTokenTimer(isRepeat = true, repeatCount = repeatCount - 1)
    }

    override fun onResponse(
        call: Call<HttpBaseResultBean<HttpGetTokenResult>>,
        response: Response<HttpBaseResultBean<HttpGetTokenResult>>
    ) {
        val bean = synchronized(response) {
            val bBean = try {
                if (response.isSuccessful) {
                    response.body().apply {
                        this!!.isSuccessful = true
                    }!!
                } else {
                    // An empty error body becomes {}, so Gson yields a bean instead of null;
                    // RtmTokenTypeToken supplies the generic type.
                    val errorJson = response.errorBody()?.string() ?: "{}"
                    gson.fromJson<HttpBaseResultBean<HttpGetTokenResult>>(
                            errorJson,
                            RtmTokenTypeToken().type)
                }
            } catch (e: Exception) {
                // Unlike the renewal callback, the error message here is the HTTP reason phrase
                // from response.message(), not the exception text.
                HttpBaseResultBean(
                    error = HttpBeanErrorMessage(
                        code = response.code().toString(),
                        message = response.message()
                    )
                )
            }

            sdkLog(logContent = HttpResultLogMessage(bBean))

            bBean
        }

        if (bean.isSuccessful && bean.result != null) {
            // A successful bean without a result is handled as a failure below.
            val result = bean.result!!
            TiCloudRTC.getEngineConfig().rtmExpireTime = result.rtmExpires

            // If rtmClient is null the renewal is skipped, but the next refresh is still
            // scheduled.
            TiCloudRTCImpl.rtmClient?.renewToken(result.rtmToken, null)

            TiCloudRTCImpl.startRtmTokenTimer()
        } else {
            TiCloudRTCImpl.startRtmTokenTimer(isRepeat = true, repeatCount = repeatCount - 1)
        }
    }
}
