package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.utils.sdkLog

import io.agora.rtc.IRtcEngineEventHandler

import java.util.HashMap

/**
 * Each wrapper logs before and after the listener call with no try/finally. If the listener
 * throws, the exception reaches the caller and the "invoked" line is never written, so a "before"
 * line with no matching "invoked" line points at the callback that threw. The listener runs on the
 * calling thread, and the wrappers add no locking.
 */
fun TiCloudRTCEventListener.onCallingWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onCalling invoke" }
    onCalling()
    sdkLog { "TiCloudRTCEventListener.onCalling invoked" }
}

/**
 * The same map instance is handed to the listener, so any change the listener makes to it is
 * visible to the caller afterwards. The cancel and refuse wrappers below behave the same way.
 */
fun TiCloudRTCEventListener.onRemoteInviteReceivedWithLog(fields: HashMap<String, String>) {
    sdkLog { "before TiCloudRTCEventListener.onRemoteInviteReceived invoke" }
    onRemoteInviteReceived(fields)
    sdkLog { "TiCloudRTCEventListener.onRemoteInviteReceived invoked" }
}

fun TiCloudRTCEventListener.onRemoteInvitationCancelWithLog(fields: HashMap<String, String>) {
    sdkLog { "before TiCloudRTCEventListener.onRemoteInvitationCancel invoke" }
    onRemoteInvitationCancel(fields)
    sdkLog { "TiCloudRTCEventListener.onRemoteInvitationCancel invoked" }
}

fun TiCloudRTCEventListener.onInviteRefuseByLocalWithLog(fields: HashMap<String, String>) {
    sdkLog { "before TiCloudRTCEventListener.onInviteRefuseByLocal invoke" }
    onInviteRefuseByLocal(fields)
    sdkLog { "TiCloudRTCEventListener.onInviteRefuseByLocal invoked" }
}

fun TiCloudRTCEventListener.onCallingStartWithLog(requestUniqueId: String) {
    sdkLog { "before TiCloudRTCEventListener.onCallingStart invoke" }
    onCallingStart(requestUniqueId)
    sdkLog { "TiCloudRTCEventListener.onCallingStart invoked" }
}

fun TiCloudRTCEventListener.onRingingWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onRinging invoke" }
    onRinging()
    sdkLog { "TiCloudRTCEventListener.onRinging invoked" }
}

fun TiCloudRTCEventListener.onCallFailureWithLog(errorCode: Int, failureMessage: String) {
    sdkLog { "before TiCloudRTCEventListener.onCallFailure invoke" }
    onCallFailure(errorCode, failureMessage)
    sdkLog { "TiCloudRTCEventListener.onCallFailure invoked" }
}

fun TiCloudRTCEventListener.onRemoteInviteFailureWithLog(errorCode: Int, failureMessage: String) {
    sdkLog { "before TiCloudRTCEventListener.onRemoteInviteFailure invoke" }
    onRemoteInviteFailure(errorCode, failureMessage)
    sdkLog { "TiCloudRTCEventListener.onRemoteInviteFailure invoked" }
}

fun TiCloudRTCEventListener.onUserFieldModifiedByConfigWithLog(removedCharList: List<String>, srcUserField: String, finalUserField: String) {
    sdkLog { "before TiCloudRTCEventListener.onUserFieldModifiedByConfig invoke" }
    onUserFieldModifiedByConfig(removedCharList, srcUserField, finalUserField)
    sdkLog { "TiCloudRTCEventListener.onUserFieldModifiedByConfig invoked" }
}

/**
 * The same listener result, a call end, is reported with either a hangup flag or an error code,
 * message and SIP code, depending on which overload the caller picks.
 */
fun TiCloudRTCEventListener.onCallingEndWithLog(isPeerHangup: Boolean) {
    sdkLog { "before TiCloudRTCEventListener.onCallingEnd(isPeerHangup) invoke" }
    onCallingEnd(isPeerHangup)
    sdkLog { "TiCloudRTCEventListener.onCallingEnd(isPeerHangup) invoked" }
}

/**
 * The log text names the parameter list because there are two onCallingEndWithLog overloads.
 * Without it, both would write identical lines.
 */
fun TiCloudRTCEventListener.onCallingEndWithLog(errorCode: Int, errorMessage: String, sipCode: Int) {
    sdkLog { "before TiCloudRTCEventListener.onCallingEnd(errorCode, errorMessage, sipCode) invoke" }
    onCallingEnd(errorCode, errorMessage, sipCode)
    sdkLog { "TiCloudRTCEventListener.onCallingEnd(errorCode, errorMessage, sipCode) invoked" }
}

fun TiCloudRTCEventListener.onErrorWithLog(errorCode: Int, errorMessage: String) {
    sdkLog { "before TiCloudRTCEventListener.onError invoke" }
    onError(errorCode, errorMessage)
    sdkLog { "TiCloudRTCEventListener.onError invoked" }
}

/**
 * The parameter list in the message tells this logged overload apart from the unlogged
 * three-argument one below.
 */
fun TiCloudRTCEventListener.onNetworkQualityWithLog(txQuality: Int) {
    sdkLog { "before TiCloudRTCEventListener.onNetworkQuality(txQuality: Int) invoke" }
    onNetworkQuality(txQuality)
    sdkLog { "TiCloudRTCEventListener.onNetworkQuality(txQuality: Int) invoked" }
}

// Called frequently, so it is not logged.
fun TiCloudRTCEventListener.onNetworkQualityWithLog(uid: Int, txQuality: Int, rxQuality: Int) {
    onNetworkQuality(uid, txQuality, rxQuality)
}

fun TiCloudRTCEventListener.onRemoteLoginWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onRemoteLogin invoke" }
    onRemoteLogin()
    sdkLog { "TiCloudRTCEventListener.onRemoteLogin invoked" }
}

fun TiCloudRTCEventListener.onRemoteHangupWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onRemoteHangup invoke" }
    onRemoteHangup()
    sdkLog { "TiCloudRTCEventListener.onRemoteHangup invoked" }
}

fun TiCloudRTCEventListener.onLocalHangupWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onLocalHangup invoke" }
    onLocalHangup()
    sdkLog { "TiCloudRTCEventListener.onLocalHangup invoked" }
}

fun TiCloudRTCEventListener.onCallCancelledWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onCallCancelled invoke" }
    onCallCancelled()
    sdkLog { "TiCloudRTCEventListener.onCallCancelled invoked" }
}

fun TiCloudRTCEventListener.onCallRefusedWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onCallRefused invoke" }
    onCallRefused()
    sdkLog { "TiCloudRTCEventListener.onCallRefused invoked" }
}

fun TiCloudRTCEventListener.onAccessTokenHasExpiredWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onAccessTokenHasExpired invoke" }
    onAccessTokenHasExpired()
    sdkLog { "TiCloudRTCEventListener.onAccessTokenHasExpired invoked" }
}

/**
 * The log lines carry only the event name, not accessToken itself.
 */
fun TiCloudRTCEventListener.onAccessTokenWillExpireWithLog(accessToken: String) {
    sdkLog { "before TiCloudRTCEventListener.onAccessTokenWillExpire invoke" }
    onAccessTokenWillExpire(accessToken)
    sdkLog { "TiCloudRTCEventListener.onAccessTokenWillExpire invoked" }
}

/**
 * A null stats value is passed through unchecked, so the listener must accept null. The local
 * stats wrapper does the same.
 */
fun TiCloudRTCEventListener.onRemoteAudioStatsWithLog(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
    sdkLog { "before TiCloudRTCEventListener.onRemoteAudioStats invoke" }
    onRemoteAudioStats(stats)
    sdkLog { "TiCloudRTCEventListener.onRemoteAudioStats invoked" }
}

fun TiCloudRTCEventListener.onLocalAudioStatsWithLog(stats: IRtcEngineEventHandler.LocalAudioStats?) {
    sdkLog { "before TiCloudRTCEventListener.onLocalAudioStats invoke" }
    onLocalAudioStats(stats)
    sdkLog { "TiCloudRTCEventListener.onLocalAudioStats invoked" }
}

fun TiCloudRTCEventListener.onRemoteAudioStateChangedWithLog(uid: Int, state: Int, reason: Int, elapsed: Int) {
    sdkLog { "before TiCloudRTCEventListener.onRemoteAudioStateChanged invoke" }
    onRemoteAudioStateChanged(uid, state, reason, elapsed)
    sdkLog { "TiCloudRTCEventListener.onRemoteAudioStateChanged invoked" }
}

fun TiCloudRTCEventListener.onLocalAudioStateChangedWithLog(state: Int, error: Int) {
    sdkLog { "before TiCloudRTCEventListener.onLocalAudioStateChanged invoke" }
    onLocalAudioStateChanged(state, error)
    sdkLog { "TiCloudRTCEventListener.onLocalAudioStateChanged invoked" }
}

fun TiCloudRTCEventListener.onReceiveStreamSampleWithLog(sampleRate: Int, channels: Int) {
    sdkLog { "before TiCloudRTCEventListener.onReceiveStreamSample invoke" }
    onReceiveStreamSample(sampleRate, channels)
    sdkLog { "TiCloudRTCEventListener.onReceiveStreamSample invoked" }
}

// Called for every stream buffer, so it is not logged.
fun TiCloudRTCEventListener.onReceiveStreamDataWithLog(data: ByteArray, bufSize: Int) {
    onReceiveStreamData(data, bufSize)
}

fun TiCloudRTCEventListener.onLocalNoVoiceStreamSentWithLog() {
    sdkLog { "before TiCloudRTCEventListener.onLocalNoVoiceStreamSent invoke" }
    onLocalNoVoiceStreamSent()
    sdkLog { "TiCloudRTCEventListener.onLocalNoVoiceStreamSent invoked" }
}
