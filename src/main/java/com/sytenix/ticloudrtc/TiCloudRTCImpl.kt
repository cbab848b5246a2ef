package com.sytenix.ticloudrtc

import android.annotation.SuppressLint
import android.content.Context

import com.sytenix.ticloudrtc.bean.CallOption
import com.sytenix.ticloudrtc.bean.HttpGetInfoParams
import com.sytenix.ticloudrtc.bean.RtcSdkBusinessConfig
import com.sytenix.ticloudrtc.constants.CallScene
import com.sytenix.ticloudrtc.constants.rtmInvitationApiCallErrorToString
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

/**
 * Lint is suppressed because this singleton keeps a Context in a field.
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
    private var isRtcFirstConnectNetwork = true

    @Volatile
    private var pulling = false
    private const val PULL_INTERVAL = 10

    internal var rtcEngine: RtcEngine? = null
    internal var rtmClient: RtmClient? = null

    internal var callInterruptedHangupTimer: Timer? = null
    internal var accessTokenTimer: Timer? = null
    internal var accessTokenExpiresTimer: Timer? = null
    internal var rtmTokenTimer: Timer? = null
    internal var isHangupReceived = false
    internal var isHangupReceivedTimer: Timer? = null

    // 因为这是 全局的单例，所以这样涉及 context 是否会被内存泄露。
    internal var context: Context? = null


    /**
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
    fun acceptCall() {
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
                        acceptRemoteInvitationListener()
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

    fun call(callOption: CallOption?) {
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
                    startRefuseInvitePhase(false, nextSdkSate = InnerSdkState.EngineLocalInviting)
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
                onCallingStartWithLog(rtcEventListener, businessConfig.requestUniqueId!!)

                HttpApiManager.getTiCloudHttpService().getInfo(
                    engineConfig.accessToken,
                    HttpGetInfoParams(
                        requestUniqueId = businessConfig.requestUniqueId,
                        enterpriseId = engineConfig.enterpriseId.toInt(),
                        userId = engineConfig.userId,
                        type = businessConfig.type,
                        userField = businessConfig.userField,
                    )
                ).a1(getInfoCallback())
            }

            is InnerSdkState.EngineLocalInviting,
            is InnerSdkState.EngineCalling -> {
                convErrorCodeLog(12002) {
                    onCallFailureWithLog(rtcEventListener, it.errorCode, it.errorMessage)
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
                            cancelLocalInvitationListener(
                                onSuccess = { onSuccess(it) },
                                onFailure = { onFailure(it) },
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
                        resultCallback?.onFailure(it)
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
                    onInviteRefuseByLocalWithLog(
                        listener = listener,
                        reason = field,
                    )
                }

                /**
                 * side effect
                 */
                when (lastInnerSdkState) {
                    InnerSdkState.EngineLocalInviting -> {
                        onCallCancelledWithLog(listener = listener)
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
                            onCallFailureWithLog(
                                listener,
                                code,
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
                    onSuccessWithLog(it)
                }
            }

            is InnerSdkState.EngineUninitialized -> {
                logUnInitErrorAndSendEvent(
                    onFailure = {
                        resultCallback?.onFailure(it)
                    }
                )
            }
        }
    }
    private fun genRefuseInviteFields(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            // When remoteInviteInfo is null, the refuse reason is an empty string.
            put(
                Constants.REFUSE_REASON_FIELD,
                businessConfig.remoteInviteInfo?.afterOneOf("REFUSE") ?: ""
            )
            // When the invitation's REQUESTUNIQUEID equals the current requestUniqueId, the
            // clid-may-make-agent-call field is false. Otherwise it is true.
            if (businessConfig.requestUniqueId == businessConfig.remoteInviteInfo?.afterOneOf(
                    "REQUESTUNIQUEID"
                )
            ) {
                put(
                    Constants.CAN_CLID_MAKE_AGENT_CALL_CALLER_FIELD,
                    false.toString()
                )
            } else {
                put(
                    Constants.CAN_CLID_MAKE_AGENT_CALL_CALLER_FIELD,
                    true.toString()
                )
            }
            put(Constants.IS_CALLING_FIELD, (innerSdkState is InnerSdkState.EngineCalling).toString())
        }
    }
}
