/*
 * Handles the HTTP reply that brings call information and decides whether the call goes ahead or
 * fails. onResponse first turns every reply into one logged HttpBaseResultBean: a success body, an
 * error body parsed with Gson, or a failed bean built when parsing throws. A usable result is
 * copied into the business config and may replace the access token in the engine config. It then
 * stops the dialing notification, starts the access token timer and calls startRtcCall. Any other
 * outcome, and every transport failure, ends in startCallFailurePhase.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpBeanErrorMessage
import com.sytenix.ticloudrtc.bean.HttpGetInfoResult
import com.sytenix.ticloudrtc.constants.ErrorCode
import com.sytenix.ticloudrtc.http.HttpResultLogMessage
import com.sytenix.ticloudrtc.services.RtcCallNotificationService
import com.sytenix.ticloudrtc.utils.ConvenientErrorContent
import com.sytenix.ticloudrtc.utils.gson
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.sdkLog

import android.text.TextUtils

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

/**
 * 用来接收 call 请求获取通话信息的结果
 */
internal class CallResponseCallback : Callback<HttpBaseResultBean<HttpGetInfoResult>> {
    override fun onFailure(
        call: Call<HttpBaseResultBean<HttpGetInfoResult>>,
        t: Throwable
    ) {
        // A transport failure has no HTTP reply, so it always maps to 10001, with the throwable's
        // message or an empty string.
        TiCloudRTCImpl.startCallFailurePhase(
            errorCode = 10001,
            extErrorMessage = t.message ?: ""
        )
    }

    override fun onResponse(
        call: Call<HttpBaseResultBean<HttpGetInfoResult>>,
        response: Response<HttpBaseResultBean<HttpGetInfoResult>>
    ) {
        // 解析 http 的 response
        val result: HttpBaseResultBean<HttpGetInfoResult> = synchronized(response) {
            // Any exception here, such as a null body hitting !! or malformed error JSON, becomes
            // a failed bean whose error holds the HTTP status code as text and the status message.
            val parsedResult: HttpBaseResultBean<HttpGetInfoResult> = try {
                if (response.isSuccessful) {
                    response.body()!!.apply {
                        isSuccessful = true
                    }
                } else {
                    // A missing error body is parsed as "{}". CallResultType gives Gson the full
                    // generic type so that the nested HttpGetInfoResult can be built.
                    gson.fromJson<HttpBaseResultBean<HttpGetInfoResult>>(
                        response.errorBody()?.string() ?: "{}",
                        CallResultType().type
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

        // All conditions are needed. A successful flag with any code other than 200, or without a
        // result, still goes to the error mapping.
        if (result.isSuccessful && result.code == 200 && result.result != null) {
            val getInfoResult = result.result!!
            // 更新 businessConfig
            TiCloudRTC.getBusinessConfig().apply {
                roomChannelId = getInfoResult.roomChannelId
                roomToken = getInfoResult.roomToken
                gatewayRoomToken = getInfoResult.gatewayRoomToken
                gatewayUid = getInfoResult.gatewayUid
                gatewayRtcUid = getInfoResult.gatewayRtcUid
                // Only hotline has a fallback, which is an empty string when it is absent.
                hotline = getInfoResult.hotline ?: ""
                gatewayExpireTime = getInfoResult.expires.toInt()
            }

            // 根据响应尝试更新 AccessToken
            TiCloudRTC.getEngineConfig().apply {
                // The stored token changes only when both a non-empty token and a positive expiry
                // arrive. For example, a token with accessTokenExpires 0 or null keeps the current
                // token and expiry.
                val updatedToken: String = getInfoResult.accessToken ?: ""
                val updatedTokenExpires: Int = getInfoResult.accessTokenExpires ?: 0

                if (updatedToken.isNotEmpty() && updatedTokenExpires > 0) {
                    accessToken = updatedToken
                    accessTokenExpireTime = updatedTokenExpires

                    sdkLog(logLevel = LogLevel.D) {
                        """
                                     using new access token: $updatedToken
                                     new access token expire time: $updatedTokenExpires
                                 """.trimIndent()
                    }
                }
            }

            //关闭拨号通知
            TiCloudRTCImpl.context?.apply {
                // When no context is set, the stop is skipped.
                RtcCallNotificationService.stop(this)
            }

            //启动 AccessToken 更新计时器
            TiCloudRTCImpl.startAccessTokenTimer()
            //进入下个阶段
            TiCloudRTCImpl.startRtcCall()
        } else {
            // Some codes are matched together with the exact server message, so order matters: 500
            // with "无可用Gateway" must be tested before the plain 500 branch. For example, 500 with
            // another message gives 40000, and 401 with an unlisted message gives 49999.
            val resultErrorCode = when {
                result.code == 400 && result.message == "企业不存在" -> {
                    40007
                }

                result.code == 401 && result.message == "鉴权失败" -> {
                    11000
                }

                result.code == 401 && result.message == "AccessToken版本错误" -> {
                    11003
                }

                result.code == 401 && result.message == "AccessToken与userId不匹配" -> {
                    11007
                }

                result.code == 401000001 -> {
                    11001
                }

                result.code == 401000002 -> {
                    40002
                }

                result.code == 401000003 -> {
                    40003
                }

                result.code == 401000004 -> {
                    40004
                }

                result.code == 403 -> {
                    11004
                }

                result.code == 403000001 -> {
                    40005
                }

                result.code == 403000002 -> {
                    40006
                }

                result.code == 404 -> {
                    11005
                }

                result.code == 500 && result.message == "无可用Gateway" -> {
                    40008
                }

                result.code == 500 -> {
                    40000
                }

                else -> {
                    49999
                }
            }

            // Only the catch-all 49999 may use the server's own message, and only when that
            // message is non-empty. Every listed code takes its text from ErrorCode.getErrDsc.
            val (errorCode, errorDescription) = ConvenientErrorContent(
                resultErrorCode,
                if (resultErrorCode == 49999) {
                    if (TextUtils.isEmpty(result.message)) {
                        ErrorCode.getErrDsc(resultErrorCode)
                    } else {
                        result.message
                    }
                } else {
                    ErrorCode.getErrDsc(resultErrorCode)
                }
            )
            // An empty or null description is replaced by generic text that names the code, so the
            // failure phase always receives a non-empty message.
            TiCloudRTCImpl.startCallFailurePhase(
                errorCode = errorCode,
                extErrorMessage = if (TextUtils.isEmpty(errorDescription)) {
                    "unknown error description of error code ${errorCode}"
                } else {
                    errorDescription
                }
            )
        }
    }
}
