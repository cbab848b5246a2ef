package com.sytenix.ticloudrtc

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.sytenix.ticloudrtc.bean.CreateClientOption
import com.sytenix.ticloudrtc.bean.EnvironmentConfig
import com.sytenix.ticloudrtc.bean.RtcSdkEngineConfig
import com.sytenix.ticloudrtc.constants.ErrorCode
import com.sytenix.ticloudrtc.services.RtcCallNotificationService
import com.sytenix.ticloudrtc.utils.CloudCareTool
import com.sytenix.ticloudrtc.utils.ConvenientErrorContent
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.TLogUtils
import com.sytenix.ticloudrtc.utils.convErrorCodeLog
import com.sytenix.ticloudrtc.utils.sdkLog
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RtmClient
import java.util.UUID
import kotlin.concurrent.thread

/**
 * The singleton holds an Android Context for the life of the process, so the lint warning about
 * this is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object TiCloudRTCImpl : TiCloudRTC() {

    internal var context: Context? = null

    internal var rtmClient: RtmClient? = null
    internal var rtcEngine: RtcEngine? = null
    private var localInvitation: LocalInvitation? = null
    internal var isHangupReceived: Boolean = false
    private var isRtcFirstConnectNetwork: Boolean = true


    /**
     * Each singleton tells destroy why it is running: an explicit call, an expired token, a remote
     * login, or RTM not being initialized.
     */
    interface DestroyReason {
        object InvokeDestroyClient : DestroyReason
        object AccessTokenExpired : DestroyReason
        object RemoteLogin : DestroyReason
        object RtmNotInit : DestroyReason
    }


    private fun destroyFailedCallback(callback: DestroyResultCallback?, it: ConvenientErrorContent) {
        callback?.onFailedWithLog(it.errorCode, it.errorMessage)
    }

    private fun destroyFailedCallbackAlt(callback: DestroyResultCallback?, it: ConvenientErrorContent) {
        callback?.onFailedWithLog(it.errorCode, it.errorMessage)
    }

    private fun destroyLeavingChannelLog(): String {
        return "rtc leaving channel"
    }

    private fun destroyCallingEnd(listener: TiCloudRTCEventListener?, errorCode: Int, it: ConvenientErrorContent) {
        // The first overload receives false only for error code 14006 and true for every other
        // code.
        listener.onCallingEndWithLog(errorCode != 14006)
        listener.onCallingEndWithLog(errorCode, ErrorCode.getErrDsc(errorCode), 0)
    }

    private fun destroyEngineSuccessLog(): String {
        return "引擎销毁成功"
    }

    private fun destroyClientInvoke(callback: DestroyResultCallback?) {
        sdkLog { "invoking destroyClient" }
        destroy(DestroyReason.InvokeDestroyClient, callback)
    }

    private fun dtmfInvoke(digits: String?) {
        sdkLog { "dtmf detail:" + digits }

        when (innerSdkState) {
            is InnerSdkState.EngineUninitialized -> logUnInitErrorAndSendEvent()

            is InnerSdkState.EngineCreating, is InnerSdkState.EngineDestroying -> logSdkOnInitializingOrDestroyingAndSendEvent()

            is InnerSdkState.EngineCalling -> {
                // Both a null value and one outside dtmfInputRang report error 12006; only
                // accepted digits start the DTMF phase.
                if (digits != null) {
                    if (dtmfInputRang.contains(digits)) {
                        startDtmfPhase(digits)
                    } else {
                        convErrorCodeLog(12006, null,
                                "dtmf '" + digits + "' ignore because it not in input range") {
                            rtcEventListener.onErrorWithLog(it.errorCode, it.errorMessage)
                        }
                    }
                } else {
                    convErrorCodeLog(12006, null,
                            "dtmf '" + digits + "' ignored because it was null") {
                        rtcEventListener.onErrorWithLog(it.errorCode, it.errorMessage)
                    }
                }
            }

            else -> sdkLog(logLevel = LogLevel.D) { "dtmf '" + digits + "' ignored because engine not in calling state" }
        }
    }

    internal fun genInitSuccessFields(): HashMap<String, String> {
        return hashMapOf("uid" to engineConfig.agoraUid.toString())
    }

    private fun genRefuseInviteFields(): HashMap<String, String> {
        // A missing requestUniqueId is sent as an empty string, so the map never holds null.
        return hashMapOf("requestUniqueId" to (businessConfig.requestUniqueId ?: ""),
                "customerNumber" to businessConfig.remoteInviteCustomerNumber)

    }

    private fun hangupInvoke() {
        sdkLog { "invoking hangup" }
        this.printEngineRunningStatus()

        when (innerSdkState) {
            is InnerSdkState.EngineUninitialized -> logUnInitErrorAndSendEvent()

            is InnerSdkState.EngineCreating, is InnerSdkState.EngineDestroying -> logSdkOnInitializingOrDestroyingAndSendEvent()

            is InnerSdkState.EngineCreated -> sdkLog(logLevel = LogLevel.W) { "engine is not on calling, ignore invoking hangup" }

            is InnerSdkState.EngineLocalInviting -> startCancelLocalInvitationPhase(rtmClient, localInvitation)

            is InnerSdkState.EngineCalling -> startNormalHangupPhase()

            is InnerSdkState.EngineLocalInviteCanceling,
            is InnerSdkState.EngineHangingUp,
            is InnerSdkState.EngineRemoteInviting,
            is InnerSdkState.EngineAcceptingRemoteInvite,
            is InnerSdkState.EngineRefusingRemoteInvite,
            is InnerSdkState.EngineRemoteInviteCanceling -> {
            }
        }
    }

    /**
     * Synchronized so that two concurrent inits cannot each create and assign their own RTM client
     * and RTC engine.
     */
    @Synchronized
    internal fun initAgoraEngine() {
        try {
            val client = RtmClient.createInstance(context,
                    engineConfig.appId,
                    CustomRtmClientListener())

            // 15 enables every RTM log level, 0 turns RTM logging off
            if (engineConfig.isShowLog) {
                client.setLogFilter(15)

            } else {
                client.setLogFilter(0)
            }

            client.rtmCallManager.setEventListener(CustomRtmCallEventListener())
            // The client is published only after its log filter and call listener are set.
            rtmClient = client

            val config = RtcEngineConfig()
            config.mContext = context
            config.mAppId = engineConfig.appId
            config.mEventHandler = CustomRtcEventListener()
            config.mLogConfig =
                    if (engineConfig.isShowLog) {
                        RtcEngineConfig.LogConfig().apply {
                            level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_INFO)
                        }
                    } else {
                        RtcEngineConfig.LogConfig().apply {
                            level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_NONE)
                        }
                    }

            // Only IllegalArgumentException is caught. If the RTC engine fails to create,
            // rtmClient already holds the new client while rtcEngine keeps its previous value.
            val engine = RtcEngine.create(config)
            // Audio defaults to the earpiece rather than the speakerphone.
            engine.setDefaultAudioRoutetoSpeakerphone(false)
            rtcEngine = engine
        } catch (e: IllegalArgumentException) {
            sdkLog(logLevel = LogLevel.E) { e.message ?: "" }
        }
    }

    private fun initEngineFailedCallback(callback: CreateResultCallback, it: ConvenientErrorContent) {
        callback.onFailed(it.errorCode, it.errorMessage)
    }

    private fun initEngineInfoLog(context: Context?,
                                  option: CreateClientOption,
                                  isDebug: Boolean,
                                  resultCallback: CreateResultCallback,
                                  isLogToFile: Boolean,
                                  isStartFTMobile: Boolean): String {
        // The access token is never logged: it shows as a mask when present and as an empty string
        // when null or empty.
        return """
                引擎初始化信息
                context: $context
                rtcEndpoint: ${option.rtcEndpoint}
                enterpriseId: ${option.enterpriseId}
                userId: ${option.userId}
                accessToken: ${if (option.accessToken.isNullOrEmpty()) "" else "******"}
                advancedParams: ${option.advancedParams}
                isDebug: $isDebug (isForce: false)
                callerNumber: ${option.callerNumber}
                resultCallback: $resultCallback
                isLogToFile: $isLogToFile (isForce: false)
                isStartFTMobile: $isStartFTMobile (isForce: false)
                isShowCallingNotification: ${option.isShowCallingNotification} (isForce: false)
                isPlayHangupAudio: ${option.isPlayHangupAudio}
            """.trimIndent()
    }

    private fun initEngineConfig(rtcEndpoint: String?,
                                 enterpriseId: String?,
                                 userId: String?,
                                 accessToken: String?,
                                 isDebug: Boolean,
                                 callerNumber: String?,
                                 isShowCallingNotification: Boolean,
                                 isPlayHangupAudio: Boolean) {
        val config = RtcSdkEngineConfig(rtcEndpoint, enterpriseId, userId, accessToken)
        config.isShowLog = isDebug
        config.callerNumber = callerNumber
        config.isShowCallingNotification = isShowCallingNotification
        config.isPlayHangupAudio = isPlayHangupAudio
        // Requires context to be set before this call. The config is saved before it is published
        // to engineConfig.
        config.save(context!!)

        sdkLog { "引擎配置初始化：$config" }
        TiCloudRTC.setEngineConfig(config)
    }

    private fun initEnvConfig(context: Context) {
        val config = EnvironmentConfig()
        config.load(context)

        // The device id is generated once and persisted, so it stays stable across launches. The
        // remaining fields are not saved and are recomputed on each start.
        if (TextUtils.isEmpty(config.deviceId)) {
            config.deviceId = UUID.randomUUID().toString()
            config.save(context)
        }
        config.bundleId = context.packageName
        config.osVersion = Build.VERSION.SDK_INT.toString()
        config.vendor = Build.BRAND
        config.model = Build.MODEL

        TiCloudRTC.setEnvironmentConfig(config)

        sdkLog(logLevel = LogLevel.D) {
            """
                environment: 
                device id: ${TiCloudRTC.getEnvironmentConfig().deviceId}
                bundle id: ${TiCloudRTC.getEnvironmentConfig().bundleId}
                sdk version: ${TiCloudRTC.version}
                os version: ${TiCloudRTC.getEnvironmentConfig().osVersion}
                vendor: ${TiCloudRTC.getEnvironmentConfig().vendor}
                model: ${TiCloudRTC.getEnvironmentConfig().model}
            """.trimIndent()
        }

    }

    private fun initLogUtil(isDebug: Boolean, isLogToFile: Boolean, isStartFTMobile: Boolean) {
        // Requires context to be set before this call.
        TLogUtils.Builder(context!!)
                .setLogSwitch(isDebug)
                .setLog2FileSwitch(isLogToFile)
                .setGlobalTag("TiCloudRTC")

        CloudCareTool.initCloudCare(isStartFTMobile, isDebug, "TiCloudRTC")

        sdkLog(logLevel = LogLevel.D) {
            """
                init log util
                global log tag：TiCloudRTC
                log to logcat ：$isDebug
                log to file ：$isLogToFile
                is start FTMobile : $isStartFTMobile
            """.trimIndent()
        }
    }

    private fun isSpeakerphoneEnabledInvoke(): Boolean {
        sdkLog { "invoking isSpeakerphoneEnabled" }
        this.printEngineRunningStatus()

        return when (innerSdkState) {
            is InnerSdkState.EngineUninitialized -> {
                logUnInitErrorAndSendEvent()
                false
            }

            is InnerSdkState.EngineCreating, is InnerSdkState.EngineDestroying -> {
                logSdkOnInitializingOrDestroyingAndSendEvent()
                false
            }

            is InnerSdkState.EngineCreated,
            is InnerSdkState.EngineLocalInviting,
            is InnerSdkState.EngineLocalInviteCanceling,
            is InnerSdkState.EngineCalling,
            is InnerSdkState.EngineHangingUp,
            is InnerSdkState.EngineRemoteInviting,
            is InnerSdkState.EngineAcceptingRemoteInvite,
            is InnerSdkState.EngineRefusingRemoteInvite,
            is InnerSdkState.EngineRemoteInviteCanceling -> {
                // Reports false when no engine has been assigned, and also in the uninitialized
                // and transitional states above.
                rtcEngine?.isSpeakerphoneEnabled ?: false
            }
        }

    }

    private fun joinChannel(isCancelled: () -> Boolean = { false }) {
        if (isCancelled()) {
            return
        }

        // These flags are reset on every join so that a hangup or first-connect flag from an
        // earlier call does not carry over.
        isHangupReceived = false
        isRtcFirstConnectNetwork = true
        if (engineConfig.isShowCallingNotification) {
            // The notification service is started off the calling thread, so the join does not
            // wait for it.
            thread(name = "startRtcCallNotificationServiceThread") {
                context?.also {
                    RtcCallNotificationService.start(it)
                }
            }
        }
        if (isCancelled()) {
            thread {
                context?.also {
                    RtcCallNotificationService.stop(it)
                }
            }
            return
        }

        // The engine is asked to join only if no cancel arrived after the notification started;
        // the stop runs on its own thread, matching how the start was launched.
        rtcEngine!!.joinChannel(businessConfig.roomToken,
                businessConfig.roomChannelId,
                null,
                engineConfig.agoraUid)
        // A cancel that lands while joining undoes both earlier steps: the notification service is
        // stopped and the channel is left, so the state never reaches EngineCalling.
        if (isCancelled()) {
            thread {
                context?.also {
                    RtcCallNotificationService.stop(it)
                }
            }
            rtcEngine?.leaveChannel()
            return
        }
        // The state becomes EngineCalling only after all three cancel checks have passed.
        innerSdkState = InnerSdkState.EngineCalling
    }

}
