package com.sytenix.ticloudrtc

import android.annotation.SuppressLint
import android.content.Context

import com.sytenix.ticloudrtc.bean.CallOption
import com.sytenix.ticloudrtc.bean.HttpGetInfoParams
import com.sytenix.ticloudrtc.bean.RtcSdkBusinessConfig
import com.sytenix.ticloudrtc.constants.CallScene
import com.sytenix.ticloudrtc.constants.rtmInvitationApiCallErrorToString
import com.sytenix.ticloudrtc.bean.HttpGetTokenParams
import com.sytenix.ticloudrtc.constants.rtmLocalInvitationErrorCodeToString
import com.sytenix.ticloudrtc.constants.rtmLocalInvitationStateToString
import com.sytenix.ticloudrtc.http.HttpApiManager
import com.sytenix.ticloudrtc.services.RtcCallNotificationService
import com.sytenix.ticloudrtc.utils.CloudCareTool
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.checkPermissions
import com.sytenix.ticloudrtc.utils.convErrorCodeLog
import com.sytenix.ticloudrtc.utils.genNotNullRequestUniqueId
import com.sytenix.ticloudrtc.utils.sdkLog

import io.agora.rtc.RtcEngine
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmClient
import java.util.HashMap
import java.util.Timer
import android.os.Build
import android.text.TextUtils
import com.sytenix.ticloudrtc.bean.CreateClientOption
import com.sytenix.ticloudrtc.bean.EnvironmentConfig
import com.sytenix.ticloudrtc.bean.RtcSdkEngineConfig
import com.sytenix.ticloudrtc.constants.ErrorCode
import com.sytenix.ticloudrtc.utils.ConvenientErrorContent
import com.sytenix.ticloudrtc.utils.TLogUtils
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngineConfig
import java.util.UUID
import kotlin.concurrent.thread
import com.sytenix.ticloudrtc.bean.HttpRegisterParams
import com.sytenix.ticloudrtc.bean.HttpRenewAccessTokenParams
import com.sytenix.ticloudrtc.bean.RtmBaseMessage
import com.sytenix.ticloudrtc.bean.RtmHangupMessage
import com.sytenix.ticloudrtc.constants.rtmPeerMessageErrorToString
import com.sytenix.ticloudrtc.utils.toJson
import io.agora.rtm.SendMessageOptions
import com.sytenix.ticloudrtc.bean.RtmDtmfMessage
import com.sytenix.ticloudrtc.utils.sdkErrorLog
import io.agora.rtm.ResultCallback
import com.sytenix.ticloudrtc.bean.NetworkQualityInfo
import com.sytenix.ticloudrtc.bean.RtmReconnectedMessage
import com.sytenix.ticloudrtc.constants.rtcConnectStateChangedReasonToString
import com.sytenix.ticloudrtc.constants.rtcConnectStateToString
import com.sytenix.ticloudrtc.constants.rtcLocalAudioStateErrorToString
import com.sytenix.ticloudrtc.constants.rtcLocalAudioStateToString
import com.sytenix.ticloudrtc.constants.rtcNetworkTypeToString
import com.sytenix.ticloudrtc.constants.rtcRemoteAudioStateReasonToString
import com.sytenix.ticloudrtc.constants.rtcRemoteAudioStateToString
import com.sytenix.ticloudrtc.utils.genRequestUniqueId
import io.agora.rtc.IRtcEngineEventHandler
import com.sytenix.ticloudrtc.bean.RtmAnswerMessage
import com.sytenix.ticloudrtc.bean.RtmRemoteInviteMessage
import com.sytenix.ticloudrtc.constants.ErrorCodeDscMap
import com.sytenix.ticloudrtc.constants.rtmConnectStateToString
import com.sytenix.ticloudrtc.constants.rtmConnectionChangedReasonToString
import com.sytenix.ticloudrtc.utils.gson
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import java.nio.ByteBuffer
import org.json.JSONException
import com.sytenix.ticloudrtc.InnerSdkState.EngineAcceptingRemoteInvite
import com.sytenix.ticloudrtc.InnerSdkState.EngineCalling
import com.sytenix.ticloudrtc.InnerSdkState.EngineCreated
import com.sytenix.ticloudrtc.InnerSdkState.EngineCreating
import com.sytenix.ticloudrtc.InnerSdkState.EngineDestroying
import com.sytenix.ticloudrtc.InnerSdkState.EngineHangingUp
import com.sytenix.ticloudrtc.InnerSdkState.EngineLocalInviteCanceling
import com.sytenix.ticloudrtc.InnerSdkState.EngineLocalInviting
import com.sytenix.ticloudrtc.InnerSdkState.EngineRefusingRemoteInvite
import com.sytenix.ticloudrtc.InnerSdkState.EngineRemoteInviteCanceling
import com.sytenix.ticloudrtc.InnerSdkState.EngineRemoteInviting
import com.sytenix.ticloudrtc.InnerSdkState.EngineUninitialized
import com.sytenix.ticloudrtc.bean.RtmCallMessage
import com.sytenix.ticloudrtc.utils.checkCreateParams
import com.sytenix.ticloudrtc.utils.printThreadInfoAndLock

/**
 * Lint is suppressed because this singleton keeps a Context in a field; resetEngine sets it back
 * to null.
 */
@SuppressLint("StaticFieldLeak")
internal object TiCloudRTCImpl : TiCloudRTC() {

    private var localInvitation: LocalInvitation? = null
        private set
    private var remoteInvitation: RemoteInvitation? = null
    private var pullingTask: Thread? = null
    /**
     * At 8000 Hz, 80 samples make 10 ms of audio, matching PULL_INTERVAL. With 1 channel at 16
     * bits that is 80 × 2 = 160 bytes, which is BUFFER_SIZE. Change these values together.
     */
    private const val SAMPLE_RATE = 8000
    private const val SAMPLES = 80
    private const val BUFFER_SIZE = 160
    private const val SAMPLE_NUM_OF_CHANNEL = 1
    private const val BITS_PER_SAMPLE = 16
    /**
     * Reset to true in resetEngine, so each new engine starts as if it had never connected. Kept
     * on the object, so it is shared by every listener instance.
     */
    private var isRtcFirstConnectNetwork = true

    /**
     * Volatile because the polling thread reads this flag while another thread sets it to stop
     * the pulling loop.
     */
    @Volatile
    private var pulling = false
    private const val PULL_INTERVAL = 10

    internal var rtcEngine: RtcEngine? = null
    internal var rtmClient: RtmClient? = null

    internal var callInterruptedHangupTimer: Timer? = null
    internal var accessTokenTimer: Timer? = null
    internal var accessTokenExpiresTimer: Timer? = null
    internal var rtmTokenTimer: Timer? = null
    /**
     * Set when a hangup message arrives. While true, only a finish with hangupByRtmHangupMessage
     * proceeds.
     */
    internal var isHangupReceived = false
    internal var isHangupReceivedTimer: Timer? = null

    // 因为这是 全局的单例，所以这样涉及 context 是否会被内存泄露。
    internal var context: Context? = null


    /**
     * Passed to destroy to say why the client is torn down; RemoteLogin is used when the account
     * is forced offline.
     * Inner sdk destroy 的原因。
     * 把这个原因透传给 TiCloudRTCEventListener#OnCallFailure() 方法，需要发送对应的 businessCode。
     */
    sealed interface DestroyReason {
        object AccessTokenExpired : DestroyReason
        object RemoteLogin : DestroyReason
        object RtmNotInit : DestroyReason
        object InvokeDestroyClient : DestroyReason
    }

    private fun clearBusinessParams() {
        businessConfig.clearOnRuntime()
        sdkLog { "已清除通话参数" }
    }


    /* Demo 应用层调用 API 方法*/
    override fun acceptCall() {
        sdkLog { "invoking acceptCall" }
        printEngineRunningStatus()
        when (innerSdkState) {
            is InnerSdkState.EngineDestroying,
            is InnerSdkState.EngineLocalInviting,
            is InnerSdkState.EngineCreating,
            is InnerSdkState.EngineCreated,
            is InnerSdkState.EngineCalling,
            is InnerSdkState.EngineHangingUp,
            is InnerSdkState.EngineLocalInviteCanceling -> {
                // nothing
            }

            is InnerSdkState.EngineRemoteInviting -> {
                // The state is switched before the asynchronous accept, so a repeated acceptCall()
                // lands in the no-op branch.
                innerSdkState = InnerSdkState.EngineAcceptingRemoteInvite
                // Reports 13002 when no invitation is stored or when rtmClient or its call manager
                // is null.
                remoteInvitation?.let { invitation ->
                    rtmClient?.rtmCallManager?.acceptRemoteInvitation(
                        invitation,
                        AcceptCallResultCallback()
                    ) ?: this.startRemoteInviteFailurePhase(13002)
                } ?: this.startRemoteInviteFailurePhase(13002)
            }


            is InnerSdkState.EngineRefusingRemoteInvite,
            is InnerSdkState.EngineAcceptingRemoteInvite,
            is InnerSdkState.EngineRemoteInviteCanceling -> {
                // nothing
            }
            is InnerSdkState.EngineUninitialized -> {
                logUnInitErrorAndSendEvent()
            }
        }
    }

    override fun call(callOption: CallOption?) {
        sdkLog { "invoking call" }
        printEngineRunningStatus()

        // A null option is treated as a default CallOption, so the logging and checks below never
        // see null.
        val _callOption = callOption ?: CallOption()
        sdkLog {
            """
                外呼参数
                tel: ${_callOption.tel}
                clid: ${_callOption.clid}
                requestUniqueId: ${_callOption.requestUniqueId}
                userField: ${_callOption.userField}
                type: ${_callOption.type}
                callerNumber: ${_callOption.callerNumber}
                cno: ${_callOption.cno}
                obClidAreaCode: ${_callOption.obClidAreaCode}
                obClidGroup: ${_callOption.obClidGroup}
            """.trimIndent()
        }

        when (val state = innerSdkState) {
            is InnerSdkState.EngineDestroying,
            is InnerSdkState.EngineCreating,
            is InnerSdkState.EngineLocalInviteCanceling,
            is InnerSdkState.EngineHangingUp -> {
                logSdkOnInitializingOrDestroyingAndSendEvent()
            }
            is InnerSdkState.EngineRemoteInviting,
            is InnerSdkState.EngineRemoteInviteCanceling,
            is InnerSdkState.EngineCreated,
            -> {
                // 有来电邀请时先拒接，再发起外呼
                if (state is InnerSdkState.EngineRemoteInviting) {
                    // Any pending incoming invitation is refused before the outgoing call starts,
                    // so only one invitation is ever active.
                    startRefuseInvitePhase(false, nextEngineState = InnerSdkState.EngineLocalInviting)
                }

                // The state is set before the permission and parameter checks. A second call()
                // made while this one is still in progress reports 12002 instead of starting
                // another outbound call.
                innerSdkState = InnerSdkState.EngineLocalInviting

                val hasPermission = checkPermissions(
                    context!!,
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                )
                if (!hasPermission) {
                    startCallFailurePhase(12007)
                    return
                }

                // These flags are reset for each new outbound call, so values from the previous
                // call do not carry over.
                this.isHangupReceived = false
                this.isRtcFirstConnectNetwork = true
                // 重置录音音量
                rtcEngine?.adjustRecordingSignalVolume(100)
                if (!checkCallParams(_callOption)) {
                    return
                }

                // A missing requestUniqueId is replaced by a generated one, so the value used from
                // here on is never null.
                val requestUniqueId =  genNotNullRequestUniqueId(_callOption.requestUniqueId)

                businessConfig = RtcSdkBusinessConfig(
                    tel = _callOption.tel ?: "",
                    clid = _callOption.clid ?: "",
                    requestUniqueId = requestUniqueId,
                    userField = removeUserFieldCharacter(_callOption.userField ?: ""),
                    type = _callOption.type,
                ).also { config ->
                    config.callerNumber =
                        if (_callOption.callerNumber != "") {
                            _callOption.callerNumber
                        } else {
                            if (engineConfig.callerNumber != "") {
                                engineConfig.callerNumber
                            } else {
                                ""
                            }
                        }
                    config.cno = _callOption.cno
                    config.obClidAreaCode = _callOption.obClidAreaCode
                    config.obClidGroup = _callOption.obClidGroup
                }


                // call_start 埋点
                rtcEventListener.onCallingStartWithLog(businessConfig.requestUniqueId!!)

                HttpApiManager.tiCloudHttpService.getInfo(
                    engineConfig.accessToken,
                    HttpGetInfoParams(
                        requestUniqueId = businessConfig.requestUniqueId,
                        enterpriseId = engineConfig.enterpriseId.toInt(),
                        userId = engineConfig.userId,
                        type = businessConfig.type,
                        userField = businessConfig.userField,
                    )
                ).enqueue(CallResponseCallback())
            }

            is InnerSdkState.EngineLocalInviting,
            is InnerSdkState.EngineCalling -> {
                convErrorCodeLog(12002) {
                    rtcEventListener.onCallFailureWithLog(it.errorCode, it.errorMessage)
                }
            }
            is InnerSdkState.EngineAcceptingRemoteInvite,
            is InnerSdkState.EngineRefusingRemoteInvite -> {
                // nothing
            }
            is InnerSdkState.EngineUninitialized -> {
                logUnInitErrorAndSendEvent()
            }
        }
    }

    private fun cancelLocalInvitation(
        rtmClient: RtmClient?,
        localInvitation: LocalInvitation?,
        onStart: () -> Unit = {},
        onEnd: () -> Unit = {},
        onNotSent: () -> Unit = {},
        onSuccess: (v: Void?) -> Unit = {
            sdkLog {
                "cancelLocalInvitation 调用成功"
            }
        },
        onFailure: (errorInfo: ErrorInfo?) -> Unit = {
            sdkLog(logLevel = LogLevel.E) {
                """
                    cancelLocalInvitation 调用失败
                    errorCode: ${rtmInvitationApiCallErrorToString[it?.errorCode]}
                    errorDescription: ${it?.errorDescription}
                """.trimIndent()
            }
        },
    ) {
        onStart()
        localInvitation
            ?.let { localInvitation ->
                rtmClient?.let {
                    val rtmCallManager = rtmClient.rtmCallManager
                    // If rtmCallManager is null, apply yields null, so the elvis below runs
                    // onNotSent.
                    rtmCallManager?.apply {
                        cancelLocalInvitation(
                            localInvitation,
                            CancelLocalInvitationCallback(
                                { onSuccess(it) },
                                { onFailure(it) },
                            )
                        )
                    }
                } ?: onNotSent()
            }
            ?: onNotSent()
        // onEnd runs as soon as the cancel request is issued, before onSuccess or onFailure arrive
        // from the listener.
        onEnd()
    }

    private fun checkCallParams(callOption: CallOption): Boolean {
        // The type must be exactly one of the two CallScene values. Anything else fails with
        // 12000.
        if (callOption.type != CallScene.CallerScene.value && callOption.type != CallScene.AgentScene.value) {
            startCallFailurePhase(
                12000,
                "通话场景设置错误，只能为 ${CallScene.CallerScene.value} 或 ${CallScene.AgentScene.value}"
            )
            return false
        }

        // 校验 是被叫才判断的，坐席场景可以没有被叫 tel
        if (callOption.type == CallScene.CallerScene.value && callOption.tel == "") {
            startCallFailurePhase(12001)
            return false
        }
        return true
    }

    fun destroy(
        destroyReason: DestroyReason = DestroyReason.InvokeDestroyClient,
        resultCallback: DestroyResultCallback? = null,
    ) = synchronized(this) {
        sdkLog { "invoking destroy" }
        printEngineRunningStatus(true)

        when (innerSdkState) {
            is InnerSdkState.EngineDestroying,
            is InnerSdkState.EngineCreating,
            -> {
                logSdkOnInitializingOrDestroyingAndSendEvent(
                    onFailure = {
                        resultCallback?.onFailedWithLog(it.errorCode, it.errorMessage)
                    }
                )
            }

            is InnerSdkState.EngineCreated,
            is InnerSdkState.EngineLocalInviting,
            is InnerSdkState.EngineLocalInviteCanceling,
            is InnerSdkState.EngineCalling,
            is InnerSdkState.EngineHangingUp,
            is InnerSdkState.EngineRemoteInviting,
            is InnerSdkState.EngineAcceptingRemoteInvite,
            is InnerSdkState.EngineRefusingRemoteInvite,
            is InnerSdkState.EngineRemoteInviteCanceling,
            -> {
                innerSdkState = InnerSdkState.EngineDestroying

                // 取消时， lastSdkState 可能为任意状态
                val listener = rtcEventListener
                // The state, the listener and the invitation flag are copied into locals before
                // teardown. The branches and events below then use what was current when destroy
                // was entered.
                val lastInnerSdkState = lastInnerSdkState
                // Checked before refuseRemoteInvite() so the refuse event reflects whether an
                // invitation existed on entry.
                val needPostRefuseEvent = remoteInvitation != null
                refuseRemoteInvite()

                // An outgoing invitation is only cancelled if one was in flight, and a hang-up is
                // only sent if a call was active.
                if (lastInnerSdkState is InnerSdkState.EngineLocalInviting) {
                    cancelLocalInvitation(rtmClient, localInvitation)
                }

                if (lastInnerSdkState is InnerSdkState.EngineCalling) {
                    sendHangUpMessage(
                        rtmClient,
                        businessConfig.gatewayUid,
                        genNotNullRequestUniqueId(businessConfig.requestUniqueId),
                    )
                }

                // Timers are cancelled first so none of them fires against the engine or client
                // being torn down. The order that follows is: leave the channel, log out of RTM,
                // destroy the RTC engine, then release the RTM client.
                cancelAllTimer()
                sdkLog { "leaveChannel, logout, destroy rtm release" }
                rtcEngine?.leaveChannel()
                rtmClient?.logout(null)
                RtcEngine.destroy()
                rtmClient?.release()

                removePullingTask()

                if (needPostRefuseEvent) {
                    val field = genRefuseInviteFields().apply {
                        // This overrides the isCalling value from genRefuseInviteFields, because
                        // the call is already torn down at this point.
                        put("isCalling", false.toString())
                    }
                    listener.onInviteRefuseByLocalWithLog(field)
                }

                /**
                 * side effect
                 */
                when (lastInnerSdkState) {
                    InnerSdkState.EngineLocalInviting -> {
                        listener.onCallCancelledWithLog()
                    }
                    is InnerSdkState.EngineCalling -> {
                        // The reported failure code depends on why the SDK is being destroyed.
                        // This applies only when a call was in progress.
                        val code = when (destroyReason) {
                            DestroyReason.InvokeDestroyClient -> 14006
                            DestroyReason.RemoteLogin -> 14005
                            DestroyReason.AccessTokenExpired -> 11001
                            DestroyReason.RtmNotInit -> 10009
                        }
                        convErrorCodeLog(code) {
                            listener.onCallFailureWithLog(code,
                                it.errorMessage
                            )
                        }
                    }
                    else -> {
                        // no op
                    }
                }

                // The notification service is stopped only when a context has been set.
                context?.let {
                    RtcCallNotificationService.stop(it)
                }
                resetEngine()

                sdkLog { "all resource has been released, engine destroy success !" }

                // The success callback is invoked last, after all resources are released and the
                // engine is reset.
                CloudCareTool.shutDown()
                resultCallback?.let {
                    it.onSuccessWithLog()
                }
            }

            is InnerSdkState.EngineUninitialized -> {
                logUnInitErrorAndSendEvent(
                    onFailure = {
                        resultCallback?.onFailedWithLog(it.errorCode, it.errorMessage)
                    }
                )
            }
        }
    }
    private fun genRefuseInviteFields(): HashMap<String, String> {
        // A missing requestUniqueId is sent as an empty string, so the map never holds null.
        return hashMapOf("requestUniqueId" to (businessConfig.requestUniqueId ?: ""),
                "customerNumber" to businessConfig.remoteInviteCustomerNumber)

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
        listener?.onCallingEndWithLog(errorCode != 14006)
        listener?.onCallingEndWithLog(errorCode, ErrorCode.getErrDsc(errorCode), 0)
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

    private fun hangupInvoke() {
        sdkLog { "invoking hangup" }
        this.printEngineRunningStatus()

        when (innerSdkState) {
            is InnerSdkState.EngineUninitialized -> logUnInitErrorAndSendEvent()

            is InnerSdkState.EngineCreating, is InnerSdkState.EngineDestroying -> logSdkOnInitializingOrDestroyingAndSendEvent()

            is InnerSdkState.EngineCreated -> sdkLog(logLevel = LogLevel.W) { "engine is not on calling, ignore invoking hangup" }

            is InnerSdkState.EngineLocalInviting -> rtmClient?.let { client -> localInvitation?.let { startCancelLocalInvitationPhase(client, it) } }

            is InnerSdkState.EngineCalling -> startNormalHangupPhase(isPeerHangup = false)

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
        val config = RtcSdkEngineConfig(rtcEndpoint ?: "", enterpriseId ?: "", userId ?: "", accessToken ?: "")
        config.isShowLog = isDebug
        config.callerNumber = callerNumber ?: ""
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
                sdk version: ${TiCloudRTC.getVersion()}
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

    override fun printEngineRunningStatus(isPrintStackTrace: Boolean) {
        val currentThread = Thread.currentThread()
        val stackTrace = currentThread.stackTrace.joinToString("\n")
        sdkLog {
            """
               |Engine Running Status
               |
               |context: $context
               |
               |innerSdkState: ${innerSdkState.simpleName}
               |lastInnerSdkState: ${lastInnerSdkState.simpleName}
               |
               |rtcEventListener: $rtcEventListener
               |
               |localInvitation: $localInvitation
               |remoteInvitation: $remoteInvitation
               |isRtcFirstConnectNetwork: $isRtcFirstConnectNetwork
               |isHangupReceived: $isHangupReceived
               |
               |accessTokenTimer: $accessTokenTimer
               |accessTokenExpiresTimer: $accessTokenExpiresTimer
               |rtmTokenTimer: $rtmTokenTimer
               |isHangupReceivedTimer: $isHangupReceivedTimer
               |callInterruptedHangupTimer: $callInterruptedHangupTimer
               |
               |pulling: $pulling
               |pullingTask: $pullingTask
               |
               |current thread: ${currentThread.name}
               |current stack trace: ${if (isPrintStackTrace) "\n" + stackTrace else "No need to print thread stack"}
               |
            """.trimMargin("|")
        }
    }

    /**
     * With no argument this refuses the stored remoteInvitation. The stored field is cleared only
     * when the refused invitation is the stored one, so refusing some other invitation leaves the
     * current one in place.
     */
    private fun refuseRemoteInvite(
        targetRemoteInvitation: RemoteInvitation? = null
    ) {
        val invitation: RemoteInvitation?
        if (targetRemoteInvitation == null) {
            invitation = remoteInvitation
        } else {
            invitation = targetRemoteInvitation
        }
        if (targetRemoteInvitation == null || invitation == remoteInvitation) {
            remoteInvitation = null
        }
        // The callback gets this exact invitation, so its result can be matched to it even after
        // remoteInvitation has changed.
        if (invitation != null) {
            rtmClient?.rtmCallManager?.refuseRemoteInvitation(
                invitation,
                RefuseRemoteInviteCallback(invitation)
            )
            sdkLog { "已调用 refuseRemoteInvitation " }
        }
    }

    // Strips whitespace and every configured pattern from the user field, reporting what was removed.
    private fun removeUserFieldCharacter(userField: String): String {
        // Whitespace goes first, so configured patterns are matched against the text without
        // spaces.
        var processedUserField = userField.replace("\\s".toRegex(), "")
        val removedCharList = mutableListOf<String>()
        // Each entry is used as a regex. The name reported for it is the text after its last
        // backslash. For example, "a b-c" with entry "\\-" becomes "abc", and the removed list is
        // ["-"].
        for (removedChar in TiCloudRTC.getEngineConfig().removeUserFieldSc) {
            if (removedChar.toRegex().containsMatchIn(processedUserField)) {
                removedCharList.add(removedChar.substringAfterLast("\\"))
                processedUserField = processedUserField.replace(removedChar.toRegex(), "")
            }
        }
        sdkLog(logLevel = LogLevel.D) {
            """
                removeUserFieldSc: ${TiCloudRTC.getEngineConfig().removeUserFieldSc.map { it.substringAfterLast("\\") }}
                
                removed char list: $removedCharList

                user field before process: $userField

                user field after process: $processedUserField
            """.trimIndent()
        }
        // The listener hears about it only when at least one pattern matched. An unchanged field
        // raises no event.
        if (removedCharList.isNotEmpty()) {
            rtcEventListener.onUserFieldModifiedByConfigWithLog(removedCharList, userField, processedUserField)
        }
        return processedUserField
    }

    private fun registerSdk(resultCallback: CreateResultCallback) {
        HttpApiManager.tiCloudHttpService.register(
            TiCloudRTC.getEngineConfig().accessToken,
            run {
                // toInt() throws NumberFormatException if enterpriseId is not a decimal integer.
                val params = HttpRegisterParams(
                    enterpriseId = TiCloudRTC.getEngineConfig().enterpriseId.toInt(),
                    userId = TiCloudRTC.getEngineConfig().userId)
                params.deviceId = TiCloudRTC.getEnvironmentConfig().deviceId
                params.bundleId = TiCloudRTC.getEnvironmentConfig().bundleId
                params.sdkVersion = TiCloudRTC.getVersion()
                params.osVersion = TiCloudRTC.getEnvironmentConfig().osVersion
                params.vendor = TiCloudRTC.getEnvironmentConfig().vendor
                params.model = TiCloudRTC.getEnvironmentConfig().model
                params
            },
        ).enqueue(RegisterSdkCallback(resultCallback))
    }

    private fun sendHangUpMessage(
        rtmClient: RtmClient?,
        peerId: String?,
        message: String?,
        onBefore: () -> Unit = {
            sdkLog { "before send hangup rtm message" }
        },
        onAfter: () -> Unit = {
            sdkLog { "after send hangup rtm message" }
        },
        onNull: () -> Unit = {
            sdkLog { "hangup rtm message not send" }
        },
        onSuccess: (Void?) -> Unit = {
            sdkLog { "hangup rtm message send success" }
        },
        onFailure: (ErrorInfo?) -> Unit = {
            sdkLog {
                """
                    hangup rtm message send failure
                    errorCode: ${rtmPeerMessageErrorToString[it?.errorCode]}
                    errorDescription: ${it?.errorDescription}
                """.trimIndent()
            }
        }) {
        // onAfter runs right after the send is queued, before onSuccess or onFailure can report
        // the result.
        onBefore()
        // The hangup text is JSON-wrapped in a "HANGUP" envelope, and the envelope is serialised
        // again as the message body.
        val rtmBaseMessage = RtmBaseMessage("HANGUP", RtmHangupMessage(message ?: "").toJson())
        sdkLog { "hangup rtm message: $rtmBaseMessage" }
        val newHangUpMessage = rtmClient?.createMessage(rtmBaseMessage.toJson())
        // sendMessageToPeer returns Unit, so the elvis branch runs only when rtmClient is null. No
        // message is created or sent in that case.
        rtmClient?.sendMessageToPeer(
            peerId,
            newHangUpMessage,
            SendMessageOptions(),
            SendHangUpMessageCallback(onSuccess, onFailure)
        ) ?: onNull()
        onAfter()
    }

    override fun refuseCall() {
        sdkLog { "invoking refuseCall" }
        printEngineRunningStatus()
        // Only an incoming invite that is still ringing can be refused. Every other initialised
        // state ignores the call without logging or raising an event.
        when (innerSdkState) {
            is InnerSdkState.EngineUninitialized -> {
                logUnInitErrorAndSendEvent()
            }

            is InnerSdkState.EngineCreating -> {
            }

            is InnerSdkState.EngineDestroying -> {
            }

            is InnerSdkState.EngineCreated -> {
            }

            is InnerSdkState.EngineLocalInviting -> {
            }

            is InnerSdkState.EngineLocalInviteCanceling -> {
            }

            is InnerSdkState.EngineRemoteInviteCanceling -> {
            }

            is InnerSdkState.EngineRemoteInviting -> {
                startRefuseInvitePhase(false)
            }

            is InnerSdkState.EngineAcceptingRemoteInvite -> {
            }

            is InnerSdkState.EngineRefusingRemoteInvite -> {
            }

            is InnerSdkState.EngineCalling -> {
            }
            is InnerSdkState.EngineHangingUp -> {}
        }
    }

    override fun renewAccessToken(accessToken: String?) {
        sdkLog { "invoking renewAccessToken" }
        printEngineRunningStatus()
        when (innerSdkState) {
            is InnerSdkState.EngineUninitialized -> {
                logUnInitErrorAndSendEvent()
            }

            is InnerSdkState.EngineCreating -> {
                logSdkOnInitializingOrDestroyingAndSendEvent()
            }

            is InnerSdkState.EngineDestroying -> {
                logSdkOnInitializingOrDestroyingAndSendEvent()
            }

            is InnerSdkState.EngineCreated,
            is InnerSdkState.EngineLocalInviting,
            is InnerSdkState.EngineLocalInviteCanceling,
            is InnerSdkState.EngineCalling,
            is InnerSdkState.EngineHangingUp,
            is InnerSdkState.EngineRemoteInviting,
            is InnerSdkState.EngineRemoteInviteCanceling,
            is InnerSdkState.EngineAcceptingRemoteInvite,
            is InnerSdkState.EngineRefusingRemoteInvite -> {
                // A null token is never sent to the server. It is reported through onErrorWithLog
                // with code 10007.
                if (accessToken != null) {
                    HttpApiManager.tiCloudHttpService.renewAccessToken(accessToken, HttpRenewAccessTokenParams(
                        enterpriseId = TiCloudRTC.getEngineConfig().enterpriseId.toInt(),
                        userId = TiCloudRTC.getEngineConfig().userId)
                    ).enqueue(RenewAccessTokenCallback(accessToken))
                } else {
                    convErrorCodeLog(10007) {
                        rtcEventListener.onErrorWithLog(it.errorCode, it.errorMessage)
                    }
                }
            }
        }
    }

    override fun setEnableLocalAudio(isEnable: Boolean) {
        sdkLog { "invoking setEnableLocalAudio" }
        printEngineRunningStatus()
        when (innerSdkState) {
            is InnerSdkState.EngineUninitialized -> {
                logUnInitErrorAndSendEvent()
            }

            is InnerSdkState.EngineCreating,
            is InnerSdkState.EngineDestroying -> {
                logSdkOnInitializingOrDestroyingAndSendEvent()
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
                // Muting sets the capture gain to 0 and leaves the audio module running. 100
                // restores the unchanged recording level.
                rtcEngine?.adjustRecordingSignalVolume(if (isEnable) 100 else 0)
            }
        }
    }

    override fun setEnableSpeakerphone(isEnable: Boolean) {
        sdkLog { "invoking setEnableSpeakerphone" }
        printEngineRunningStatus()
        when (innerSdkState) {
            is InnerSdkState.EngineUninitialized -> {
                logUnInitErrorAndSendEvent()
            }

            is InnerSdkState.EngineCreating,
            is InnerSdkState.EngineDestroying -> {
                logSdkOnInitializingOrDestroyingAndSendEvent()
            }

            is InnerSdkState.EngineCreated,
            is InnerSdkState.EngineLocalInviting,
            is InnerSdkState.EngineLocalInviteCanceling,
            is InnerSdkState.EngineHangingUp,
            is InnerSdkState.EngineRemoteInviting,
            is InnerSdkState.EngineAcceptingRemoteInvite,
            is InnerSdkState.EngineRefusingRemoteInvite,
            is InnerSdkState.EngineRemoteInviteCanceling -> {
                sdkLog(logLevel = LogLevel.W) { "setEnableSpeakerphone is only available during a call" }
            }

            is InnerSdkState.EngineCalling -> {
                rtcEngine?.setEnableSpeakerphone(isEnable)
            }
        }
    }

    private fun removePullingTask() {
        // The flag is cleared before join so the polling loop can end. Otherwise join would wait
        // for ever.
        pulling = false
        pullingTask?.run {
            try {
                // join blocks the caller until the polling thread ends. If join is interrupted,
                // pullingTask stays set.
                this.join()
                pullingTask = null
            } catch (_: InterruptedException) {
            }
        }
    }

    fun resetEngine() {
        // Synchronised on the object, so two resets cannot interleave their field updates.
        synchronized(this) {
            rtcEngine = null
            rtmClient = null
            isHangupReceived = false
            isRtcFirstConnectNetwork = true
            localInvitation = null
            rtcEventListener = ResetEngineEventListener()
            TiCloudRTC.getBusinessConfig().clearOnRuntime()
            // engineConfig.clear needs the Context, so it must run before context is set to null.
            context?.run {
                TiCloudRTC.getEngineConfig().clear(this)
            }
            context = null
            cancelAllTimer()
            // The state returns to EngineUninitialized last, so the public methods treat the
            // engine as uninitialised only once all cleanup is done.
            innerSdkState = InnerSdkState.EngineUninitialized
        }
    }

    private const val setEnableSpeakerphoneLog = "invoking setEnableSpeakerphone"

    private const val setEnableSpeakerphoneNotInCallLog = "当前未处于通话中状态，setEnableSpeakerphone 调用无效"

    private fun invokingSetEventListener(listener: TiCloudRTCEventListener?) = "invoking setEventListener $listener"

    internal fun startAccessTokenTimer() {
        sdkLog { "start access token timer" }

        // Both timers are cancelled first, so calling this again never leaves an earlier timer
        // running alongside the new one.
        accessTokenExpiresTimer?.cancel()
        accessTokenTimer?.cancel()

        // Delay is (accessTokenExpireTime + 5 - 600) seconds in milliseconds, so the task fires
        // 595 seconds before expiry. For example, 3600 gives 3005 s, or 3,005,000 ms. A period of
        // Long.MAX_VALUE means it fires only once in practice.
        accessTokenTimer = Timer().apply {
            // 在 access token 过期前 595 秒触发
            schedule(
                AccessTokenTimerTask(),
                (engineConfig.accessTokenExpireTime + 5 - 600L) * 1000L,
                Long.MAX_VALUE
            )
        }
    }

    /**
     * 拨号失败时，通过该方法进行释放，并回调对应的 listener。
     */
    internal fun startCallFailurePhase(
            errorCode: Int,
            extErrorMessage: String = ""
    ) = synchronized(this) {
        // The error is logged even when the finish phase then ignores the request.
        sdkErrorLog(
                logLevel = LogLevel.D,
                briefInformation = "startCallFailurePhase",
                errorCode = errorCode,
                errorMessage = com.sytenix.ticloudrtc.constants.ErrorCode.getErrDsc(errorCode),
                extErrorMessage = extErrorMessage
        )
        // The failure callback runs only if the finish phase passes its state checks, so a failure
        // in an ignored state reaches no listener.
        startFinishCallPhase(
                onCompleteBlock = {
                    rtcEventListener.onCallFailureWithLog(errorCode,
                            com.sytenix.ticloudrtc.constants.ErrorCode.getErrDsc(errorCode)
                    )
                }
        )
    }

    private fun startCancelInvitePhase(
            isCalling: Boolean = true,
            fields: HashMap<String, String> = genRefuseInviteFields(),
            nextEngineState: InnerSdkState = InnerSdkState.EngineCreated
    ) = synchronized(this@TiCloudRTCImpl) {
        // Writes into the given map. The default is built fresh on each call, so only maps passed
        // in by callers are changed.
        fields["isCalling"] = isCalling.toString()

        sdkLog {
            """
                start cancel invite phase
                isCalling: $isCalling
                nextEngineState: $nextEngineState
                fields: $fields
            """.trimIndent()
        }

        startFinishRemoteInvitePhase(
                InnerSdkState.EngineRemoteInviteCanceling,
                nextEngineState,
                afterSetProcessingState = {
                    remoteInvitation = null
                },
                onCompleteBlock = {
                    rtcEventListener.onRemoteInvitationCancelWithLog(fields)
                }
        )
    }

    /**
     * 取消呼叫
     */
    private fun startCancelLocalInvitationPhase(
            client: RtmClient,
            invitation: LocalInvitation,
            onCompletedBlock: () -> Unit = { rtcEventListener.onCallCancelledWithLog() }
    ) = synchronized(this@TiCloudRTCImpl) {
        sdkLog(logLevel = LogLevel.D) {
            """
                startCancelLocalInvitationPhase
                localInvitation: $invitation
                onCompletedBlock: $onCompletedBlock
            """.trimIndent()
        }

        // The local invitation is cancelled while the state is EngineLocalInviteCanceling, so a
        // second finish request returns early.
        startFinishCallPhase(
                sdkStateWhenProcessing = InnerSdkState.EngineLocalInviteCanceling,
                afterSetProcessingState = {
                    cancelLocalInvitation(client, invitation)
                },
                onCompleteBlock = onCompletedBlock
        )
    }

    /**
     * Not synchronized. A null requestUniqueId is sent as an empty string.
     */
    private fun startDtmfPhase(digits: String) {
        val message = RtmBaseMessage(
                "DTMF",
                RtmDtmfMessage(
                        businessConfig.requestUniqueId ?: "",
                        digits
                ).toJson()
        )

        sdkLog {
            "dtmf rtm message： $message"
        }

        // If rtmClient is null, no message is created or sent, and no error is raised.
        val rtmMessage = rtmClient?.createMessage(message.toJson())
        rtmClient?.sendMessageToPeer(
                businessConfig.gatewayUid,
                rtmMessage,
                SendMessageOptions(),
                object : ResultCallback<Void> {
                    // Send results are only logged. The event listener never learns of a failed
                    // DTMF send.
                    override fun onSuccess(responseInfo: Void?) = sdkLog { "send dtmf message success: $digits" }

                    override fun onFailure(errorInfo: ErrorInfo?) = sdkLog { "send dtmf message failed: $digits, ${gson.toJson(errorInfo)}" }
                }
        )
    }

    /**
     * @param hangupByRtmHangupMessage 由 rtm 消息挂断
     */
    private fun startFinishCallPhase(
            hangupByRtmHangupMessage: Boolean = false,
            sdkStateWhenProcessing: InnerSdkState = InnerSdkState.EngineHangingUp,
            nextSdkState: InnerSdkState = InnerSdkState.EngineCreated,
            afterSetProcessingState: () -> Unit = {},
            onCompleteBlock: () -> Unit = {}
    ) {
        synchronized(this) {
            sdkLog(logLevel = LogLevel.D) {
                """
                startFinishCallPhase
                hangupByRtmHangupMessage: $hangupByRtmHangupMessage
                sdkStateWhenProcessing: ${sdkStateWhenProcessing.simpleName}
                nextSdkState: ${nextSdkState.simpleName}
                afterSetProcessingState: $afterSetProcessingState
                onCompleteBlock: $onCompleteBlock
            """.trimIndent()
            }

            printEngineRunningStatus(true)

            // Only a call or invitation in progress may be finished. Every other state returns
            // without callbacks, so repeated or late finish requests do nothing.
            when (innerSdkState) {
                is InnerSdkState.EngineUninitialized -> {
                    sdkLog(logLevel = LogLevel.W) { "engine is uninitialized, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineCreating -> {
                    sdkLog(logLevel = LogLevel.W) { "engine is creating, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineDestroying -> {
                    sdkLog(logLevel = LogLevel.W) { "engine is destroying, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineCreated -> {
                    sdkLog(logLevel = LogLevel.W) { "engine is not on calling, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineLocalInviteCanceling -> {
                    sdkLog(logLevel = LogLevel.D) { "engine is canceling local invitation, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineHangingUp -> {
                    sdkLog(logLevel = LogLevel.W) { "engine is hanging up, ignore start finish call phase" }
                    return
                }
                is InnerSdkState.EngineRefusingRemoteInvite,
                is InnerSdkState.EngineRemoteInviteCanceling -> return
                is InnerSdkState.EngineRemoteInviting,
                is InnerSdkState.EngineAcceptingRemoteInvite,
                is InnerSdkState.EngineLocalInviting,
                is InnerSdkState.EngineCalling -> {
                }
            }

            // Once a hangup message has arrived, only the path driven by that message may finish
            // the call. Local hangups and failure reports are dropped so the call does not end
            // twice.
            if (isHangupReceived && !hangupByRtmHangupMessage) {
                sdkLog(logLevel = LogLevel.W) { "isHangupReceived is true, ignore start hangup phase or report call failure" }
                return
            }

            // The processing state is set before any side effect. A reentrant call on the same
            // thread, which the lock allows, then hits one of the early returns above.
            innerSdkState = sdkStateWhenProcessing

            // Runs under the processing state, before the invitations, timers and business params
            // are cleared.
            afterSetProcessingState()

            localInvitation = null
            remoteInvitation = null

            callInterruptedHangupTimer?.cancel()
            isHangupReceivedTimer?.cancel()
            callInterruptedHangupTimer = null
            isHangupReceivedTimer = null

            removePullingTask()

            rtcEngine?.leaveChannel()
            clearBusinessParams()

            // Reset here so the next call is not blocked by the isHangupReceived check.
            isHangupReceived = false

            context?.let { RtcCallNotificationService.stop(it) }

            // The final state is set before onCompleteBlock, so a listener can start a new call
            // from inside the callback.
            innerSdkState = nextSdkState

            onCompleteBlock()
        }
    }

    /**
     * Unlike startFinishCallPhase, this checks no state and always tears down and reports. It
     * locks the same object as the other phases.
     */
    private fun startFinishRemoteInvitePhase(
            sdkStateWhenProcessing: InnerSdkState = InnerSdkState.EngineHangingUp,
            nextEngineState: InnerSdkState = InnerSdkState.EngineCreated,
            afterSetProcessingState: () -> Unit = {},
            onCompleteBlock: () -> Unit = {}
    ) = synchronized(TiCloudRTCImpl) {
        sdkLog {
            """
                startFinishRemoteInvitePhase
                sdkStateWhenProcessing: $sdkStateWhenProcessing
                nextEngineState: $nextEngineState
            """.trimIndent()
        }

        innerSdkState = sdkStateWhenProcessing

        afterSetProcessingState()

        callInterruptedHangupTimer?.cancel()
        isHangupReceivedTimer?.cancel()
        callInterruptedHangupTimer = null
        isHangupReceivedTimer = null

        rtcEngine?.leaveChannel()
        clearBusinessParams()

        isHangupReceived = false

        context?.let { RtcCallNotificationService.stop(it) }

        innerSdkState = nextEngineState

        onCompleteBlock()
    }

    internal fun startHangupPhaseWithErrorCode(
            hangupByRtmHangupMessage: Boolean = false,
            sipCode: Int = 0,
            errorCode: Int,
            errorMessage: String = com.sytenix.ticloudrtc.constants.ErrorCode.getErrDsc(errorCode),
            errorMessageForReport: String? = null,
            extErrorMessage: String = ""
    ) = synchronized(this@TiCloudRTCImpl) {
        sdkErrorLog(
                logLevel = LogLevel.D,
                briefInformation = "startHangupPhaseWithErrorCode",
                errorCode = errorCode,
                errorMessage = errorMessage,
                reportErrorMessage = errorMessageForReport,
                extErrorMessage = extErrorMessage,
                list = listOf(
                        "hangupByRtmHangupMessage: $hangupByRtmHangupMessage",
                        "sipCode: $sipCode"
                )
        )

        // The listener gets two onCallingEnd callbacks: first the boolean form, then one with the
        // error and SIP code.
        startFinishCallPhase(
                hangupByRtmHangupMessage,
                onCompleteBlock = {
                    rtcEventListener.onCallingEndWithLog(true)
                    rtcEventListener.onCallingEndWithLog(errorCode = errorCode,
                            errorMessage = com.sytenix.ticloudrtc.constants.ErrorCode.getErrDsc(errorCode),
                            sipCode = sipCode
                    )
                }
        )
    }

    /**
     * 正常挂断
     * @param isPeerHangup true 代表对方主动挂断，false 代表己方主动挂断
     */
    private fun startNormalHangupPhase(
            hangupByRtmHangupMessage: Boolean = false,
            isPeerHangup: Boolean
    ) = synchronized(this@TiCloudRTCImpl) {
        sdkLog(logLevel = LogLevel.D) {
            """
                startNormalHangupPhase
                hangupByRtmHangupMessage: $hangupByRtmHangupMessage
                isPeerHangup: $isPeerHangup
            """.trimIndent()
        }

        // onNormalHangupProcessing runs while the state is EngineHangingUp.
        // onNormalHangupCompleted runs after the state returns to EngineCreated.
        startFinishCallPhase(
                hangupByRtmHangupMessage,
                afterSetProcessingState = {
                    onNormalHangupProcessing(isPeerHangup)
                },
                onCompleteBlock = {
                    onNormalHangupCompleted(isPeerHangup)
                }
        )
    }

    /**
     * A local hangup tells the gateway over RTM; an outgoing invitation not yet answered is
     * cancelled instead. A peer hangup needs no message back.
     */
    private fun onNormalHangupProcessing(isPeerHangup: Boolean) {
        if (isPeerHangup) return
        if (lastInnerSdkState is InnerSdkState.EngineLocalInviting) {
            cancelLocalInvitation(rtmClient, localInvitation)
        } else {
            sendHangUpMessage(rtmClient, businessConfig.gatewayUid, genNotNullRequestUniqueId(businessConfig.requestUniqueId))
        }
    }

    private fun onNormalHangupCompleted(isPeerHangup: Boolean) {
        if (isPeerHangup) rtcEventListener.onRemoteHangupWithLog() else rtcEventListener.onLocalHangupWithLog()
        rtcEventListener.onCallingEndWithLog(isPeerHangup)
    }

    class CustomRtcEventListener : IRtcEngineEventHandler() {
        private val lastNetworkQualityMap: MutableMap<Int, NetworkQualityInfo> = mutableMapOf()
        /**
         * -1 matches none of the levels 0 to 3, so the first uid-0 report always fires a callback.
         */
        private var lastFallbackNetworkQuality = -1
        /**
         * Starts at construction time, so the first no-stream warning needs at least 5 s of zero
         * bitrate after the listener is created.
         */
        private var lastLocalAudioBitrateEqualZeroTimestamp = System.currentTimeMillis()
        private var nextPrintLocalAudioStateTimestamp = System.currentTimeMillis()
        private var nextPrintRemoteAudioStateTimestamp = System.currentTimeMillis()

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
            sdkLog(
                logLevel = LogLevel.D
            ) {
                """
                    local audio state changed
                    state: ${rtcLocalAudioStateToString[state]}
                    error: ${rtcLocalAudioStateErrorToString[error]}
                """.trimIndent()
            }
            rtcEventListener.onLocalAudioStateChangedWithLog(state, error)
        }

        override fun onLocalAudioStats(stats: LocalAudioStats?) {
            val currentTimestamp = System.currentTimeMillis()
            // Throttles the log to once per 5 s. Stats are still forwarded on every call.
            if (currentTimestamp >= nextPrintLocalAudioStateTimestamp) {
                sdkLog(
                    logLevel = LogLevel.D
                ) {
                    """
                        ${engineConfig.agoraUid} 音频信息(本地音频)
                        
                        numChannels: ${stats?.numChannels}   
                        sentSampleRate:${stats?.sentSampleRate}Hz   
                        sentBitrate:${stats?.sentBitrate}Kbps   
                        txPacketLossRate:${stats?.txPacketLossRate}%
                    """.trimIndent()
                }
                nextPrintLocalAudioStateTimestamp = currentTimestamp + 5000 // 5s后打印日志
            }
            // A null stats object fails this check and, like any nonzero bitrate, resets the
            // zero-bitrate clock.
            if (stats?.sentBitrate == 0) {
                // 发送码率为 0，判断的他是否大于 5s
                if (currentTimestamp - lastLocalAudioBitrateEqualZeroTimestamp >= 5000) {
                    sdkLog(
                        logLevel = LogLevel.W
                    ) { "检测到长达 ${currentTimestamp - lastLocalAudioBitrateEqualZeroTimestamp} 毫秒未成功发送本地语音流" }
                    rtcEventListener.onLocalNoVoiceStreamSentWithLog()
                    // Resetting here makes a continuous zero bitrate warn about once every 5 s
                    // rather than on every stats callback.
                    lastLocalAudioBitrateEqualZeroTimestamp = currentTimestamp
                }
            } else {
                lastLocalAudioBitrateEqualZeroTimestamp = currentTimestamp
            }
            rtcEventListener.onLocalAudioStatsWithLog(stats)
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            sdkLog { "已离开 RTC 频道：${businessConfig.roomChannelId}" }
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            // A gateway uid that does not parse as an Int gives null, so no rejoin is ever logged.
            if (uid == businessConfig.gatewayRtcUid.toIntOrNull()) {
                sdkLog { "$uid 重新加入 RTC 频道 $channel" }
            }
        }

        override fun onNetworkTypeChanged(type: Int) {
            sdkLog(
                logLevel = LogLevel.D
            ) {
                """
                    network type changed
                    type: ${rtcNetworkTypeToString[type]}
                """.trimIndent()
            }
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            sdkLog(
                logLevel = LogLevel.D
            ) {
                """
                    remote audio state changed
                    uid: $uid
                    state: ${rtcRemoteAudioStateToString[state]}
                    reason: ${rtcRemoteAudioStateReasonToString[reason]}
                    elapsed: ${elapsed}ms
                """.trimIndent()
            }
            rtcEventListener.onRemoteAudioStateChangedWithLog(uid, state, reason, elapsed)
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            // Raw tx quality is folded into a coarse level: 1-2 to 1, 3-4 to 2, 5-6 to 3, anything
            // else to 0. Only a level change is reported, so tx 2 followed by 1 gives one
            // callback.
            if (uid == 0) {
                when (txQuality) {
                    1, 2 -> {
                        if (lastFallbackNetworkQuality != 1) {
                            lastFallbackNetworkQuality = 1
                            rtcEventListener.onNetworkQualityWithLog(1)
                        }
                    }
                    3, 4 -> {
                        if (lastFallbackNetworkQuality != 2) {
                            lastFallbackNetworkQuality = 2
                            rtcEventListener.onNetworkQualityWithLog(2)
                        }
                    }
                    5, 6 -> {
                        if (lastFallbackNetworkQuality != 3) {
                            lastFallbackNetworkQuality = 3
                            rtcEventListener.onNetworkQualityWithLog(3)
                        }
                    }
                    else -> {
                        if (lastFallbackNetworkQuality != 0) {
                            lastFallbackNetworkQuality = 0
                            rtcEventListener.onNetworkQualityWithLog(0)
                        }
                    }
                }
            }

            // Per-uid change detection is only for logging. The detailed callback below still
            // fires on every report.
            val lastNetworkQualityInfo: NetworkQualityInfo? = lastNetworkQualityMap[uid]
            if (lastNetworkQualityInfo != null) {
                if (lastNetworkQualityInfo.txQuality != txQuality || lastNetworkQualityInfo.rxQuality != rxQuality) {
                    lastNetworkQualityInfo.txQuality = txQuality
                    lastNetworkQualityInfo.rxQuality = rxQuality
                    sdkLog(
                        logLevel = LogLevel.D
                    ) { "uid($uid) 网络质量变动 txQuality($txQuality) rxQuality($rxQuality)" }
                }
            } else {
                lastNetworkQualityMap[uid] = NetworkQualityInfo(txQuality, rxQuality)
                sdkLog(
                    logLevel = LogLevel.D
                ) { "uid($uid) 网络质量变动 txQuality($txQuality) rxQuality($rxQuality)" }
            }
            rtcEventListener.onNetworkQualityWithLog(uid, txQuality, rxQuality)
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            sdkLog { "已建立 RTC 通信频道 $channel ，等待对方接入" }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            sdkLog(
                logLevel = LogLevel.D
            ) {
                """
                    current RTC connection state: ${rtcConnectStateToString[state]}
                    reason: ${rtcConnectStateChangedReasonToString[reason]}
                """.trimIndent()
            }
            // 连接状态 4 且原因为 2 或 11 时视为通话中网络中断，20 秒后执行挂断任务
            if (
                state == 4
                && (
                        reason == 2
                        || reason == 11
                        )
            ) {
                sdkLog(logLevel = LogLevel.W) { "在通话中检测到网络中断" }
                callInterruptedHangupTimer?.cancel()
                val callInterruptedHangupTask = Timer()
                // First run comes 20 seconds later. Cancelling the old timer first means a
                // repeated interruption restarts the countdown instead of stacking: interruptions
                // at 0 s and 10 s give one hangup at about 30 s.
                callInterruptedHangupTask.schedule(ConnectionStateTimeoutTask(), 20 * 1000, 1)
                callInterruptedHangupTimer = callInterruptedHangupTask
            } else if (state == 3) {
                // 连接状态 3：已连接
                sdkLog { "RTC 已接入网络" }
                // Connecting again cancels any pending interruption hangup.
                callInterruptedHangupTimer?.cancel()
                // The first connected state only clears this flag. Later ones ask the gateway to
                // resend signalling, and only while a call is in progress.
                if (isRtcFirstConnectNetwork) {
                    isRtcFirstConnectNetwork = false
                    sdkLog { "RTC 首次连接网络,不需要向 agoraGW 请求重发可能丢失的信令" }
                } else {
                    if (innerSdkState == InnerSdkState.EngineCalling) {
                        sdkLog { "RTC 非首次连接网络，请求 agoraGW 重发可能丢失的信令" }
                        sendReconnectedMessage()
                    } else {
                        sdkLog { "RTC 非首次连接网络，但当前不处于通话中，不需要请求 agoraGW 重发可能丢失的信令" }
                    }
                }
            }
        }

        /**
         * Each message carries a fresh request id. With no RTM client nothing is sent. The result
         * callback is null, so failures are not observed here.
         */
        private fun sendReconnectedMessage() {
            val rtmBaseMessage = RtmBaseMessage(
                "RECONNECTED",
                RtmReconnectedMessage(genRequestUniqueId()).toJson()
            )
            sdkLog { "reconnected rtm message: $rtmBaseMessage" }
            val rtmMessage = rtmClient?.createMessage(rtmBaseMessage.toJson())
            rtmClient?.sendMessageToPeer(
                businessConfig.gatewayUid,
                rtmMessage,
                SendMessageOptions(),
                null
            )
        }

        override fun onRemoteAudioStats(stats: RemoteAudioStats) {
            System.currentTimeMillis().also {
                // Stats logging is throttled to at most one line per 5000 ms. For example, a line
                // logged at t=0 suppresses logging until t=5000, but the listener still receives
                // every stats update.
                if (it >= nextPrintRemoteAudioStateTimestamp) {
                    sdkLog(logLevel = LogLevel.D) { "收到远端音频数据，音频流统计数据：$stats" }

                    nextPrintRemoteAudioStateTimestamp = it + 5000L
                }
            }

            rtcEventListener.onRemoteAudioStatsWithLog(stats)
        }

        override fun onTokenPrivilegeWillExpire(token: String) {
            sdkLog(logLevel = LogLevel.D) { "Token 即将过期 $token，因此需要重新获取 Token 并且调用 renewToken 方法" }

            HttpApiManager.tiCloudHttpService.getToken(
                TiCloudRTC.getEngineConfig().accessToken,
                HttpGetTokenParams(
                    null,
                    TiCloudRTC.getEngineConfig().enterpriseId,
                    TiCloudRTC.getEngineConfig().userId,
                    businessConfig.roomChannelId,
                    0
                )
            ).enqueue(TokenRenewCallback())
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            // A gatewayRtcUid that is not numeric gives null, so no joined user ever matches.
            businessConfig.gatewayRtcUid.toIntOrNull()?.takeIf { uid == it }?.also {
                sdkLog { "用户 $it 加入房间" }

                // 回调网关用户来电
                rtcEventListener.onRingingWithLog()

                // The listener is told the same 8000 Hz mono format that the sink uses, so the two
                // values must change together.
                rtcEngine?.setExternalAudioSink(false, 8000, 1)
                rtcEventListener.onReceiveStreamSampleWithLog(8000, 1)

                // 创建独立线程拉取音频流数据
                pulling = true
                // pulling is set on every gateway join, but the non-null check ensures only one
                // pulling thread is ever started.
                if (pullingTask == null) {
                    pullingTask = Thread(LocalAudioStreamPullingTask())
                    pullingTask?.start()
                }
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            // reason 1：网关掉线
            if (businessConfig.gatewayRtcUid.toIntOrNull() == uid && reason == 1) {
                sdkLog(logLevel = LogLevel.W) { "onUserOffline gateway $uid dropped" }

                startHangupPhaseWithErrorCode(errorCode = 21000)
            // reason 0：网关主动离开
            } else if (businessConfig.gatewayRtcUid.toIntOrNull() == uid && reason == 0) {
                sdkLog { "onUserOffline gateway $uid quit" }

                // The earlier timer is cancelled so only one delayed task stays pending, and the
                // new task first runs after 1000 ms.
                isHangupReceivedTimer?.cancel()
                val scheduledTimerTask = UserOfflineTimeoutTask(uid)
                val scheduledTimer = Timer()
                scheduledTimer.schedule(scheduledTimerTask, 1000L, 1)
                isHangupReceivedTimer = scheduledTimer
            }
        }
    }

    /**
     * Handles remote invitations; the cancel and receive callbacks decide what to do by the
     * current innerSdkState.
     */
    internal class CustomRtmCallEventListener : RtmCallEventListener {

        // 远端取消呼叫，仅在被叫流程中且主叫方一致时进入取消流程
        override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
            sdkLog { "onRemoteInvitationCanceled: invitation: $invitation" }
            synchronized(innerSdkState) {
                when (innerSdkState) {
                    is InnerSdkState.EngineUninitialized,
                    is InnerSdkState.EngineCreating,
                    is InnerSdkState.EngineDestroying,
                    is InnerSdkState.EngineLocalInviting,
                    is InnerSdkState.EngineLocalInviteCanceling,
                    is InnerSdkState.EngineCalling,
                    is InnerSdkState.EngineHangingUp,
                    is InnerSdkState.EngineCreated -> {
                        sdkLog { "onRemoteInvitationCanceled: 该回调不作处理" }
                        // 该回调不作处理
                    }
                    is InnerSdkState.EngineRefusingRemoteInvite -> {
                        // Only a cancel from the caller of the stored invitation counts; two null
                        // caller ids also compare equal.
                        if (invitation?.callerId == remoteInvitation?.callerId) {
                            sdkLog { "onRemoteInvitationCanceled: 对方同步取消刚刚发送的被叫端拒接动作" }
                        } else {
                            sdkLog { "onRemoteInvitationCanceled: 当前被叫端拒接中，对方发起取消动作。该回调不作处理" }
                            // 该回调不作处理
                        }
                    }
                    is InnerSdkState.EngineRemoteInviting,
                    is InnerSdkState.EngineAcceptingRemoteInvite -> {
                        // A cancel from a different caller is ignored, so a new invitation from
                        // that caller can go on.
                        if (invitation?.callerId == remoteInvitation?.callerId) {
                            sdkLog { "onRemoteInvitationCanceled: 当前被叫端接收远程呼叫中或者已经接收远程呼叫。作为被叫端，由调用端发起的取消远程呼叫操作" }
                            // 当前被叫端接收远程呼叫中或者已经接收远程呼叫。作为被叫端，由调用端发起的取消远程呼叫操作
                            startCancelInvitePhase(true)
                        } else {
                            sdkLog { "onRemoteInvitationCanceled: 假如当前被叫端是接听中，调用端发起了一个取消动作，然后取消的同时，当前调用端又发起远程呼叫。该流程照常进行" }
                        }
                    }
                    is InnerSdkState.EngineRemoteInviteCanceling -> {
                        if (invitation?.callerId == remoteInvitation?.callerId) {
                            sdkLog { "onRemoteInvitationCanceled: 对方同步取消刚刚发送的被叫端取消动作" }
                        } else {
                            sdkLog { "onRemoteInvitationCanceled: 当前被叫端取消远程呼叫中，该回调不作处理" }
                            // 该回调不做处理
                        }
                    }
                }
            }
        }

        override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {
            sdkLog(logLevel = LogLevel.W) { "onRemoteInvitationFailure: $errorCode" }
        }

        override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {
        }

        override fun onRemoteInvitationReceived(invitation: RemoteInvitation?) {
            sdkLog { "onRemoteInvitationReceived: invitation: $invitation" }
            // Stored before any state check, so even an invitation refused as busy becomes the one
            // that later cancel callbacks compare caller ids against.
            remoteInvitation = invitation

            invitation?.content?.let { content ->
                try {
                    gson.fromJson(content, RtmRemoteInviteMessage::class.java).run {
                        sdkLog { "onRemoteInvitationReceived Message: $this" }
                        synchronized(innerSdkState) {
                            when (innerSdkState) {
                                is InnerSdkState.EngineUninitialized,
                                is InnerSdkState.EngineCreating,
                                is InnerSdkState.EngineDestroying -> {
                                    return
                                }
                                // 当前已处于业务流程中，无法接受新的远端呼叫
                                is InnerSdkState.EngineLocalInviting,
                                is InnerSdkState.EngineLocalInviteCanceling,
                                is InnerSdkState.EngineRemoteInviting,
                                is InnerSdkState.EngineAcceptingRemoteInvite,
                                is InnerSdkState.EngineRefusingRemoteInvite,
                                is InnerSdkState.EngineRemoteInviteCanceling,
                                is InnerSdkState.EngineCalling,
                                is InnerSdkState.EngineHangingUp -> {
                                    // Every busy state refuses the new invitation at once and
                                    // reports it with isCalling set to "true", leaving the current
                                    // call untouched.
                                    sdkLog(logLevel = LogLevel.D) { "onRemoteInvitationReceived: 当前无法接受远端呼叫，拒绝" }
                                    refuseRemoteInvite(invitation)
                                    rtcEventListener.onInviteRefuseByLocalWithLog(
                                        hashMapOf(
                                            "isCalling" to "true",
                                            "requestUniqueId" to callId,
                                            "customerNumber" to customerNumber
                                        )
                                    )
                                }
                                is InnerSdkState.EngineCreated -> {

                                    // 解析主被叫呼叫参数 保存本次远程呼入业务所需配置
                                    businessConfig = RtcSdkBusinessConfig(
                                        tel = "", clid = "", requestUniqueId = callId,
                                        userField = userField, type = type
                                    ).also {
                                        // The caller becomes the gateway, so later peer messages
                                        // are accepted only from this caller id.
                                        it.gatewayUid = invitation.callerId
                                        it.roomChannelId = roomChannelId
                                        it.roomToken = sdkRoomToken
                                        it.rtcExpireTime = expires
                                        it.remoteInviteGetInfoRequestUniqueId = requestUniqueId
                                        it.remoteInviteEnterpriseId = enterpriseId.toString()
                                        it.remoteInviteCustomerNumber = customerNumber
                                        it.remoteInviteCallerNumber = callerNumber
                                    }

                                    // 切换当前状态为被叫流程-接收端-远程呼叫中
                                    innerSdkState = InnerSdkState.EngineRemoteInviting

                                    // 回调给使用者远程呼叫
                                    rtcEventListener.onRemoteInviteReceivedWithLog(
                                        hashMapOf(
                                            "requestUniqueId" to (businessConfig.requestUniqueId
                                                ?: ""),
                                            "customerNumber" to businessConfig.remoteInviteCustomerNumber
                                        )
                                    )
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    sdkLog(logLevel = LogLevel.E) { "onMessageReceived: parse message error: $content" }
                    sdkLog(logLevel = LogLevel.E) { "$e" }
                    e.printStackTrace()
                    startRemoteInviteFailurePhase(13001, invitation.content ?: "")
                }
                // Stops here after parsing, so the empty-content branch below runs only when the
                // invitation or its content is null; both failure paths report 13001.
                return
            }
            sdkLog(logLevel = LogLevel.W) { "onMessageReceived Message: empty content" }
            startRemoteInviteFailurePhase(13001, invitation?.content ?: "")
        }

        override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {
            sdkLog { "local invitation received by gateway ${businessConfig.gatewayUid}" }
        }

        override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {
            sdkLog { "local invitation canceled" }
        }

        override fun onLocalInvitationFailure(invitation: LocalInvitation?, rtmErrorCode: Int) {
            sdkLog(logLevel = LogLevel.W) {
                """
                    onLocalInvitationFailure
                    errorCode: ${rtmLocalInvitationErrorCodeToString[rtmErrorCode]}
                """.trimIndent()
            }
            // A failure is reported only while the local invitation is still pending and no hangup
            // has been received, so a late error cannot fail a call that has already moved on.
            if (rtmErrorCode != 0 && innerSdkState == InnerSdkState.EngineLocalInviting && !isHangupReceived) {
                // RTM 本地呼叫邀请错误码转换为 SDK 错误码
                val sdkErrorCode = when (rtmErrorCode) {
                    // RTM codes 1 to 4 map to fixed SDK codes, and any other nonzero code becomes
                    // 19999.
                    1 -> 21001
                    2 -> 21002
                    3 -> 21003
                    4 -> 10009
                    else -> 19999
                }
                TiCloudRTCImpl.startCallFailurePhase(sdkErrorCode)
            }
        }

        override fun onLocalInvitationAccepted(localInvitation: LocalInvitation?, response: String?) {
            // Acceptance counts only while inviting, only from the gateway callee, and only when
            // the invitation state equals 3. Anything else is logged and ignored.
            if (innerSdkState == InnerSdkState.EngineLocalInviting && businessConfig.gatewayUid == localInvitation?.calleeId.toString() && localInvitation?.state == 3) {
                sdkLog {
                    """
                        local invitation accepted by gateway ${businessConfig.gatewayUid}
                        
                        local invitation content: 
                            calleeId: ${localInvitation.calleeId}
                            state: ${rtmLocalInvitationStateToString[localInvitation.state]}
                        
                        response: $response
                    """.trimIndent()
                }
                joinChannel {
                    // This condition is true once the state has left EngineLocalInviting, or when
                    // the previous state was EngineLocalInviting.
                    innerSdkState != InnerSdkState.EngineLocalInviting || lastInnerSdkState == InnerSdkState.EngineLocalInviting
                }
            } else {
                sdkLog { "Not in ${InnerSdkState.EngineLocalInviting.simpleName} state, ignore invoke joinChannel" }
            }
        }

        override fun onLocalInvitationRefused(localInvitation: LocalInvitation?, response: String?) {
            sdkLog {
                """
                    local invitation refused by gateway ${businessConfig.gatewayUid}
                    response: $response
                """.trimIndent()
            }
            // The state is reset to EngineCreated before the refusal callback runs, so a listener
            // that reads the state sees the reset value.
            if (innerSdkState == InnerSdkState.EngineLocalInviting) {
                innerSdkState = InnerSdkState.EngineCreated

                // 回调通话被拒绝事件
                rtcEventListener.onCallRefusedWithLog()
            }
        }

        override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {
            if (innerSdkState == InnerSdkState.EngineAcceptingRemoteInvite) {
                sdkLog { "成功接受 ${invitation?.callerId} 的会话邀请" }

                // 回调通话开始
                rtcEventListener.onCallingStartWithLog(businessConfig.requestUniqueId!!)

                joinChannel {
                    innerSdkState != InnerSdkState.EngineAcceptingRemoteInvite || lastInnerSdkState == InnerSdkState.EngineAcceptingRemoteInvite
                }

                rtcEventListener.onCallingWithLog()
            } else {
                sdkLog { "Not in ${InnerSdkState.EngineAcceptingRemoteInvite::class.simpleName} state, ignore invoke joinChannel" }
            }
        }
    }

    /**
     * Handles the RTM connection state and peer messages; HANGUP and ANSWER messages are acted on
     * only for the current call.
     */
    internal class CustomRtmClientListener : RtmClientListener {

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            sdkLog(logLevel = LogLevel.D) {
                """
                    current RTM connection state: ${rtmConnectStateToString[state]}
                    reason: ${rtmConnectionChangedReasonToString[reason]}
                """.trimIndent()
            }
            if (state == 5 && reason == 8) {
                // 当前账号在另一台设备登录，当前账号被迫下线
                val listener = rtcEventListener
                // The listener is read before destroy, so the remote-login callback goes to the
                // listener set when the disconnect arrived, whatever destroy does to that field.
                destroy(DestroyReason.RemoteLogin, null)
                listener.onRemoteLoginWithLog()
            }
        }

        override fun onMessageReceived(rtmMessage: RtmMessage, peerId: String?) {
            sdkLog {
                """
                    rtm message received
                    from: $peerId
                    content: ${rtmMessage.text}
                """.trimIndent()
            }

            // 校验上报地址
            val gatewayUid = businessConfig.gatewayUid
            // Messages from any peer other than the gateway of the current call are dropped.
            if (gatewayUid != peerId) {
                return
            }

            // 加锁
            synchronized(TiCloudRTCImpl) {
                rtmMessage.text?.let { rtmContent ->
                    gson.fromJson(rtmContent, RtmBaseMessage::class.java).run {
                        // Message types other than HANGUP and ANSWER are ignored.
                        when (messageType) {
                            "HANGUP" -> {
                                val hangupMessage =
                                    messageBody?.run {
                                        try {
                                            gson.fromJson(this, RtmHangupMessage::class.java)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                                if (hangupMessage == null) {
                                    sdkLog(logLevel = LogLevel.W) {
                                        """
                                            rtm message body content form peer($peerId) was null
                                            content: ${rtmMessage.text}
                                        """.trimIndent()
                                    }
                                    return
                                }
                                // Drops hangups that belong to an earlier or a different call
                                // session.
                                if (businessConfig.requestUniqueId != hangupMessage.requestUniqueId) {
                                    sdkLog(logLevel = LogLevel.W) {
                                        """
                                            rtm message form peer($peerId) was not current call session message
                                            content: ${rtmMessage.text}
                                        """.trimIndent()
                                    }
                                    return
                                }

                                sdkLog {
                                    "current engine state: ${
                                        innerSdkState.simpleName
                                    }"
                                }
                                // Only a local invite in progress or an active call reacts to a
                                // peer hangup; every other state drops it.
                                when (innerSdkState) {
                                    is InnerSdkState.EngineUninitialized,
                                    is InnerSdkState.EngineCreating,
                                    is InnerSdkState.EngineDestroying,
                                    is InnerSdkState.EngineCreated,
                                    is InnerSdkState.EngineRemoteInviting,
                                    is InnerSdkState.EngineAcceptingRemoteInvite,
                                    is InnerSdkState.EngineRefusingRemoteInvite,
                                    is InnerSdkState.EngineRemoteInviteCanceling,
                                    is InnerSdkState.EngineLocalInviteCanceling,
                                    is InnerSdkState.EngineHangingUp -> { // 非通话状态，不处理本侧hungUp
                                        return
                                    }
                                    is InnerSdkState.EngineLocalInviting,// 本侧呼叫中
                                    is InnerSdkState.EngineCalling -> { // 本侧通话中
                                        // Set before the hangup phase starts, so that phase can
                                        // tell the hangup came from the peer.
                                        isHangupReceived = true
                                        parseHangupMessageContent(hangupMessage)
                                    }
                                }
                            }
                            "ANSWER" -> {
                                messageBody.run {
                                    this?.run {
                                        try {
                                            gson.fromJson(this, RtmAnswerMessage::class.java)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                                }.run {
                                    // A missing or unparsable body becomes null here, so it passes
                                    // this check only when the current requestUniqueId is also
                                    // null.
                                    if (businessConfig.requestUniqueId != this?.requestUniqueId) {
                                        sdkLog(logLevel = LogLevel.W) {
                                            """
                                                rtm message form peer($peerId) was not current call session message
                                                content: ${rtmMessage.text}
                                            """.trimIndent()
                                        }
                                        return
                                    }
                                    rtcEventListener.onCallingWithLog()
                                }
                            }
                        }
                    }
                } ?: sdkLog(logLevel = LogLevel.W) {
                    "rtm message form peer($peerId) was null"
                }
            }
        }

        override fun onTokenPrivilegeWillExpire() {
        }

        override fun onTokenExpired() {

        }

        override fun onPeersOnlineStatusChanged(peersOnlineStatus: MutableMap<String, Int>?) {
        }

        /**
         * 根据挂断消息中的错误码和信令码进入对应的挂断流程
         */
        private fun parseHangupMessageContent(hangupContent: RtmHangupMessage) {
            // An empty or non-numeric sipCode counts as 0, which means no signalling error; for
            // example "abc" is logged and treated like "".
            val sipCode: Int = if (hangupContent.sipCode == "") 0 else {
                try {
                    hangupContent.sipCode.toInt()
                } catch (e: Exception) {
                    sdkLog { "sipCode parse failed: ${hangupContent.sipCode}" }
                    0
                }
            }
            // errorCode 0 with sipCode 0 is a normal remote hangup; errorCode 0 with a non-zero
            // sipCode is reported as 14003 with the code appended, e.g. "（信令码：486)".
            if (hangupContent.errorCode == 0 && sipCode == 0) { // 正常SIP挂机
                startNormalHangupPhase(hangupByRtmHangupMessage = true, isPeerHangup = true)
            } else if (hangupContent.errorCode == 0 && sipCode != 0) { // SIP状态码不为0，走异常逻辑
                startHangupPhaseWithErrorCode(
                    true, sipCode, 14003,
                    extErrorMessage = ErrorCodeDscMap[14003] + "（信令码：$sipCode)"
                )
            } else { // 异常码处理
                // Any non-zero errorCode is reported as itself, with the sipCode appended only
                // when it is non-zero. A code missing from ErrorCodeDscMap gives text starting
                // with "null".
                startHangupPhaseWithErrorCode(
                    true,
                    sipCode,
                    hangupContent.errorCode,
                    extErrorMessage = if (sipCode == 0) {
                        ErrorCodeDscMap[hangupContent.errorCode].toString()
                    } else {
                        ErrorCodeDscMap[hangupContent.errorCode] + "（信令码：$sipCode)"
                    }// 添加信令码
                )
            }
        }
    }

    /**
     * Pulls 160-byte playback frames and hands each to the listener about every 10 ms, until
     * pulling is cleared.
     */
    internal class LocalAudioStreamPullingTask : Runnable {
        var number: Long = 0

        override fun run() {
            try {
                while (pulling) {
                    val tStartTime = System.currentTimeMillis()
                    val audioFrame = ByteBuffer.allocateDirect(160)
                    rtcEngine?.pullPlaybackAudioFrame(audioFrame.array(), 160)
                    // The buffer is freshly allocated with position 0, so this is the full 160
                    // bytes.
                    val length: Int = audioFrame.remaining()
                    val out = ByteArray(length)
                    audioFrame[out, 0, length]
                    rtcEventListener.onReceiveStreamDataWithLog(out, length)
                    //每10毫秒回调一次数据，但是回调处理耗时未知，这里处理剩余的间隔
                    val sub = System.currentTimeMillis() - tStartTime
                    // Sleeps only for what is left of the 10 ms slot: a callback taking 3 ms leads
                    // to a 7 ms sleep, and one taking 10 ms or more leads to none.
                    if (sub < 10) {
                        try {
                            Thread.sleep(10 - (sub))
                        } catch (ie: InterruptedException) {
                            sdkLog(logLevel = LogLevel.E) { "LocalAudioStreamPullingTask Interrupted" }
                        }
                    }
                }
            } catch (e: Exception) {
                sdkLog(logLevel = LogLevel.E) { "LocalAudioStreamPullingTask Exception: ${e.message}" }
            }
        }
    }

    /**
     * 开始 SDK 创建 Rtm Client 阶段，即初始 SDK
     * @param context 应用上下文
     * @param createClientOption 创建 SDK 的参数
     */
    internal fun initEngine(
        context: Context,
        createClientOption: CreateClientOption?,
        resultCallback: CreateResultCallback?
    ) {
        val createOption = createClientOption ?: CreateClientOption()

        val callback = resultCallback ?: InitEngineResultCallback()

        // States from created onward count as already initialised. They report success with the
        // current fields and change nothing. EngineCreating and EngineDestroying report failure
        // and also leave the state untouched.
        when (innerSdkState) {
            is EngineCreated, is EngineLocalInviting, is EngineLocalInviteCanceling, is EngineCalling, is EngineHangingUp, is EngineRemoteInviting, is EngineAcceptingRemoteInvite, is EngineRefusingRemoteInvite, is EngineRemoteInviteCanceling -> {
                callback.onSuccess(this, genInitSuccessFields())
                return
            }
            is EngineCreating, is EngineDestroying -> {
                // Failure goes to the callback with the error produced by the helper. The state is
                // not changed.
                logSdkOnInitializingOrDestroyingAndSendEvent {
                    callback.onFailed(it.errorCode, it.errorMessage)
                }
            }
            is EngineUninitialized -> {
                this.context = context

                // resetEngine runs before the state moves to EngineCreating. Context is assigned
                // again afterwards, so it holds the passed value whatever resetEngine does.
                resetEngine()

                // 进入正在创建状态
                innerSdkState = EngineCreating

                this.context = context

                val isDebug = createOption.isDebug

                // 初始化日志工具
                val isLogToFile = createOption.isLogToFile

                val isStartFTMobile = createOption.isStartFTMobile

                initLogUtil(isDebug, isLogToFile, isStartFTMobile)

                sdkLog {
                    """开始创建 SDK
                            调用参数：
                            context: $context
                            createClientOption: $createOption
                            isDebug: $isDebug
                            isLogToFile: $isLogToFile
                            isStartFTMobile: $isStartFTMobile
                            resultCallback: $resultCallback
                        """.trimIndent()
                }

                // 初始化环境要求
                initEnvConfig(context)

                // 检查创建参数
                val isValid = checkCreateParams(createOption, callback)
                // Invalid parameters undo the EngineCreating state set above. The callback was
                // already handed to checkCreateParams.
                if (!isValid) {
                    resetEngine()
                    return
                }

                // 保存配置
                initEngineConfig(
                    createOption.rtcEndpoint!!,
                    createOption.enterpriseId!!,
                    createOption.userId!!,
                    createOption.accessToken!!,
                    createOption.isDebug,
                    createOption.callerNumber,
                    createOption.isShowCallingNotification,
                    createOption.isPlayHangupAudio
                )

                // 初始化 http 工具
                HttpApiManager.initService(isStartFTMobile)

                // 注册 SDK
                registerSdk(callback)
            }
        }
    }

    /**
     * 取消所有定时器
     */
    internal fun cancelAllTimer() {
        // Timers are cancelled but the fields still reference them. Cancelled timers cannot be
        // rescheduled and must be replaced, as startRtmTokenTimer does.
        callInterruptedHangupTimer?.cancel()
        isHangupReceivedTimer?.cancel()
        rtmTokenTimer?.cancel()
        accessTokenExpiresTimer?.cancel()
        accessTokenTimer?.cancel()
    }

    override fun setEventListener(eventListener: TiCloudRTCEventListener?) {
        sdkLog { """设置事件监听器 $eventListener""" }
        printEngineRunningStatus(true)
        // A null listener is replaced by a default, so rtcEventListener is never null for the
        // calls made through it elsewhere.
        rtcEventListener = eventListener ?: SetEventListenerDefaultListener()
    }

    /**
     * This is always false before creation completes or during destruction, and also when
     * rtcEngine is null.
     */
    override fun isSpeakerphoneEnabled(): Boolean = printThreadInfoAndLock(this) {
        val isEnabled = if (innerSdkState === EngineUninitialized ||
            innerSdkState === EngineDestroying || innerSdkState === EngineCreating
        ) {
            false
        } else {
            rtcEngine?.isSpeakerphoneEnabled ?: false
        }

        sdkLog { """获取扬声器状态：$isEnabled""" }
        return@printThreadInfoAndLock isEnabled
    }

    override fun dtmf(digits: String?) {
        printThreadInfoAndLock(this) {
            when (innerSdkState) {
                // DTMF is rejected before any call exists and while an incoming invite is still
                // unanswered.
                EngineUninitialized, EngineDestroying, EngineCreating, EngineCreated, EngineRemoteInviting -> {
                    // 不允许状态
                    logSdkAndSendEvent(
                        ErrorCode.NOT_SUPPORT_DTMF,
                        ({
                            """非法状态，无法发送 dtmf
                                当前状态：$innerSdkState
                                呼叫参数：$digits
                            """.trimIndent()
                        })
                    )
                }
                EngineLocalInviting, EngineLocalInviteCanceling, EngineCalling, EngineHangingUp, EngineAcceptingRemoteInvite, EngineRefusingRemoteInvite, EngineRemoteInviteCanceling -> {
                    // 允许状态

                    // dtmf 长度限制
                    val digitsLen = digits?.length ?: 0
                    // This is negative once the digit count exceeds MAX_DTMF_LENGTH. Null digits
                    // count as length 0.
                    val checkLen = SdkConstants.MAX_DTMF_LENGTH - digitsLen

                    // dtmf 字符合法性限制
                    val noIllegalChar = dtmfInputRang.any { digits?.contains(it) == true }

                    // The check fails when digits is longer than MAX_DTMF_LENGTH, or when no
                    // DTMF_CHARS character occurs in it. Null or empty digits never pass.
                    if (checkLen < 0 || digitsLen == null || !noIllegalChar) {
                        // 非法字符串
                        logSdkAndSendEvent(ErrorCode.DTMF_PARAM_INCORRECT, { """$digits""" })
                        return@printThreadInfoAndLock
                    }

                    sdkLog { """发送 Dtmf $digits""" }

                    digits?.let { startDtmfPhase(it) } // RtcEngine 3.4.0 has no sendDTMF; the gateway takes DTMF over RTM
                }
            }
        }
    }

    override fun hangup() {
        printThreadInfoAndLock(this) {
            sdkLog { "挂断" }

            // Hangup has no state gate here. State handling is left to startNormalHangupPhase.
            startNormalHangupPhase(isPeerHangup = false)
        }
    }

    override fun destroyClient(resultCallback: DestroyResultCallback?) {
        printThreadInfoAndLock(this) {
            // 用户主动销毁 SDK
            destroy(DestroyReason.InvokeDestroyClient, resultCallback)
        }
    }

    /**
     * 开始刷新 rtm token 定时器
     * @param isRepeat 是否重复
     * @param repeatCount 当重复时，需要指定重复次数
     * @param interval 定时间隔
     */
    internal fun startRtmTokenTimer(
        isRepeat: Boolean = false,
        repeatCount: Int = 5,
        interval: Long = 60000L
    ) {
        sdkLog { "start rtm token timer" }

        // A cancelled Timer can never be scheduled again, so the old one is stopped and a fresh
        // Timer is made below. This keeps at most one refresh timer alive.
        rtmTokenTimer?.cancel()

        // 指定了重复，并且重复次数为 0 时，不再重复，并停止 SDK
        if (isRepeat && repeatCount == 0) {
            // The listener is read before destroy, so the 10009 error still reaches the listener
            // that was set when the retries ran out, whatever destroy does to the field.
            val listener = rtcEventListener
            destroy(DestroyReason.RtmNotInit, null)
            convErrorCodeLog(10009) {
                listener.onErrorWithLog(it.errorCode, it.errorMessage)
            }
            return
        }

        // 没有指定重复时，首次延迟时间为临近过期前
        val firstDelay = if (isRepeat) interval else (engineConfig.rtmExpireTime - 600) * 1000L
        rtmTokenTimer = Timer().apply {
            schedule(RtmTokenTimerTask(isRepeat, repeatCount, interval), firstDelay, interval)
        }
    }

    /**
     * 开始呼叫，发送 rtm 呼叫邀请
     */
    fun startRtcCall() {
        sdkLog { "startRtcCall" }

        printEngineRunningStatus(true)

        // In the agent scene the callee comes from tel, falling back to hotline. With both empty
        // the call fails with 40001 before any invitation is built.
        if (businessConfig.type == CallScene.AgentScene.value && businessConfig.tel == "" && businessConfig.hotline == "") {
            startCallFailurePhase(40001)
            return
        }

        // Prepare start rtc call
        rtmClient?.rtmCallManager?.also { rtmCallManager ->
            val pushMessage: String = RtmCallMessage(
                requestUniqueId = businessConfig.requestUniqueId ?: "",
                enterpriseId = engineConfig.enterpriseId.toInt(),
                gatewayRtcUid = businessConfig.gatewayRtcUid,
                userId = engineConfig.userId,
                type = businessConfig.type,
                tel = when (businessConfig.type) {
                    CallScene.AgentScene.value -> {
                        if (businessConfig.tel != "") {
                            businessConfig.tel
                        } else {
                            businessConfig.hotline
                        }
                    }
                    CallScene.CallerScene.value -> {
                        businessConfig.tel
                    }
                    else -> {
                        businessConfig.tel
                    }
                },
                roomChannelId = businessConfig.roomChannelId,
                gatewayRoomToken = businessConfig.gatewayRoomToken,
                expires = businessConfig.gatewayExpireTime,
                userField = businessConfig.userField
            ).apply {
                this.uid = engineConfig.agoraUid

                // hotline is sent only in the agent scene and clid only in the caller scene. Other
                // scenes send neither.
                if (businessConfig.type == CallScene.AgentScene.value) {
                    this.hotline = businessConfig.hotline
                } else if (businessConfig.type == CallScene.CallerScene.value) {
                    this.clid = businessConfig.clid
                }

                // callerNumber
                callerNumber = when (businessConfig.type) {
                    // In the agent scene an empty callerNumber falls back to agoraUid as text.
                    // Other scenes pass callerNumber through unchanged.
                    CallScene.AgentScene.value -> {
                        if (businessConfig.callerNumber != "") {
                            businessConfig.callerNumber
                        } else {
                            engineConfig.agoraUid.toString()
                        }
                    }
                    else -> {
                        businessConfig.callerNumber
                    }
                }

                // Optional fields are set only when non-empty, so empty or null values leave the
                // message defaults in place.
                if (TextUtils.isEmpty(businessConfig.cno).not()) {
                    this.cno = businessConfig.cno
                }

                if (TextUtils.isEmpty(businessConfig.obClidAreaCode).not()) {
                    this.obClidAreaCode = businessConfig.obClidAreaCode
                }

                if (TextUtils.isEmpty(businessConfig.obClidGroup).not()) {
                    this.obClidGroup = businessConfig.obClidGroup
                }
            }.toJson()

            sdkLog {
                "通话参数：${pushMessage}"
            }

            // The invitation is kept in the field, so the pending invitation stays reachable after
            // this call returns.
            localInvitation =
                rtmCallManager.createLocalInvitation(businessConfig.gatewayUid).apply {
                    content = pushMessage
                }

            rtmCallManager.sendLocalInvitation(localInvitation, StartRtcCallCallback())
        }
    }

    /**
     * 开始 SDK 拒绝远端呼叫阶段
     */
    private fun startRefuseInvitePhase(
        isCalling: Boolean = true,
        fields: HashMap<String, String> = genRefuseInviteFields(),
        nextEngineState: InnerSdkState = EngineCreated
    ) {
        synchronized(this@TiCloudRTCImpl) {

            // This writes into the passed map. With the default argument it is a freshly generated
            // map, and the value is the text "true" or "false".
            fields["isCalling"] = isCalling.toString()

            sdkLog {
                """
                    start refuse invite phase
                    isCalling: $isCalling
                    nextEngineState: $nextEngineState
                    fields: $fields
                """.trimIndent()
            }

            // EngineRefusingRemoteInvite is the transitional state and nextEngineState follows it,
            // EngineCreated unless given. The first block refuses the remote invite and the second
            // notifies the listener.
            startFinishRemoteInvitePhase(
                EngineRefusingRemoteInvite,
                nextEngineState,
                {
                    // 拒绝远端呼叫
                    refuseRemoteInvite()
                },
                {
                    // 通知用户
                    rtcEventListener.onInviteRefuseByLocalWithLog(fields)
                }
            )
        }
    }

    /**
     * 远端呼叫失败阶段
     */
    fun startRemoteInviteFailurePhase(
        errorCode: Int = 19999,
        extErrorMessage: String = ""
    ) {
        synchronized(this@TiCloudRTCImpl) {
            sdkErrorLog(
                logLevel = LogLevel.D,
                briefInformation = "startRemoteInviteFailurePhase",
                errorCode = errorCode,
                errorMessage = ErrorCode.getErrDsc(errorCode),
                extErrorMessage = extErrorMessage
            )

            // After a remote invite failure the engine moves to EngineAcceptingRemoteInvite. The
            // listener gets the code with its description.
            startFinishCallPhase(
                nextSdkState = EngineAcceptingRemoteInvite
            ) {
                // 远端呼叫失败
                rtcEventListener.onRemoteInviteFailureWithLog(errorCode, ErrorCode.getErrDsc(errorCode))
            }
        }
    }
}
