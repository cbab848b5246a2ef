/*
 * Handles the reply to the RTC token refresh. onResponse turns the reply into one
 * HttpBaseResultBean in the same way the call-info callback does. A result that has a payload
 * passes the new token to the RTC engine and stores its expiry in the business config. Failures
 * never end the call here: transport errors and unusable replies are only logged.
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
 * 用来接收更新token结果
 */
internal class TokenRenewCallback : Callback<HttpBaseResultBean<HttpGetTokenResult>> {
    /**
     * A transport failure is only logged, and this method schedules no retry.
     */
    override fun onFailure(call: Call<HttpBaseResultBean<HttpGetTokenResult>>, t: Throwable) {
        sdkLog(logLevel = LogLevel.E) { "refresh rtc token failed!!! http request error: ${t.message}" }
    }

    override fun onResponse(
        call: Call<HttpBaseResultBean<HttpGetTokenResult>>,
        response: Response<HttpBaseResultBean<HttpGetTokenResult>>
    ) {
        // 解析 http 的 response
        val result: HttpBaseResultBean<HttpGetTokenResult> = synchronized(response) {
            // Any exception while building the result becomes a result with isSuccessful = false,
            // so the code below never sees a throw from parsing. The error code text is the HTTP
            // status of the response.
            val parsedResult: HttpBaseResultBean<HttpGetTokenResult> = try {
                if (response.isSuccessful) {
                    response.body()!!.apply {
                        isSuccessful = true
                    }
                } else {
                    // A missing error body is parsed as "{}". TokenResultType gives Gson the
                    // generic type that includes HttpGetTokenResult.
                    gson.fromJson<HttpBaseResultBean<HttpGetTokenResult>>(
                        response.errorBody()?.string() ?: "{}",
                        TokenResultType().type
                    )
                }
            } catch (e: Exception) {
                HttpBaseResultBean(
                    error = HttpBeanErrorMessage(
                        response.code().toString(),
                        response.message()
                    ),
                    message = "",
                    result = null,
                    isSuccessful = false
                )
            }
            sdkLog(logContent = HttpResultLogMessage(parsedResult))
            parsedResult
        }

        // Unlike the call-info check, code is not compared with 200 here, so any result marked
        // successful that carries a payload is applied.
        if (result.isSuccessful && result.result != null) {
            // A successful result without a payload is logged as a failure below.
            val getTokenResult = result.result!!
            //更新 rtc engine 使用的 token
            TiCloudRTCImpl.rtcEngine?.renewToken(getTokenResult.rtcToken)
            //更新当前 config 中 token 的过期时间
            TiCloudRTC.getBusinessConfig().rtcExpireTime = getTokenResult.rtcExpires
            sdkLog {
                """
                                refresh rtc token success
                                token info: ${getTokenResult.rtcToken}
                            """.trimIndent()
            }
        } else {
            val httpErrorResult: HttpBaseResultBean<HttpGetTokenResult> = result
            // The message is read from the error object, so a reply without one logs null.
            sdkLog(logLevel = LogLevel.W) {
                """
                                refresh rtc token failed!! http request error!!
                                http response code: ${httpErrorResult.code}
                                http response message: ${httpErrorResult.error?.message}
                            """.trimIndent()
            }
        }
    }
}
