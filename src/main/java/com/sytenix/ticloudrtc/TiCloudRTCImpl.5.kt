package com.sytenix.ticloudrtc

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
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
import com.sytenix.ticloudrtc.bean.CallOption
import com.sytenix.ticloudrtc.bean.CreateClientOption
import com.sytenix.ticloudrtc.bean.RtmCallMessage
import com.sytenix.ticloudrtc.constants.CallScene
import com.sytenix.ticloudrtc.constants.ErrorCode
import com.sytenix.ticloudrtc.http.HttpApiManager
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.checkCreateParams
import com.sytenix.ticloudrtc.utils.checkRenewAccessTokenParams
import com.sytenix.ticloudrtc.utils.convErrorCodeLog
import com.sytenix.ticloudrtc.utils.printThreadInfoAndLock
import com.sytenix.ticloudrtc.utils.sdkErrorLog
import com.sytenix.ticloudrtc.utils.sdkLog
import com.sytenix.ticloudrtc.utils.toJson
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RtmClient
import java.util.HashMap
import java.util.Timer

/**
 * The singleton object keeps a Context in a field, which Android lint reports as a static field
 * leak.
 */
@SuppressLint("StaticFieldLeak")
internal object TiCloudRTCImpl : TiCloudRTC() {
    /**
     * SDK 上下文
     */
    var context: Context? = null

    /**
     * rtm 客户端对象
     */
    var rtmClient: RtmClient? = null

    /**
     * 用户 rtm 通话邀请会话对象
     */
    private var localInvitation: LocalInvitation? = null

    /**
     * 通话中，多久未收到挂断消息，通话中断，自动挂断定时器
     */
    var callInterruptedHangupTimer: Timer? = null

    /**
     * 是否收到了远端（网关）挂断消息
     */
    var isHangupReceivedTimer: Timer? = null

    /**
     * 刷新 rtm token 定时器
     */
    var rtmTokenTimer: Timer? = null

    /**
     * 获取accessToken定时器
     */
    var accessTokenTimer: Timer? = null

    /**
     * accessToken过期定时器
     */
    var accessTokenExpiresTimer: Timer? = null

    /**
     * SDK 销毁原因
     */
    interface DestroyReason {
        /**
         * Each reason is a singleton object, so reasons compare by identity.
         */
        object AccessTokenExpired : DestroyReason

        object InvokeDestroyClient : DestroyReason

        object RemoteLogin : DestroyReason

        object RtmNotInit : DestroyReason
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

        val callback = resultCallback ?: InitEngineCreateResultCallback()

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
                logSdkOnInitializingOrDestroyingAndSendEvent(this) {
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
                val isValid = checkCreateParams(this, createOption, callback)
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
        rtcEventListener = eventListener ?: SetEventListenerDefault()
    }

    override fun call(callOption: CallOption?) {
        printThreadInfoAndLock(this) {
            when (innerSdkState) {
                EngineUninitialized, EngineCreating, EngineDestroying, EngineCalling, EngineHangingUp, EngineRemoteInviting, EngineAcceptingRemoteInvite, EngineRefusingRemoteInvite, EngineRemoteInviteCanceling -> {
                    // 不允许的状态
                    logSdkAndSendEvent(
                        ErrorCode.SDK_CALL_STATE_INVALID,
                        ({
                            """非法状态，无法呼叫
                                当前状态：$innerSdkState
                                呼叫参数：$callOption
                            """.trimIndent()
                        })
                    )
                }
                // A new call may start only after creation, or while a local invite is in progress
                // or being cancelled.
                EngineCreated, EngineLocalInviting, EngineLocalInviteCanceling -> {
                    // 允许的状态

                    sdkLog { """开始呼叫，呼叫参数 $callOption""" }

                    val isValid =
                            RtmParamsUtils.checkCallParams(
                                    callOption,
                                    rtcEventListener,
                                    sdkInfoConfig
                            )

                    if (isValid) {
                        // 进入正在通话阶段
                        startNormalCallPhase(null, callOption)
                    }
                }
            }
        }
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

        sdkLog(showLine = false) { """获取扬声器状态：$isEnabled""" }
        return@printThreadInfoAndLock isEnabled
    }

    override fun setEnableSpeakerphone(isEnable: Boolean) {
        printThreadInfoAndLock(this) {
            when (innerSdkState) {
                // Speaker changes are accepted in every state after creation. With a null
                // rtcEngine nothing happens.
                EngineUninitialized, EngineDestroying, EngineCreating -> {
                    // 不允许的状态
                    logSdkAndSendEvent(
                        ErrorCode.SDK_CALL_STATE_INVALID,
                        ({
                            """非法状态，无法设置扬声器
                                当前状态：$innerSdkState
                            """.trimIndent()
                        })
                    )
                }
                EngineCreated, EngineLocalInviting, EngineLocalInviteCanceling, EngineCalling, EngineHangingUp, EngineRemoteInviting, EngineAcceptingRemoteInvite, EngineRefusingRemoteInvite, EngineRemoteInviteCanceling -> {
                    // 允许的状态
                    sdkLog { """设置扬声器为 $isEnable""" }
                    rtcEngine?.setEnableSpeakerphone(isEnable)
                }
            }
        }
    }

    override fun setEnableLocalAudio(isEnable: Boolean) {
        printThreadInfoAndLock(this) {
            when (innerSdkState) {
                // Microphone changes follow the same state rule as the speaker. A null rtcEngine
                // makes this a no-op.
                EngineUninitialized, EngineDestroying, EngineCreating -> {
                    // 不允许的状态
                    logSdkAndSendEvent(
                        ErrorCode.SDK_CALL_STATE_INVALID,
                        ({
                            """非法状态，无法设置麦克风
                                当前状态：$innerSdkState
                            """.trimIndent()
                        })
                    )
                }
                EngineCreated, EngineLocalInviting, EngineLocalInviteCanceling, EngineCalling, EngineHangingUp, EngineRemoteInviting, EngineAcceptingRemoteInvite, EngineRefusingRemoteInvite, EngineRemoteInviteCanceling -> {
                    // 允许的状态
                    sdkLog { """设置麦克风为 $isEnable""" }
                    rtcEngine?.enableLocalAudio(isEnable)
                }
            }
        }
    }

    override fun dtmf(digits: String?) {
        printThreadInfoAndLock(this) {
            when (innerSdkState) {
                // DTMF is rejected before any call exists and while an incoming invite is still
                // unanswered.
                EngineUninitialized, EngineDestroying, EngineCreating, EngineCreated, EngineRemoteInviting -> {
                    // 不允许状态
                    logSdkAndSendEvent(
                        ErrorCode.SDK_CALL_STATE_INVALID,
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
                    val noIllegalChar = DTMF_CHARS.any { digits?.contains(it) == true }

                    // The check fails when digits is longer than MAX_DTMF_LENGTH, or when no
                    // DTMF_CHARS character occurs in it. Null or empty digits never pass.
                    if (checkLen < 0 || digitsLen == null || !noIllegalChar) {
                        // 非法字符串
                        logSdkAndSendEvent(ErrorCode.DTMF_INVALID, { """$digits""" })
                        return@printThreadInfoAndLock
                    }

                    sdkLog { """发送 Dtmf $digits""" }

                    rtcEngine?.sendDTMF(digits)
                }
            }
        }
    }

    override fun refuseCall() {
        printThreadInfoAndLock(this) {
            when (innerSdkState) {
                EngineUninitialized, EngineCreating, EngineDestroying, EngineCreated, EngineAcceptingRemoteInvite, EngineRefusingRemoteInvite -> {
                    // 不允许状态
                    logSdkAndSendEvent(
                        ErrorCode.SDK_CALL_STATE_INVALID,
                        ({
                            """非法状态，无法放弃来电
                            当前状态：$innerSdkState
                    """.trimIndent()
                        })
                    )
                }
                // Refusing is allowed during outgoing invites and calls as well as incoming ones.
                // It is rejected only before creation, during creation and destruction, and while
                // an accept or refuse is already running.
                EngineLocalInviting, EngineLocalInviteCanceling, EngineCalling, EngineHangingUp, EngineRemoteInviting, EngineRemoteInviteCanceling -> {
                    // 允许状态

                    sdkLog { "放弃来电" }

                    startRefuseInvitePhase()
                }
            }
        }
    }

    override fun acceptCall() {
        printThreadInfoAndLock(this) {
            when (innerSdkState) {
                EngineUninitialized, EngineCreating, EngineDestroying, EngineCreated, EngineLocalInviting, EngineLocalInviteCanceling, EngineAcceptingRemoteInvite, EngineRefusingRemoteInvite, EngineRemoteInviteCanceling -> {
                    // 不允许状态
                    logSdkAndSendEvent(
                        ErrorCode.SDK_CALL_STATE_INVALID,
                        ({
                            """非法状态，无法接听来电
                            当前状态：$innerSdkState
                    """.trimIndent()
                        })
                    )
                }
                // Calling and hanging up report IN_CALLING rather than the generic invalid-state
                // code.
                EngineCalling, EngineHangingUp -> {
                    // 已经通话中，不允许
                    logSdkAndSendEvent(
                        ErrorCode.IN_CALLING,
                        ({
                            """已经在通话中，无法接听来电

                    """.trimIndent()
                        })
                    )
                }
                // An incoming call can be accepted only while a remote invite is pending.
                EngineRemoteInviting -> {
                    // 允许状态

                    sdkLog { "接听来电" }

                    startAcceptInvitePhase()
                }
            }
        }
    }

    override fun hangup() {
        printThreadInfoAndLock(this) {
            sdkLog { "挂断" }

            // Hangup has no state gate here. State handling is left to startNormalHangupPhase.
            startNormalHangupPhase()
        }
    }

    override fun destroyClient(resultCallback: DestroyResultCallback?) {
        printThreadInfoAndLock(this) {
            // 用户主动销毁 SDK
            destroy(DestroyReason.InvokeDestroyClient, resultCallback)
        }
    }

    override fun renewAccessToken(accessToken: String?) {
        printThreadInfoAndLock(this) {
            sdkLog { """更新 accessToken""" }

            val isValidParam = checkRenewAccessTokenParams(
                accessToken,
                rtcEventListener
            )

            if (isValidParam) {
                sdkLog { "更新的 accessToken 合法" }
                // A valid token restarts the access-token timer without repeat. Invalid input only
                // goes to the listener through the check.
                startAccessTokenTimer(false)
            }
        }
    }

    override fun printEngineRunningStatus(needPrintThreadStack: Boolean) {
        val currentThread = Thread.currentThread()
        val stacks = currentThread.stackTrace.joinToString("\n")
        sdkLog(logLevel = LogLevel.D) {
            """
                    当前状态
                    线程 ID: ${currentThread.id}
                    线程名称: ${currentThread.name}
                    ====线程栈开始====
                    ${if (needPrintThreadStack) stacks else ""}
                    ====线程栈结束====
                    SDK 运行状态
                    rtc context: $rtmClient
                    innerSdkState $innerSdkState
                    rtcEngine: $rtcEngine
                    Config:
                        engineConfig: $engineConfig
                        businessConfig: $businessConfig
                    ====打印完成====
                """.trimIndent()
        }
    }

    /**
     * 开始刷新 rtm token 定时器
     * @param isRepeat 是否重复
     * @param repeatCount 当重复时，需要指定重复次数
     * @param interval 定时间隔
     */
    private fun startRtmTokenTimer(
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
            schedule(StartRtmTokenTimerTask(isRepeat, repeatCount, interval), firstDelay, interval)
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
                id = businessConfig.requestUniqueId ?: "",
                agentId = engineConfig.enterpriseId.toInt(),
                gwRtcUid = businessConfig.gatewayRtcUid,
                rtcUid = engineConfig.userId,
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
                channelId = businessConfig.roomChannelId,
                token = businessConfig.gatewayRoomToken,
                expireTime = businessConfig.gatewayExpireTime,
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

            rtmCallManager.sendLocalInvitation(localInvitation, StartRtcCallInvitationCallback())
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
                level = LogLevel.D,
                methodName = "startRemoteInviteFailurePhase",
                errorCode = errorCode,
                errorDesc = ErrorCode.getErrDsc(errorCode),
                extErrorMessage = extErrorMessage
            )

            // After a remote invite failure the engine moves to EngineAcceptingRemoteInvite. The
            // listener gets the code with its description.
            startFinishCallPhase(
                nextInnerSdkState = EngineAcceptingRemoteInvite
            ) {
                // 远端呼叫失败
                rtcEventListener.onRemoteInviteFailureWithLog(errorCode, ErrorCode.getErrDsc(errorCode))
            }
        }
    }
}
