/*
 * Handles the HTTP reply to an access-token renewal request. onResponse turns the response into
 * one result bean, either the 2xx body or the parsed error body, and logs it. A code-200 result
 * with a long enough lifetime stores the new token and expiry in the engine config and restarts
 * the access-token timer. Every other outcome is mapped to an SDK error code and sent to
 * rtcEventListener through convErrorCodeLog. Network failures go to logNetErrorAndSendEvent
 * instead.
 */
package com.sytenix.ticloudrtc

import android.text.TextUtils
import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpBeanErrorMessage
import com.sytenix.ticloudrtc.bean.HttpRenewAccessTokenResult
import com.sytenix.ticloudrtc.constants.ErrorCode
import com.sytenix.ticloudrtc.http.HttpResultLogMessage
import com.sytenix.ticloudrtc.utils.ConvenientErrorContent
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.convErrorCodeLog
import com.sytenix.ticloudrtc.utils.gson
import com.sytenix.ticloudrtc.utils.sdkLog
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import com.google.gson.reflect.TypeToken

/**
 * accessToken is the token sent for renewal; it becomes the engine's token only when the server
 * accepts it.
 */
class RenewAccessTokenCallback(private val accessToken: String)
    : Callback<HttpBaseResultBean<HttpRenewAccessTokenResult>> {
    override fun onFailure(call: Call<HttpBaseResultBean<HttpRenewAccessTokenResult>>, t: Throwable) {
        TiCloudRTCImpl.logNetErrorAndSendEvent(t.message)
    }

    override fun onResponse(
        call: Call<HttpBaseResultBean<HttpRenewAccessTokenResult>>,
        response: Response<HttpBaseResultBean<HttpRenewAccessTokenResult>>
    ) {
        // The block's last expression, bBean, becomes bean, so exactly one bean reaches the
        // branching below, whichever path produced it.
        val bean = synchronized(response) {
            val bBean = try {
                if (response.isSuccessful) {
                    // A null body makes !! throw inside the try, so it ends up as a catch bean
                    // carrying the HTTP status.
                    response.body().apply {
                        this!!.isSuccessful = true
                    }!!
                } else {
                    // An absent error body is replaced by {}, so Gson returns a bean with default
                    // fields rather than null.
                    val errorJson = response.errorBody()?.string() ?: "{}"
                    gson.fromJson<HttpBaseResultBean<HttpRenewAccessTokenResult>>(
                        errorJson,
                        object : TypeToken<HttpBaseResultBean<HttpRenewAccessTokenResult>>() {}.type
                    )
                }
            } catch (e: Exception) {
                // Any exception while reading or parsing lands here; the HTTP status and the
                // exception's cause are reported.
                HttpBaseResultBean(
                    error = HttpBeanErrorMessage(
                        code = response.code().toString(),
                        message = e.message ?: e.toString()
                    )
                )
            }

            sdkLog(logContent = HttpResultLogMessage(bBean))

            bBean
        }

        // Only the 2xx path sets isSuccessful here; beans parsed from error bodies or built in the
        // catch keep the bean's own value.
        if (bean.isSuccessful) {
            if (bean.code == 200 && bean.result != null) {
                // A code-200 body without a result goes to the error mapping below.
                val result = bean.result!!
                // Example: a lifetime of 594 fails the 10*60-5 = 595 check, reports 11002 and
                // leaves the config and timer unchanged; 595 or more is accepted.
                if (result.accessTokenExpires < 10 * 60 - 5) {
                    sdkLog(logContent = {
                        "access token minimum validity period must long then 10 minutes"
                    }, logLevel = LogLevel.W)

                    convErrorCodeLog(11002) {
                        TiCloudRTCImpl.rtcEventListener.onErrorWithLog(
                            errorCode = it.errorCode,
                            errorMessage = it.errorMessage
                        )
                    }
                } else {
                    // The token stored is the one this callback was created with, not a value from
                    // the response; only the expiry comes from the server.
                    TiCloudRTC.getEngineConfig().accessToken = this@RenewAccessTokenCallback.accessToken
                    TiCloudRTC.getEngineConfig().accessTokenExpireTime = result.accessTokenExpires
                    TiCloudRTCImpl.startAccessTokenTimer()
                }
            } else {
                // Map the server's code and message to an SDK error code
                val errorCode = when {
                    // Branches are checked from top to bottom. The message-checked 400, 401 and
                    // 500 cases come before the plain code cases, so a 500 with the exact listed
                    // Gateway message gives 40008 and any other 500 gives 40000. A 401 with an
                    // unlisted message has no plain 401 branch and falls to 49999.
                    bean.code == 400 && bean.message == "企业不存在" -> 40007
                    bean.code == 401 && bean.message == "鉴权失败" -> 11000
                    bean.code == 401 && bean.message == "AccessToken版本错误" -> 11003
                    bean.code == 401 && bean.message == "AccessToken与userId不匹配" -> 11007
                    bean.code == 401000001 -> 11001
                    bean.code == 401000002 -> 40002
                    bean.code == 401000003 -> 40003
                    bean.code == 401000004 -> 40004
                    bean.code == 403 -> 11004
                    bean.code == 403000001 -> 40005
                    bean.code == 403000002 -> 40006
                    bean.code == 404 -> 11005
                    bean.code == 500 && bean.message == "无可用Gateway" -> 40008
                    bean.code == 500 -> 40000
                    else -> 49999
                }
                // Only the catch-all 49999 keeps the server's wording: code 418 with message x
                // yields 49999 and x, while an empty message falls back to
                // ErrorCode.getErrDsc(49999).
                val errorMessage = if (errorCode == 49999) {
                    if (TextUtils.isEmpty(bean.message)) ErrorCode.getErrDsc(errorCode) else bean.message
                } else {
                    ErrorCode.getErrDsc(errorCode)
                }
                val (code, message) = ConvenientErrorContent(errorCode, errorMessage)
                convErrorCodeLog(code) {
                    TiCloudRTCImpl.rtcEventListener.onErrorWithLog(
                        errorCode = it.errorCode,
                        errorMessage = it.errorMessage
                    )
                }
            }
        } else {
            // Map the server's code and message to an SDK error code
            val errorCode = when {
                // This is the same code table as in the success branch, applied here to non-2xx
                // and catch beans; a change to one table needs the same change in the other.
                bean.code == 400 && bean.message == "企业不存在" -> 40007
                bean.code == 401 && bean.message == "鉴权失败" -> 11000
                bean.code == 401 && bean.message == "AccessToken版本错误" -> 11003
                bean.code == 401 && bean.message == "AccessToken与userId不匹配" -> 11007
                bean.code == 401000001 -> 11001
                bean.code == 401000002 -> 40002
                bean.code == 401000003 -> 40003
                bean.code == 401000004 -> 40004
                bean.code == 403 -> 11004
                bean.code == 403000001 -> 40005
                bean.code == 403000002 -> 40006
                bean.code == 404 -> 11005
                bean.code == 500 && bean.message == "无可用Gateway" -> 40008
                bean.code == 500 -> 40000
                else -> 49999
            }
            val errorMessage = if (errorCode == 49999) {
                if (TextUtils.isEmpty(bean.message)) ErrorCode.getErrDsc(errorCode) else bean.message
            } else {
                ErrorCode.getErrDsc(errorCode)
            }
            val (code, message) = ConvenientErrorContent(errorCode, errorMessage)
            convErrorCodeLog(code) {
                TiCloudRTCImpl.rtcEventListener.onErrorWithLog(
                    errorCode = it.errorCode,
                    errorMessage = it.errorMessage
                )
            }
        }
    }
}
