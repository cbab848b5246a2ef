/*
 * Declares the app-facing event callbacks as open methods with empty bodies, so an app overrides
 * only the events it needs. Below the class, there is one WithLog extension per callback. Each one
 * writes a log line, invokes the callback and then writes a second line, which gives a trace of
 * entry into and return from app code. The per-user network quality wrapper and the per-buffer
 * stream data wrapper skip both lines. The audio stats callbacks pass the Agora engine's
 * IRtcEngineEventHandler types through as they are.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.utils.sdkLog

import io.agora.rtc.IRtcEngineEventHandler

import java.util.HashMap

/**
 * 事件监听抽象父类
 */
abstract class TiCloudRTCEventListener {
    /**
     * 一般错误
     *
     * @param errorCode 错误码
     * @param errorMessage 错误详情
     */
    open fun onError(errorCode: Int, errorMessage: String) {}

    /**
     * 外呼事件
     *
     * 振铃事件
     */
    open fun onRinging() {}

    /**
     * 外呼事件
     *
     * 接通事件
     */
    open fun onCalling() {}

    /**
     * 外呼事件
     *
     * 主叫人取消通话事件
     */
    open fun onCallCancelled() {}

    /**
     * 外呼事件
     *
     * 拒接事件
     */
    open fun onCallRefused() {}

    /**
     * 本地拒绝邀请事件
     *
     * @param fields 邀请相关字段
     */
    open fun onInviteRefuseByLocal(fields: HashMap<String, String>) {}

    /**
     * 外呼失败事件
     *
     * @param errorCode 错误码
     * @param failureMessage 失败消息
     */
    open fun onCallFailure(errorCode: Int, failureMessage: String) {}

    /**
     * 通话结束事件
     *
     * @param isPeerHangup 被挂断的一方 true < 远端 / false < 本地
     */
    open fun onCallingEnd(isPeerHangup: Boolean) {}

    /**
     * 外呼开始事件
     *
     * @param requestUniqueId 该条通话的唯一标识
     */
    open fun onCallingStart(requestUniqueId: String) {}

    /**
     * 通话结束事件
     *
     * @param errorCode 错误码
     * @param errorMessage 结束信息
     * @param sipCode SIP 状态码
     */
    open fun onCallingEnd(errorCode: Int, errorMessage: String, sipCode: Int) {}

    /**
     * 收到远端邀请事件
     *
     * @param fields 存放了通话需要的相关信息
     */
    open fun onRemoteInviteReceived(fields: HashMap<String, String>) {}

    /**
     * 远端取消邀请事件
     *
     * @param fields 邀请相关字段
     */
    open fun onRemoteInvitationCancel(fields: HashMap<String, String>) {}

    /**
     * 远端邀请失败事件
     *
     * @param errorCode 错误码
     * @param failureMessage 失败消息
     */
    open fun onRemoteInviteFailure(errorCode: Int, failureMessage: String) {}

    /**
     * 远端登录事件
     */
    open fun onRemoteLogin() {}

    /**
     * 远端挂机
     */
    open fun onRemoteHangup() {}

    /**
     * 本地挂机
     */
    open fun onLocalHangup() {}

    /**
     * 登录凭证即将过期, 请在此事件回调中使用 [TiCloudRTC.renewAccessToken] 更新
     */
    open fun onAccessTokenWillExpire(accessToken: String) {}

    /**
     * 登录凭证到期
     */
    open fun onAccessTokenHasExpired() {}

    /**
     * 回调当前设备的网络质量信息 <br></br>
     *
     * @param txQuality 上行网络质量
     */
    open fun onNetworkQuality(txQuality: Int) {}

    /**
     * 回调远端用户的网络质量信息 <br></br>
     *
     *
     * @param rxQuality 下行网络质量
     */
    open fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}

    /**
     * 本地音频统计信息 <br></br>
     *
     *
     * @param stats 本地音频统计信息
     */
    open fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {}

    /**
     * 本地音频流数据回调 <br></br>
     *
     * @param data       音频数据
     * @param bufSize    数据长度
     */
    open fun onReceiveStreamData(data: ByteArray, bufSize: Int) {}

    /**
     * 本地音频流采样信息获取 <br></br>
     *
     *
     * @param sampleRate 采样率
     * @param channels   通道数
     */
    open fun onReceiveStreamSample(sampleRate: Int, channels: Int) {}

    /**
     * 用户透传信息被配置修改后回调
     *
     * @param removedCharList   传入的配置中，被删掉的那些特殊字符
     * @param srcUserField      原始传入的用户透传信息
     * @param finalUserField    被修改以后最终的用户透传信息
     */
    open fun onUserFieldModifiedByConfig(removedCharList: List<String>, srcUserField: String, finalUserField: String) {}

    /**
     * 当本地麦克风状态发生变化时回调此函数
     *
     * @param state     本地麦克风状态
     * @param error     对应的错误码
     */
    open fun onLocalAudioStateChanged(state: Int, error: Int) {}

    /**
     * 当对端音频状态发生变化时回调此函数
     *
     * @param uid       用户 ID
     * @param state     对端音频状态
     * @param reason    改变音频状态的原因
     * @param elapsed   耗时（毫秒）
     */
    open fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {}

    /**
     * 远端音频统计信息
     *
     * @param stats     音频信息
     */
    open fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {}

    /**
     * 本地未发送语音数据
     */
    open fun onLocalNoVoiceStreamSent() {}
}

/**
 * If the listener throws, the exception propagates and the second line is never written, so a lone
 * "before" entry marks a callback that failed or did not return.
 */
fun TiCloudRTCEventListener.onCallingWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onCalling invoke" }
    onCalling()
    sdkLog { "TiCloudRTCEventListener.onCalling invoked" }
}

/**
 * Passes the same map reference it was given; the wrapper does not read it, and its contents never
 * reach the log.
 */
fun TiCloudRTCEventListener.onRemoteInviteReceivedWithLog(fields: HashMap<String, String>) {
    sdkLog { "before TiCloudRTCEventListener.onRemoteInviteReceived invoke" }
    onRemoteInviteReceived(fields)
    sdkLog { "TiCloudRTCEventListener.onRemoteInviteReceived invoked" }
}

/**
 * The fields reach the listener exactly as received, and only the event name is logged.
 */
fun TiCloudRTCEventListener.onRemoteInvitationCancelWithLog(fields: HashMap<String, String>) {
    sdkLog { "before TiCloudRTCEventListener.onRemoteInvitationCancel invoke" }
    onRemoteInvitationCancel(fields)
    sdkLog { "TiCloudRTCEventListener.onRemoteInvitationCancel invoked" }
}

/**
 * Follows the same bracket pattern as the remote-invite wrappers, with the fields passed through
 * untouched.
 */
fun TiCloudRTCEventListener.onInviteRefuseByLocalWithLog(fields: HashMap<String, String>) {
    sdkLog { "before TiCloudRTCEventListener.onInviteRefuseByLocal invoke" }
    onInviteRefuseByLocal(fields)
    sdkLog { "TiCloudRTCEventListener.onInviteRefuseByLocal invoked" }
}

/**
 * The requestUniqueId goes to the listener but is not part of either log line, so these entries
 * cannot be matched to a call by id.
 */
fun TiCloudRTCEventListener.onCallingStartWithLog(requestUniqueId: String) {
    sdkLog { "before TiCloudRTCEventListener.onCallingStart invoke" }
    onCallingStart(requestUniqueId)
    sdkLog { "TiCloudRTCEventListener.onCallingStart invoked" }
}

/**
 * Has no arguments; the two log lines are the only added behaviour.
 */
fun TiCloudRTCEventListener.onRingingWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onRinging invoke" }
    onRinging()
    sdkLog { "TiCloudRTCEventListener.onRinging invoked" }
}

/**
 * The error code and message go only to the listener; the log records just that the callback was
 * entered and left.
 */
fun TiCloudRTCEventListener.onCallFailureWithLog(errorCode: Int, failureMessage: String) {
    sdkLog { "before TiCloudRTCEventListener.onCallFailure invoke" }
    onCallFailure(errorCode, failureMessage)
    sdkLog { "TiCloudRTCEventListener.onCallFailure invoked" }
}

/**
 * Keeps the same split as onCallFailureWithLog: failure details go to the listener and the event
 * name goes to the log.
 */
fun TiCloudRTCEventListener.onRemoteInviteFailureWithLog(errorCode: Int, failureMessage: String) {
    sdkLog { "before TiCloudRTCEventListener.onRemoteInviteFailure invoke" }
    onRemoteInviteFailure(errorCode, failureMessage)
    sdkLog { "TiCloudRTCEventListener.onRemoteInviteFailure invoked" }
}

/**
 * Forwards the three values in their declared order: the removed characters, then the original
 * field, then the final field.
 */
fun TiCloudRTCEventListener.onUserFieldModifiedByConfigWithLog(removedCharList: List<String>, srcUserField: String, finalUserField: String) {
    sdkLog { "before TiCloudRTCEventListener.onUserFieldModifiedByConfig invoke" }
    onUserFieldModifiedByConfig(removedCharList, srcUserField, finalUserField)
    sdkLog { "TiCloudRTCEventListener.onUserFieldModifiedByConfig invoked" }
}

/**
 * The log text names the parameter so these entries can be told apart from the three-argument
 * overload, which calls the same onCallingEnd name; for example, passing true writes "before
 * TiCloudRTCEventListener.onCallingEnd(isPeerHangup) invoke".
 */
fun TiCloudRTCEventListener.onCallingEndWithLog(isPeerHangup: Boolean) {
    sdkLog { "before TiCloudRTCEventListener.onCallingEnd(isPeerHangup) invoke" }
    onCallingEnd(isPeerHangup)
    sdkLog { "TiCloudRTCEventListener.onCallingEnd(isPeerHangup) invoked" }
}

/**
 * Passes sipCode separately from errorCode, and the log text lists all three parameter names.
 */
fun TiCloudRTCEventListener.onCallingEndWithLog(errorCode: Int, errorMessage: String, sipCode: Int) {
    sdkLog { "before TiCloudRTCEventListener.onCallingEnd(errorCode, errorMessage, sipCode) invoke" }
    onCallingEnd(errorCode, errorMessage, sipCode)
    sdkLog { "TiCloudRTCEventListener.onCallingEnd(errorCode, errorMessage, sipCode) invoked" }
}

/**
 * Logs only the event name, not the code or message.
 */
fun TiCloudRTCEventListener.onErrorWithLog(errorCode: Int, errorMessage: String) {
    sdkLog { "before TiCloudRTCEventListener.onError invoke" }
    onError(errorCode, errorMessage)
    sdkLog { "TiCloudRTCEventListener.onError invoked" }
}

/**
 * The text includes the parameter signature to distinguish this overload from the three-argument
 * one, which writes no log lines at all.
 */
fun TiCloudRTCEventListener.onNetworkQualityWithLog(txQuality: Int) {
    sdkLog { "before TiCloudRTCEventListener.onNetworkQuality(txQuality: Int) invoke" }
    onNetworkQuality(txQuality)
    sdkLog { "TiCloudRTCEventListener.onNetworkQuality(txQuality: Int) invoked" }
}

// Called frequently, so it is not logged.
fun TiCloudRTCEventListener.onNetworkQualityWithLog(uid: Int, txQuality: Int, rxQuality: Int) {
    // Forwards uid, txQuality and rxQuality in the same order the listener declares them.
    onNetworkQuality(uid, txQuality, rxQuality)
}

/**
 * Forwards with no arguments, bracketed by the usual pair of log lines.
 */
fun TiCloudRTCEventListener.onRemoteLoginWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onRemoteLogin invoke" }
    onRemoteLogin()
    sdkLog { "TiCloudRTCEventListener.onRemoteLogin invoked" }
}

/**
 * Reports that the remote side hung up; the local counterpart is onLocalHangupWithLog below.
 */
fun TiCloudRTCEventListener.onRemoteHangupWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onRemoteHangup invoke" }
    onRemoteHangup()
    sdkLog { "TiCloudRTCEventListener.onRemoteHangup invoked" }
}

/**
 * Follows the same bracket pattern as onRemoteHangupWithLog, so the log shows which side ended the
 * call.
 */
fun TiCloudRTCEventListener.onLocalHangupWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onLocalHangup invoke" }
    onLocalHangup()
    sdkLog { "TiCloudRTCEventListener.onLocalHangup invoked" }
}

/**
 * Has no arguments; a missing "invoked" line means the listener threw or blocked.
 */
fun TiCloudRTCEventListener.onCallCancelledWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onCallCancelled invoke" }
    onCallCancelled()
    sdkLog { "TiCloudRTCEventListener.onCallCancelled invoked" }
}

/**
 * Follows the same no-argument bracket pattern as onCallCancelledWithLog.
 */
fun TiCloudRTCEventListener.onCallRefusedWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onCallRefused invoke" }
    onCallRefused()
    sdkLog { "TiCloudRTCEventListener.onCallRefused invoked" }
}

/**
 * Unlike the will-expire wrapper, this one has no token to pass.
 */
fun TiCloudRTCEventListener.onAccessTokenHasExpiredWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onAccessTokenHasExpired invoke" }
    onAccessTokenHasExpired()
    sdkLog { "TiCloudRTCEventListener.onAccessTokenHasExpired invoked" }
}

/**
 * The token string reaches the listener, but neither log line includes it.
 */
fun TiCloudRTCEventListener.onAccessTokenWillExpireWithLog(accessToken: String) {
    sdkLog { "before TiCloudRTCEventListener.onAccessTokenWillExpire invoke" }
    onAccessTokenWillExpire(accessToken)
    sdkLog { "TiCloudRTCEventListener.onAccessTokenWillExpire invoked" }
}

/**
 * The nullable stats are passed without a null check, so an overriding listener must handle null
 * itself.
 */
fun TiCloudRTCEventListener.onRemoteAudioStatsWithLog(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
    sdkLog { "before TiCloudRTCEventListener.onRemoteAudioStats invoke" }
    onRemoteAudioStats(stats)
    sdkLog { "TiCloudRTCEventListener.onRemoteAudioStats invoked" }
}

/**
 * The nullable local stats are forwarded as they are; null reaches the listener unchanged.
 */
fun TiCloudRTCEventListener.onLocalAudioStatsWithLog(stats: IRtcEngineEventHandler.LocalAudioStats?) {
    sdkLog { "before TiCloudRTCEventListener.onLocalAudioStats invoke" }
    onLocalAudioStats(stats)
    sdkLog { "TiCloudRTCEventListener.onLocalAudioStats invoked" }
}

/**
 * Forwards the four integers in their declared order: uid, state, reason, elapsed.
 */
fun TiCloudRTCEventListener.onRemoteAudioStateChangedWithLog(uid: Int, state: Int, reason: Int, elapsed: Int) {
    sdkLog { "before TiCloudRTCEventListener.onRemoteAudioStateChanged invoke" }
    onRemoteAudioStateChanged(uid, state, reason, elapsed)
    sdkLog { "TiCloudRTCEventListener.onRemoteAudioStateChanged invoked" }
}

/**
 * Forwards the state and error code as given, with no mapping or validation.
 */
fun TiCloudRTCEventListener.onLocalAudioStateChangedWithLog(state: Int, error: Int) {
    sdkLog { "before TiCloudRTCEventListener.onLocalAudioStateChanged invoke" }
    onLocalAudioStateChanged(state, error)
    sdkLog { "TiCloudRTCEventListener.onLocalAudioStateChanged invoked" }
}

/**
 * This sample-format callback is logged, unlike onReceiveStreamDataWithLog below.
 */
fun TiCloudRTCEventListener.onReceiveStreamSampleWithLog(sampleRate: Int, channels: Int) {
    sdkLog { "before TiCloudRTCEventListener.onReceiveStreamSample invoke" }
    onReceiveStreamSample(sampleRate, channels)
    sdkLog { "TiCloudRTCEventListener.onReceiveStreamSample invoked" }
}

// Called for every stream buffer, so it is not logged.
fun TiCloudRTCEventListener.onReceiveStreamDataWithLog(data: ByteArray, bufSize: Int) {
    // The byte array reference and bufSize go straight to the listener, with no copy or length
    // check here.
    onReceiveStreamData(data, bufSize)
}

/**
 * Has no arguments; the two log lines are the only added behaviour.
 */
fun TiCloudRTCEventListener.onLocalNoVoiceStreamSentWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onLocalNoVoiceStreamSent invoke" }
    onLocalNoVoiceStreamSent()
    sdkLog { "TiCloudRTCEventListener.onLocalNoVoiceStreamSent invoked" }
}
