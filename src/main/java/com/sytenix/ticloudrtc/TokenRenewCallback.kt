package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpBeanErrorMessage
import com.sytenix.ticloudrtc.bean.HttpGetTokenResult
import com.sytenix.ticloudrtc.http.HttpResultLogger
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.gson
import com.sytenix.ticloudrtc.utils.sdkLog

import ii0.b0_2
import ii0.b_2
import ii0.d_2

/**
 * 用来接收更新token结果
 */
internal class TokenRenewCallback : d_2<HttpBaseResultBean<HttpGetTokenResult>> {
    /**
     * A transport failure is only logged. The token and its expiry stay unchanged, and this method
     * does not retry.
     */
    override fun onFailure(call: b_2<HttpBaseResultBean<HttpGetTokenResult>>, t: Throwable) {
        sdkLog(level = LogLevel.E) { "refresh rtc token failed!!! http request error: ${t.message}" }
    }

    override fun onResponse(
        call: b_2<HttpBaseResultBean<HttpGetTokenResult>>,
        response: b0_2<HttpBaseResultBean<HttpGetTokenResult>>
    ) {
        // 解析 http 的 response
        val result: HttpBaseResultBean<HttpGetTokenResult> = synchronized(response) {
            // Any exception while building the result becomes a result with isSuccessful = false,
            // so the code below never sees a throw from parsing. The error code text falls back to
            // "-1" when that chain yields null.
            val parsedResult: HttpBaseResultBean<HttpGetTokenResult> = try {
                if (response.e()) {
                    response.a()!!.apply {
                        isSuccessful = true
                    }
                } else {
                    // An absent body is parsed as "{}" rather than as null.
                    gson.l<HttpBaseResultBean<HttpGetTokenResult>>(
                        response.d()?.u() ?: "{}",
                        TokenResultType().type
                    )
                }
            } catch (e: Exception) {
                HttpBaseResultBean(
                    error = HttpBeanErrorMessage(
                        response.g().C()?.f()?.toString() ?: "-1",
                        response.g().C().toString()
                    ),
                    message = "",
                    result = null,
                    isSuccessful = false
                )
            }
            sdkLog(message = HttpResultLogger(parsedResult))
            parsedResult
        }

        // The token and its expiry are updated together, and only on success. A failed renewal
        // leaves the old expiry in businessConfig.
        if (result.isSuccessful) {
            // Relies on a successful result always carrying a payload. A null result throws
            // NullPointerException here.
            val getTokenResult = result.result!!
            //更新 rtc engine 使用的 token
            TiCloudRTCImpl.rtcEngine?.renewToken(getTokenResult.rtcToken)
            //更新当前 config 中 token 的过期时间
            TiCloudRTC.businessConfig.rtcExpireTime = getTokenResult.rtcExpires
            sdkLog {
                """
                                refresh rtc token success
                                token info: ${getTokenResult.rtcToken}
                            """.trimIndent()
            }
        } else {
            val httpErrorResult: HttpBaseResultBean<HttpGetTokenResult> = result
            sdkLog(level = LogLevel.W) {
                """
                                refresh rtc token failed!! http request error!!
                                http response code: ${httpErrorResult.code}
                                http response message: ${httpErrorResult.error?.message}
                            """.trimIndent()
            }
        }
    }
}
