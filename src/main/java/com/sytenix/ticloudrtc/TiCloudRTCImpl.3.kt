package com.sytenix.ticloudrtc

import android.annotation.SuppressLint
import android.content.Context
import com.sytenix.ticloudrtc.bean.HttpRegisterParams
import com.sytenix.ticloudrtc.bean.HttpRenewAccessTokenParams
import com.sytenix.ticloudrtc.bean.RtmBaseMessage
import com.sytenix.ticloudrtc.bean.RtmHangupMessage
import com.sytenix.ticloudrtc.constants.rtmPeerMessageErrorToString
import com.sytenix.ticloudrtc.http.HttpApiManager
import com.sytenix.ticloudrtc.utils.LogLevel
import com.sytenix.ticloudrtc.utils.convErrorCodeLog
import com.sytenix.ticloudrtc.utils.sdkLog
import com.sytenix.ticloudrtc.utils.toJson
import io.agora.rtc.RtcEngine
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmClient
import io.agora.rtm.SendMessageOptions
import java.util.Timer

/**
 * The object holds a Context for its whole life; resetEngine sets it back to null.
 */
@SuppressLint("StaticFieldLeak")
internal object TiCloudRTCImpl : TiCloudRTC() {
    var rtmClient: RtmClient? = null
    var rtcEngine: RtcEngine? = null
    var context: Context? = null
    var isHangupReceived = false;
    var accessTokenTimer: Timer? = null
    var accessTokenExpiresTimer: Timer? = null
    var rtmTokenTimer: Timer? = null
    var isHangupReceivedTimer: Timer? = null
    var callInterruptedHangupTimer: Timer? = null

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
                params.sdkVersion = TiCloudRTC.version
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
        val rtmBaseMessage = RtmBaseMessage("HANGUP", toJson(RtmHangupMessage(message)))
        sdkLog { "hangup rtm message: $rtmBaseMessage" }
        val newHangUpMessage = rtmClient?.createMessage(toJson(rtmBaseMessage))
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

    /**
     * Volatile because the polling thread reads this flag, while another thread sets it.
     */
    @Volatile
    private var pulling = false
    private var pullingTask: Thread? = null
    private var remoteInvitation: RemoteInvitation? = null
    private var localInvitation: LocalInvitation? = null;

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
            rtcEventListener = ResetEngineRtcEventListener()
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

    /**
     * Reset to true in resetEngine, so each new engine starts as if it had never connected.
     */
    private var isRtcFirstConnectNetwork = true

}
