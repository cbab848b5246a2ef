/*
 * Handles the HTTP reply to the SDK register request, and either finishes engine creation or
 * reports a mapped error code to the CreateResultCallback. It first turns any reply into a single
 * HttpBaseResultBean, whether that reply is a successful body, a parsed error body or a fallback
 * built from the HTTP status. A valid result has its token lifetime checked and is copied into the
 * shared engine config. Then timers and the Agora engine are started and RTM login is tried.
 * Success is reported only from the RTM login callback, and every failure path resets the engine.
 */
package com.sytenix.ticloudrtc

import android.text.TextUtils
import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpBeanErrorMessage
import com.sytenix.ticloudrtc.bean.HttpRegisterResult
import com.sytenix.ticloudrtc.constants.ErrorCode
import com.sytenix.ticloudrtc.constants.rtmLoginErrorCodeToString
import com.sytenix.ticloudrtc.utils.ConvenientErrorContent
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.convErrorCodeLog
import com.sytenix.ticloudrtc.utils.gson
import com.sytenix.ticloudrtc.utils.sdkLog
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import com.google.gson.reflect.TypeToken

class RegisterSdkCallback(private val resultCallback: CreateResultCallback): Callback<HttpBaseResultBean<HttpRegisterResult>> {
  override fun onFailure(call: Call<HttpBaseResultBean<HttpRegisterResult>>, t: Throwable) {
    // The logging helper builds the error content, and only inside its block is the engine reset
    // and the failure passed on.
    TiCloudRTCImpl.logNetErrorAndSendEvent(t.message){
      TiCloudRTCImpl.resetEngine()
      resultCallback.onFailedWithLog(it.errorCode, it.errorMessage)
    }
  }

  override fun onResponse(
    call: Call<HttpBaseResultBean<HttpRegisterResult>>,
    response: Response<HttpBaseResultBean<HttpRegisterResult>>
  ) {
    // Reads the response while holding its lock, and the block's last expression becomes
    // responseBody.
    val responseBody = synchronized(response) {
        val resultBean = try {
          if (response.isSuccessful) {
            // A 2xx reply with no body throws here and falls into the catch fallback; otherwise
            // the bean is marked successful for the check below.
            response.body()!!.apply { isSuccessful = true }
          } else {
            // A non-2xx reply is parsed from its error body with the same generic type, so the
            // server's code and message still drive the mapping below. A missing error body is
            // parsed as "{}".
            gson.fromJson<HttpBaseResultBean<HttpRegisterResult>>(response.errorBody()?.string() ?: "{}", object: TypeToken<HttpBaseResultBean<HttpRegisterResult>>(){}.type)
          }
        } catch (e: Exception) {
          // Any read or parse failure produces a bean that carries the HTTP status code as text
          // and the HTTP reason phrase, and is marked unsuccessful.
          HttpBaseResultBean<HttpRegisterResult>(
            HttpBeanErrorMessage("${response.code()}", response.message()),
            "",
            result = null,
            isSuccessful = false
          )
        }.also {
          sdkLog { it.toString() }
        }
        resultBean
    }
    if (responseBody.isSuccessful) {
      if (responseBody.code == 200 && responseBody.result != null) {
        responseBody.result!!.let {
          // The limit is 10*60-5 = 595, so 600 passes and 594 is rejected with 11002 before
          // anything is written to the engine config.
          if (it.accessTokenExpires < 10 * 60 - 5) {
            sdkLog(logLevel = LogLevel.W){"access token minimum validity period must long then 10 minutes"}
            convErrorCodeLog(
              11002,
              afterLogBlock = { content ->
                TiCloudRTCImpl.resetEngine()
                resultCallback.onFailedWithLog(content.errorCode, content.errorMessage)
              }
            )
            return
          } else {
            val removeUserFieldSc = it.removeUserFieldSc
            TiCloudRTC.getEngineConfig().run {
              accessTokenExpireTime = it.accessTokenExpires
              appId = it.appId
              agoraUid = it.uid
              rtmExpireTime = it.expires
              // Splits the comma list and puts a backslash before any entry found inside the regex
              // metacharacter string. For example, "a,*,,b" becomes a, \*, b once empty entries
              // are dropped, and a null field gives an empty list.
              this.removeUserFieldSc = removeUserFieldSc?.split(",")
                // 对可能存在敏感字符特殊处理
                ?.map { sc -> if (sc.isNotEmpty() && "*.?+^\\\$|/[](){}".contains(sc)) "\\$sc" else sc }
                // 过滤掉空字符
                ?.filter { sc -> sc.isNotEmpty() } ?: emptyList()
              // Only the value 1 turns log upload on.
              enableUploadLog = it.enableUploadLog == 1
            }
            TiCloudRTCImpl.startRtmTokenTimer()
            TiCloudRTCImpl.startAccessTokenTimer()
            TiCloudRTCImpl.initAgoraEngine()
            // rtmClient is read only after initAgoraEngine runs; if it is null, the branch below
            // reports 10008.
            TiCloudRTCImpl.rtmClient?.let { rtmClient ->
              rtmClient.login(
                it.rtmToken,
                TiCloudRTC.getEngineConfig().agoraUid.toString(),
                object : ResultCallback<Void?> {
                  override fun onSuccess(responseInfo: Void?) {
                    // The state is set to EngineCreated under the innerSdkState lock before the
                    // caller is told of success.
                    synchronized(TiCloudRTCImpl.innerSdkState) {
                      TiCloudRTCImpl.innerSdkState = InnerSdkState.EngineCreated
                      sdkLog { "rtm login success" }
                      sdkLog { "引擎创建成功" }
                      resultCallback.onSuccessWithLog(TiCloudRTCImpl, TiCloudRTCImpl.genInitSuccessFields())
                    }
                  }

                  override fun onFailure(errorInfo: ErrorInfo?) {
                    sdkLog { "rtm login failed" }
                    // RTM login failure uses 10008 and adds the RTM error name, looked up by its
                    // code, and the RTM description to the message.
                    convErrorCodeLog(
                      10008,
                      extErrorMessage = rtmLoginErrorCodeToString[errorInfo?.errorCode] + ". " + errorInfo?.errorDescription,
                      afterLogBlock = { content ->
                        TiCloudRTCImpl.resetEngine()
                        resultCallback.onFailedWithLog(content.errorCode, content.errorMessage)
                      }
                    )
                  }
                }
              )
            } ?: let {
              // Runs when rtmClient is null and reports the same 10008 code without RTM detail.
              sdkLog { "rtm init failed" }
              convErrorCodeLog(
                10008,
                afterLogBlock = { content ->
                  TiCloudRTCImpl.resetEngine()
                  resultCallback.onFailedWithLog(content.errorCode, content.errorMessage)
                }
              )
            }
          }
        }

      } else {
        // A successful transport with a business code other than 200, or without a result, still
        // resets the engine.
        TiCloudRTCImpl.resetEngine()
        // 根据服务端返回的 code 和 message 转换为 SDK 错误码
        val errorCode = when {
          // Branches are tried in order and the first match wins. A 400 or 401 whose message is
          // not listed falls to 49999. A 500 with the exact gateway message gives 40008, and any
          // other 500 gives 40000.
          responseBody.code == 400 && responseBody.message == "企业不存在" -> 40007
          responseBody.code == 401 && responseBody.message == "鉴权失败" -> 11000
          responseBody.code == 401 && responseBody.message == "AccessToken版本错误" -> 11003
          responseBody.code == 401 && responseBody.message == "AccessToken与userId不匹配" -> 11007
          responseBody.code == 401000001 -> 11001
          responseBody.code == 401000002 -> 40002
          responseBody.code == 401000003 -> 40003
          responseBody.code == 401000004 -> 40004
          responseBody.code == 403 -> 11004
          responseBody.code == 403000001 -> 40005
          responseBody.code == 403000002 -> 40006
          responseBody.code == 404 -> 11005
          responseBody.code == 500 && responseBody.message == "无可用Gateway" -> 40008
          responseBody.code == 500 -> 40000
          else -> 49999
        }
        // Only the fallback 49999 keeps the server's message, and only when that message is
        // non-empty.
        val errorContent = ConvenientErrorContent(
          errorCode,
          if (errorCode == 49999) {
            if (TextUtils.isEmpty(responseBody.message)) ErrorCode.getErrDsc(errorCode) else responseBody.message
          } else {
            ErrorCode.getErrDsc(errorCode)
          }
        )
        // The engine was already reset above, so this block only reports the failure.
        convErrorCodeLog(
          errorContent.errorCode,
          afterLogBlock = { resultCallback.onFailedWithLog(it.errorCode, it.errorMessage) },
        )
      }
    } else {
      // Reached whenever the bean is not marked successful, which includes the catch fallback; it
      // uses the same code table as the business-error branch.
      TiCloudRTCImpl.resetEngine()
      // 根据服务端返回的 code 和 message 转换为 SDK 错误码
      val errorCode = when {
        responseBody.code == 400 && responseBody.message == "企业不存在" -> 40007
        responseBody.code == 401 && responseBody.message == "鉴权失败" -> 11000
        responseBody.code == 401 && responseBody.message == "AccessToken版本错误" -> 11003
        responseBody.code == 401 && responseBody.message == "AccessToken与userId不匹配" -> 11007
        responseBody.code == 401000001 -> 11001
        responseBody.code == 401000002 -> 40002
        responseBody.code == 401000003 -> 40003
        responseBody.code == 401000004 -> 40004
        responseBody.code == 403 -> 11004
        responseBody.code == 403000001 -> 40005
        responseBody.code == 403000002 -> 40006
        responseBody.code == 404 -> 11005
        responseBody.code == 500 && responseBody.message == "无可用Gateway" -> 40008
        responseBody.code == 500 -> 40000
        else -> 49999
      }
      val errorContent = ConvenientErrorContent(
        errorCode,
        if (errorCode == 49999) {
          if (TextUtils.isEmpty(responseBody.message)) ErrorCode.getErrDsc(errorCode) else responseBody.message
        } else {
          ErrorCode.getErrDsc(errorCode)
        }
      )
      convErrorCodeLog(
        errorContent.errorCode,
        afterLogBlock = { resultCallback.onFailedWithLog(it.errorCode, it.errorMessage) },
      )
    }

  }

}
