/*
 * Runs a face verification flow against a remote service through a face SDK. Network calls return
 * a Result that is parsed with Gson, and their outcomes reach the caller through callbacks. An
 * access token is fetched first, then a verify token for a given match source. The verify token
 * drives the SDK's liveness check, whose outcome is reported through `resultCallback` and
 * `notifyError`. `accessToken`, `verifyToken` and `resultCallback` are shared mutable state, so a
 * verification started later overwrites the callback and tokens of an earlier one.
 */
package com.ch999.soldalin.face.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.ErrorReporter
import app.loading.ProgressDialogController
import camera2.LogHelper
import com.baidu.idl.face.api.OnLoadingListener
import com.baidu.idl.face.api.manager.FaceServiceManager
import com.baidu.idl.facelive.api.FaceLiveManager
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.face.model.data.AccessTokenData
import com.ch999.soldalin.face.model.data.FaceLivenessVerifyResultData
import com.ch999.soldalin.face.model.data.FaceTokenConfigData
import com.ch999.soldalin.face.model.data.LivenessImageResultData
import com.ch999.soldalin.face.model.data.MatchImageResultData
import com.ch999.soldalin.face.model.data.VerifyTokenData
import com.ch999.soldalin.face.model.repository.FaceRepository
import com.ch999.lib.helper.BaseLifecycleHelper
import dialog.DefaultDialogHelper
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream

/**
 *
 * 人脸识别流程如下：
 *
 *
 * 1、SDK初始化，调用[initSdk]
 *
 *
 *
 * 2、[fetchToken]获取token
 *
 *
 *
 * 3、调用[collectFace]采集人脸图片
 *
 *
 *
 * 4、调用[startFaceCompare]上传参考人脸图片
 */
class FaceHelper(val activity: AppCompatActivity, private val loadingCallback: (Boolean) -> Unit) :
    BaseLifecycleHelper(activity) {

    /**
     * Source of every network call here; each call returns a Kotlin Result whose success value is
     * raw JSON text.
     */
    private val repository = FaceRepository()

    /**
     * Loading dialog; only `getToken` shows and dismisses it, while the SDK's own loading goes to
     * `loadingCallback`.
     */
    private val detector by lazy {
        ProgressDialogController(activity)
    }

    /**
     * Set only by `startVerification`; `fetch_IdImage` reads it, so that call needs a completed
     * `startVerification` first.
     */
    private var accessToken: String? = null

    /**
     * Set by `startVerification` or `startTokenFlow`. Once set, `startVerification` reuses it
     * without a network request. It is also the string handed to `resultCallback` on success.
     */
    private var verifyToken: String? = null

    /**
     * Becomes true only after an SDK init callback with code 1000; nothing here sets it back to
     * false.
     */
    private var hasInitSdk = false

    /**
     * Receives the verify token on a successful check, and an empty string on cancellation or any
     * reported error.
     */
    private var resultCallback: ((String) -> Unit)? = null

    /**
     * 开启网络请求，获取token
     */
    private fun getToken(callback: (FaceTokenConfigData?, Throwable?) -> Unit) {
        // The loading dialog is dismissed after both the success and the failure branch have run,
        // so it closes whichever way the request ends.
        activity.lifecycleScope.launch {
            detector.showLoading()
            val result = repository.getVerifyTokenByJiuji()
            result.onSuccess {
                // A null or empty faceToken counts as failure, so the callback never receives data
                // without a token.
                if (!it.faceToken.isNullOrEmpty())
                    callback.invoke(it, null)
                else
                    callback.invoke(null, Throwable("verifyToken为空"))
            }
            // A Result is either success or failure, so exactly one of the two callback
            // invocations runs per request.
            result.exceptionOrNull()?.let {
                callback.invoke(null, it)
            }
            detector.dismissLoading()
        }
    }

    fun fetchToken(type: Int, callback: (Pair<String, String>?, Throwable?) -> Unit) {
        // Two requests run in sequence: the access token comes first, then the verify token. On
        // success the Pair holds the access token first and the verify token second.
        fetch_accessTokenIfNeed { token, e ->
            if (token.isNullOrEmpty())
                callback.invoke(null, e)
            else {
                activity.lifecycleScope.launch {
                    // `type` becomes match_source; `startVerification` passes 2 and
                    // `startFaceCompare` passes 1.
                    val map = mapOf("plan_id" to "25053", "match_source" to type)
                    val res = repository.getVerifyToken(token, map)
                    res.onSuccess {
                        // Unparseable JSON yields null here, which then reaches the caller as the
                        // "verifyToken为空" error.
                        val verifyTokenData: VerifyTokenData? = try {
                            GsonUtils.getGson().fromJson(it, object : TypeToken<VerifyTokenData>() {}.type)
                        } catch (e: Exception) {
                            null
                        }
                        try {
                            val verifyToken = verifyTokenData?.result?.verifyToken
                            // Token values are masked in the log; only whether the verify token is
                            // null is visible.
                            LogHelper.log("accessToken:***,verifyToken:${if (verifyToken == null) null else "***"}")
                            if (verifyToken==null)
                                callback.invoke(null, Throwable("verifyToken为空"))
                            else
                                callback.invoke(token to verifyToken, null)
                        } catch (e: Exception) {
                            callback.invoke(null, e)
                        }
                    }
                    res.exceptionOrNull()?.let {
                        callback.invoke(null, it)
                    }
                }
            }
        }
    }

    /**
     * Issues a fresh access token request on every call; the result is not stored by this method.
     */
    private fun fetch_accessTokenIfNeed(callback: (access: String?, Throwable?) -> Unit) {
        activity.lifecycleScope.launch {
            val res = repository.getAccessToken()
            res.onSuccess {
                val accessTokenData: AccessTokenData? = try {
                    GsonUtils.getGson().fromJson(it, object : TypeToken<AccessTokenData?>() {}.type)
                } catch (e: Exception) {
                    null
                }
                // Both an unparseable body and a missing or empty token end in the "accessToken为空"
                // error.
                if (!accessTokenData?.accessToken.isNullOrEmpty()) {
                    callback.invoke(accessTokenData?.accessToken, null)
                } else {
                    callback.invoke(null, Throwable("accessToken为空"))
                }
            }
            res.exceptionOrNull()?.let {
                callback.invoke(null, it)
            }
        }
    }

    /**
     * Invokes the callback only when the response parses and reports success. The image string is
     * empty if the result carries none. A parse failure or an unsuccessful response only logs the
     * body.
     */
    fun fetch_IdImage(callback: (String) -> Unit) {
        activity.lifecycleScope.launch {
            val map = mapOf("verify_token" to verifyToken)
            val result = repository.getLivenessImage(accessToken, map)
            result.onSuccess {
                val livenessImageResultData: LivenessImageResultData? = try {
                    GsonUtils.getGson().fromJson(it, object : TypeToken<LivenessImageResultData>() {}.type)
                } catch (e: Exception) {
                    null
                }
                if (livenessImageResultData != null && livenessImageResultData.success) {
                    callback.invoke(livenessImageResultData.result?.image ?: "")
                }
                LogHelper.log(it)
            }
            result.exceptionOrNull()?.let {
                LogHelper.log(it.message.orEmpty())
                reportException(it)
            }
        }
    }

    /**
     * Decodes the file, re-encodes it as JPEG at quality 100, and returns Base64 without line
     * breaks.
     */
    private fun encodeImageToBase64(path: String?): String? {
        if (path == null) return null
        return try {
            // `decodeFile` returns null for an unreadable file; the null bitmap then throws on
            // `compress`, and the catch turns that into a null result.
            val bm = BitmapFactory.decodeFile(path)
            val out = ByteArrayOutputStream()
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out)
            val bytes = out.toByteArray()
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * 初始化SDK
     */
    fun initSdk(callback: ((Boolean) -> Unit)?=null) {
        // Repeated calls after a successful init skip the SDK and report success at once.
        if (hasInitSdk) {
            callback?.invoke(true)
            return
        }
        FaceServiceManager.getInstance().init(activity, "YOUR_LICENSE_ID", "idl-license.face-android", "idl-key.face-android") { resultCode, resultMsg ->
            if (resultCode == 1000) {
                hasInitSdk = true
                callback?.invoke(true)
            }else{
                callback?.invoke(false)
                reportException(Throwable(resultMsg))
            }
            LogHelper.log("init callback:resultCode:$resultCode,resultMsg:$resultMsg")
        }
    }

    /**
     * 开启人脸识别
     */
    fun startVerification(callback: ((String) -> Unit)?) {
        // The callback is stored before any asynchronous work, because `handleLivenessResult`
        // reads it later.
        resultCallback = callback
        val localVerifyToken = verifyToken
        // With no cached verify token, one is fetched with match_source 2 and stored along with
        // the access token. Otherwise the cached token is used directly.
        if (localVerifyToken == null) {
            fetchToken(2) { token, e ->
                if (e != null) {
                    reportException(e)
                } else {
                    accessToken = token?.first
                    verifyToken = token?.second
                    if (token?.second != null)
                        startLivenessVerify(FaceTokenConfigData(verifyToken))
                }
            }
        } else
            startLivenessVerify(FaceTokenConfigData(localVerifyToken))
    }

    /**
     * 开始网络请求token流程
     */
    fun startTokenFlow(callback: ((String) -> Unit)?) {
        // Takes the token and face settings from `getToken`'s endpoint instead of the two-step
        // `fetchToken` chain.
        resultCallback = callback
        getToken { data, e ->
            if (data != null) {
                // Stored so that a successful check returns this token through `resultCallback`.
                verifyToken = data.faceToken
                startLivenessVerify(data)
            }else if(e!=null){
                reportException(e)
            }
        }
    }

    private fun startLivenessVerify(data: FaceTokenConfigData) {
        val faceToken = data.faceToken
        // These params go to the SDK's verify call; match_source is fixed at 2 here.
        val params = hashMapOf<String, Any?>("verify_token" to faceToken, "plan_id" to "25053", "match_source" to 2)
        FaceServiceManager.getInstance().apply {
            val faceConfig = FaceLiveManager.getInstance().faceConfig
            // A missing faceConfig or colorLive value turns colour liveness off.
            faceConfig.setIsOpenColorLive(data.faceConfig?.colorLive==true)
            faceConfig.setLivenessValueModel(faceConfig.livenessValueModel.apply {
                // Uses the server's action count, or 1 when the config or actionNum is missing.
                actionRandomNumber = data.faceConfig?.actionNum?:1
            })
            FaceLiveManager.getInstance().setFaceConfig(faceConfig)
            // Forwards the SDK's loading state to the loading lambda passed to the constructor.
            onLoadingListener = object : OnLoadingListener {
                override fun showLoading() {
                    loadingCallback.invoke(true)
                }

                override fun hideLoading() {
                    loadingCallback.invoke(false)
                }
            }
            startFaceVerify(activity, params) { resultCode, resultMap ->
                LogHelper.log("resultCode:$resultCode,resultMap:$resultMap")
                // The handler may show a dialog, so the result is moved to the UI thread.
                activity.runOnUiThread {
                    handleLivenessResult(resultCode, resultMap)
                }
            }
        }
    }

    /**
     * 释放SDK资源
     */
    fun releaseSdk(){
        // Releases the SDK singleton; `hasInitSdk` is left unchanged.
        FaceServiceManager.release()
    }

    /**
     * 处理人脸识别结果
     */
    private fun handleLivenessResult(resultCode: Int, resultMap: Map<String, Any?>) {
        // These two codes end the check with an empty result but no dialog or error report.
        if (resultCode == -401 || resultCode == -102) {
            resultCallback?.invoke("")
        }else if (resultCode != 0) {
            // For example, code -3 with resultMsg "x" shows the dialog text "SDK:x[-3]".
            notifyError("SDK:${resultMap["resultMsg"]}[$resultCode]")
        } else {
            // Code 0 means the SDK finished; the actual verdict is the errorCode inside
            // resultJson, where 0 counts as success.
            val resultJson = resultMap["resultJson"] as? String
            val livenessVerifyResult: FaceLivenessVerifyResultData? = try {
                GsonUtils.getGson().fromJson(resultJson, object : TypeToken<FaceLivenessVerifyResultData?>() {}.type)
            } catch (e: Exception) {
                null
            }
            if (livenessVerifyResult != null && livenessVerifyResult.errorCode == 0) {
                resultCallback?.invoke(verifyToken ?: "")
            } else {
                // A missing or unparseable resultJson produces the message "null[null]".
                notifyError("${livenessVerifyResult?.errorMsg}[${livenessVerifyResult?.errorCode}]")
            }
            // Copies the SDK map, adds the verify token if present, and records it. This runs
            // after every code-0 result, whether the check passed or failed.
            val map = HashMap(resultMap)
            verifyToken?.let {
                map["token"] = it
            }
            repository.recordLivenessCount(GsonUtils.toJson(map))
        }
    }

    /**
     * 回调错误信息
     */
    private fun notifyError(message: String?) {
        // The caller gets the empty result first, then the dialog appears and the message is
        // reported. A null message is reported as an empty string.
        resultCallback?.invoke("")
        DefaultDialogHelper.showDialogWithTwoButtons(activity, message)
        ErrorReporter.sendReport("app-soldalin-clock-take-photo-android", message.orEmpty())
    }

    /**
     * 回调错误信息
     */
    private fun reportException(e: Throwable) {
        // Uses only the message, so an exception without a message produces a null dialog text.
        notifyError(e.message)
    }

    /**
     * 人脸比对操作
     */
    fun startFaceCompare(path: String) {
       // The image is encoded before the token requests; a null result is sent as an empty image
       // string.
       val base64 =  encodeImageToBase64(path)

        // Fetches fresh tokens with match_source 1; the cached `accessToken` and `verifyToken` are
        // not used or updated here.
        fetchToken(1){ token, e ->
            if (e!=null)
                reportException(e)
            else
                activity.lifecycleScope.launch {
                    val params = mapOf(
                        "verify_token" to (token?.second ?: ""),
                        "plan_id" to "25053",
                        "match_source" to 1,
                        "image" to  (base64 ?: "")
                    )
                    LogHelper.log("开始上传")
                    // The access token from the Pair authorises the upload; a missing token is
                    // sent as an empty string.
                    val result = repository.uploadImageMatch(token?.first ?: "", params)
                    result.onSuccess {
                        LogHelper.log("上传结束")
                        val livenessImageResultData: MatchImageResultData? = try {
                            GsonUtils.getGson().fromJson(it, object : TypeToken<MatchImageResultData>() {}.type)
                        } catch (e: Exception) {
                            null
                        }
                        if (livenessImageResultData==null||!livenessImageResultData.success)
                            // Falls back to a fixed message when the response cannot be parsed or
                            // carries no message.
                            notifyError(livenessImageResultData?.message?:"人脸对比上传失败")
                        else{
                            // After a successful upload, the same params start an SDK
                            // verification. Its result goes through `handleLivenessResult`, so
                            // `resultCallback` from an earlier call receives it.
                            FaceServiceManager.getInstance().startFaceVerify(activity, params) { resultCode, resultMap ->
                                LogHelper.log("resultCode:$resultCode,resultMap:$resultMap")
                                activity.runOnUiThread {
                                    handleLivenessResult(resultCode, resultMap)
                                }
                            }
                        }
                    }
                    result.exceptionOrNull()?.let {
                        reportException(it)
                    }
                }
        }
    }

    /**
     * Starts SDK face collection and only logs the result code and map; no result reaches the
     * caller.
     */
    fun collectFace(){
        /*    *   人脸采集     */
        FaceServiceManager.getInstance().startFaceCollect(activity) { resultCode, resultMap ->
            LogHelper.log("resultCode:$resultCode,resultMap:$resultMap")
        }
    }

}
