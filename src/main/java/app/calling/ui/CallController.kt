/*
 * Drives outbound voice calls through a single TiCloudRTC client and turns the SDK's callbacks
 * into CallStateData posted through GlobalCallingEvents. createClient builds the client, and its
 * success callback binds it through bindRtcClient, which attaches a new CallEventListener. Only
 * after that binding do startCall, hangup and the audio toggles reach the SDK. The listener reads
 * the shared currentCall to label states with the dialled number, and it owns the duration Timer
 * that starts on onCalling and is cancelled by hangup, error and expiry callbacks. destroyClient
 * hands the client to the SDK, and DestroyClientCallback clears rtcClient whether destruction
 * succeeds or fails.
 */
package app.calling.ui

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.soldalin.call.calling.model.data.CallClientData
import com.soldalin.call.calling.model.data.CallData
import com.soldalin.call.calling.model.data.CallStateData
import com.sytenix.ticloudrtc.CreateResultCallback
import com.sytenix.ticloudrtc.DestroyResultCallback
import com.sytenix.ticloudrtc.TiCloudRTC
import com.sytenix.ticloudrtc.TiCloudRTCEventListener
import com.sytenix.ticloudrtc.bean.CallOption
import com.sytenix.ticloudrtc.bean.CreateClientOption
import calling.GlobalCallingEvents
import io.agora.rtc.IRtcEngineEventHandler
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

object CallController {

    /**
     * Null until a create succeeds and again after any destroy result; every SDK call in this
     * object is skipped while it is null.
     */
    private var rtcClient: TiCloudRTC? = null

    /**
     * Replaced with a new Timer on each onCalling; cancelling leaves the field pointing at the
     * cancelled timer.
     */
    private var callTimer: Timer? = null

    /**
     * Set by startCall before the client check, so it holds the last requested call even when no
     * client is bound; nothing here clears it.
     */
    private var currentCall: CallData? = null

    private val deviceInfo get() = DeviceUtils.getModel()

    /**
     * Gives an empty string when no call has been started, so posted states never carry a null
     * number.
     */
    private val currentTel get() = currentCall?.tel.orEmpty()

    private fun postState(data: CallStateData) = GlobalCallingEvents.updateState(data)

    fun startCall(callData: CallData?) {
        // A null request posts nothing and leaves currentCall unchanged.
        callData ?: return
        postState(CallStateData.CallClickStart)
        currentCall = callData
        // The click-start state and currentCall are already set at this point, so without a bound
        // client the start is posted but no SDK call is made.
        val rtcClient = rtcClient ?: return

        // Arguments are positional: tel, clid, request id and user field, followed by the fixed
        // value 6.
        val callDataOption = CallOption(
            callData.tel,
            callData.clid,
            callData.requestUniqueId,
            callData.userField,
            6,
        )
        // These two fields are set after construction, before call() receives the option.
        callDataOption.obClidAreaCode = callData.obClidAreaCode
        callDataOption.obClidGroup = callData.obClidGroup
        rtcClient.call(callDataOption)
    }

    fun hangup() {
        rtcClient?.hangup()
    }

    /**
     * Called from CreateClientCallback.onSuccess. A null argument clears the client and attaches
     * no listener. Each bind builds a new listener, but that listener keeps no state of its own
     * and reads rtcClient, callTimer and currentCall from this object.
     */
    internal fun bindRtcClient(rtcClient: TiCloudRTC?) {
        this.rtcClient = rtcClient
        this.rtcClient?.setEventListener(CallEventListener())
    }


    /**
     * Maps SDK callbacks to posted states; the audio-stat, no-voice, user-field and
     * token-will-expire callbacks post nothing.
     */
    private class CallEventListener : TiCloudRTCEventListener() {

        // Hands the reloaded access token to the active client.
        object RenewTokenAction : (CallClientData) -> Unit {
            private fun renewToken(clientData: CallClientData) {
                // Uses whichever client is bound when the token arrives, so nothing is renewed
                // once a destroy result has cleared rtcClient.
                rtcClient?.renewAccessToken(clientData.accessToken)
            }

            override fun invoke(clientData: CallClientData) = renewToken(clientData)
        }

        // Posts the elapsed call time on every tick.
        private class CallDurationTimerTask : TimerTask() {
            /**
             * Captured when onCalling builds the task, so elapsed time counts from the connection
             * and not from the first tick.
             */
            private val startTime = Date().time
            /**
             * Runs on the Timer's thread, so posts from here do not come from the main thread.
             * 75,000 ms elapsed shows as "01:15".
             */
            override fun run() {
                val currTime = Date().time
                postState(
                    CallStateData.OnCalling(
                        biggerText = currentTel,
                        smallerText = ((currTime - startTime) / 1000).let { String.format(Locale.getDefault(), "%02d:%02d", it / 60, it % 60) }
                    )
                )
            }
        }

        /**
         * Cancelling leaves the field set; a second cancel on the same timer has no further
         * effect.
         */
        private fun cancelTimer() = callTimer?.cancel()

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
            Logger2.debug("onLocalAudioStateChanged:$deviceInfo")
            Logger2.debug("onLocalAudioStateChanged: $state, $error")
        }

        override fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {
            Logger2.debug("onLocalAudioStats:$deviceInfo")
            Logger2.debug("onLocalAudioStats: $stats")
        }

        override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
            Logger2.debug("onRemoteAudioStats:$deviceInfo")
            Logger2.debug("onRemoteAudioStats: $stats")
        }

        override fun onCallingStart(requestUniqueId: String) {
            Logger2.info("onCallingStart:$deviceInfo")
            postState(
                CallStateData.OnCallStart(biggerText = currentTel)
            )
        }

        override fun onRinging() {
            Logger2.info("onRinging:$deviceInfo")
            postState(CallStateData.OnRinging())
        }

        /**
         * Local and remote hangups differ only in isPeerHangup, and both stop the duration timer.
         */
        override fun onLocalHangup() {
            Logger2.info("onLocalHangup:$deviceInfo")
            postState(CallStateData.OnCallingEnd(isPeerHangup = false))
            cancelTimer()
        }

        override fun onRemoteHangup() {
            Logger2.info("onRemoteHangup:$deviceInfo")
            postState(CallStateData.OnCallingEnd(isPeerHangup = true))
            cancelTimer()
        }

        override fun onCalling() {
            Logger2.info("onCalling:$deviceInfo")
            postState(
                CallStateData.OnCalling(
                    true,
                    biggerText = currentTel,
                    smallerText = "00:00"
                )
            )
            // The first tick comes 1000 ms after the "00:00" post above, so the connected state is
            // seen before the ticks replace it in the state flow.
            callTimer = Timer()
            // With a delay and period of 1000 ms, the n-th tick reports about n seconds since the
            // task was built.
            callTimer?.schedule(CallDurationTimerTask(), 1000, 1000)
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            Logger2.debug("onRemoteAudioStateChanged:$deviceInfo")
            Logger2.debug("onRemoteAudioStateChanged: $uid, $state, $reason, $elapsed")
        }

        override fun onLocalNoVoiceStreamSent() {
            Logger2.debug("onLocalNoVoiceStreamSent:$deviceInfo")
        }

        /**
         * Only the transmit quality reaches the UI; uid and rxQuality are not posted.
         */
        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            postState(CallStateData.OnCallingSignal(signal = txQuality))
            Logger2.debug("onNetworkQuality：uid: $uid, txQuality: $txQuality, rxQuality: $rxQuality")
        }

        override fun onUserFieldModifiedByConfig(
            removedCharList: List<String>,
            srcUserField: String,
            finalUserField: String,
        ) {
            Logger2.debug("onUserFieldModifiedByConfig:$deviceInfo")
            Logger2.debug(
                "onUserFieldModifiedByConfig:removedCharList${removedCharList}srcUserField:${srcUserField}finalUserField:$finalUserField"
            )
        }

        /**
         * Posts a failure and stops the timer, while onCallCancelled and onCallRefused post a
         * failure without cancelling it.
         */
        override fun onRemoteLogin() {
            Logger2.info("onRemoteLogin:$deviceInfo")
            postState(CallStateData.OnCallFailure(errorMsg = "当前账号在其他设备登录"))
            cancelTimer()
        }

        override fun onCallCancelled() {
            Logger2.info("onCallCancelled:$deviceInfo")
            postState(CallStateData.OnCallFailure(errorMsg = "外呼已取消"))
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            Logger2.info("onError:$deviceInfo")
            Logger2.info("onError:errorCode${errorCode}errorMessage:$errorMessage")
            postState(CallStateData.OnCallFailure(errorMsg = errorMessage))
            cancelTimer()
        }

        /**
         * Every end reported here is posted as OnCallFailure with the SDK's message, whatever
         * errorCode or sipCode holds.
         */
        override fun onCallingEnd(errorCode: Int, errorMessage: String, sipCode: Int) {
            Logger2.info("onCallingEnd:$deviceInfo")
            Logger2.info("onCallingEnd:errorCode:${errorCode}errorMessage:${errorMessage}sipCode:$sipCode")
            cancelTimer()
            postState(CallStateData.OnCallFailure(errorMsg = errorMessage))
        }

        override fun onCallFailure(errorCode: Int, failureMessage: String) {
            Logger2.info("onCallFailure:$deviceInfo")
            Logger2.info("onCallFailure:errorCode:${errorCode}failureMessage:$failureMessage")
            postState(CallStateData.OnCallFailure(errorMsg = failureMessage))
            cancelTimer()
        }

        override fun onCallRefused() {
            Logger2.info("onCallRefused:$deviceInfo")
            postState(CallStateData.OnCallFailure(errorMsg = "呼叫被拒绝"))
        }

        /**
         * A renewal starts only when the top activity is an AppCompatActivity. In that case
         * RenewTokenAction is handed to OutCallHelper.loadCallParams with a null second argument,
         * and otherwise nothing happens.
         */
        override fun onAccessTokenWillExpire(accessToken: String) {
            Logger2.info("onAccessTokenWillExpire:$deviceInfo")
            val activity: Activity? = ActivityUtils.getTopActivity()
            (activity as? AppCompatActivity)?.let {
                OutCallHelper.loadCallParams(it, null, RenewTokenAction)
            }
        }

        override fun onAccessTokenHasExpired() {
            Logger2.info("onAccessTokenHasExpired:$deviceInfo")
            cancelTimer()
            postState(CallStateData.OnCallFailure(errorMsg = "token已过期"))
        }
    }

    /**
     * Reports the create result twice, once as a posted state for observers and once through
     * createResult for the caller.
     */
    internal class CreateClientCallback(
        private val createResult: (isSuccess: Boolean, errorCode: Int, errorMessage: String?) -> Unit,
    ) : CreateResultCallback {

        override fun onFailed(errorCode: Int, errorMessage: String) {
            Logger2.info("errorCode:$errorCode  errorMessage:$errorMessage")
            postState(CallStateData.CallClientCreateFailed(errorMessage))
            createResult(false, errorCode, errorMessage)
        }

        override fun onSuccess(rtcClient: TiCloudRTC, fields: HashMap<String, String>) {
            Logger2.info("创建成功")
            postState(CallStateData.CallClientCreateSuccess)
            // Binding comes before createResult, so a caller can start calls as soon as it hears
            // of success.
            bindRtcClient(rtcClient)
            createResult(true, 0, null)
        }
    }

    /**
     * Both outcomes clear rtcClient, so after any destroy result the controller treats the client
     * as gone.
     */
    private class DestroyClientCallback : DestroyResultCallback {

        override fun onFailed(errorCode: Int, errorMessage: String) {
            rtcClient = null
            Logger2.info("销毁失败")
        }

        override fun onSuccess() {
            rtcClient = null
            Logger2.info("销毁成功")
        }
    }

    fun destroyClient() {
        // Posted before destruction finishes; with no bound client only this state is posted and
        // rtcClient stays null.
        postState(CallStateData.CallClientNotCreated)
        Logger2.info("开始销毁")
        rtcClient?.destroyClient(DestroyClientCallback())
    }

    /**
     * Only posts a state and does not touch the client.
     */
    fun markClientNormal() {
        postState(CallStateData.CallClientNormal)
    }

    /**
     * Uses the top activity as the SDK context, turns debug off and replaces a missing caller
     * number with an empty string.
     */
    internal fun createClient(
        clientData: CallClientData,
        createResult: (isSuccess: Boolean, errorCode: Int, errorMessage: String?) -> Unit,
    ) {
        val context = currentActivity

        val createOption = CreateClientOption(
            clientData.rtcHost,
            clientData.enterpriseId,
            clientData.userId,
            clientData.accessToken
        )
        createOption.isDebug = false
        createOption.callerNumber = clientData.callShowMobile.orEmpty()

        TiCloudRTC.createClient(context, createOption, CreateClientCallback(createResult))
        Logger2.info("新建客户端")
    }

    fun setSpeakerphoneEnabled(enabled: Boolean) {
        rtcClient?.setEnableSpeakerphone(enabled)
    }

    fun setLocalAudioEnabled(enabled: Boolean) {
        rtcClient?.setEnableLocalAudio(enabled)
    }

    /**
     * Read again on each access; a null or non-AppCompat top activity makes the cast throw.
     */
    private val currentActivity: AppCompatActivity
        get() {
            val activity: Activity? = ActivityUtils.getTopActivity()
            return activity as AppCompatActivity
        }
}
