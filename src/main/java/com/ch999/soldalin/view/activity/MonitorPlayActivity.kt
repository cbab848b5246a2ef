/*
 * Hosts a live monitoring view that plays a remote camera stream over WebRTC and uses MQTT to
 * carry the signaling messages. onCreate prepares the shared EGL context and both renderers, then
 * asks for permissions. Once permission is granted it connects to MQTT with settings read from the
 * cache. The first successful connection creates a PeerSession, whose offers and candidates are
 * published through sendOffer, while answers that arrive on MQTT are handed back to the session.
 * The remote track draws into remoteSurfaceView, frame listeners resize that view or save a
 * snapshot, and an ICE disconnect or failure rebuilds the session.
 */
package com.ch999.soldalin.view.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import binding.MonitorPlayBinding
import app.cache.prefs.CacheFacade
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.MqttBean
import com.ch999.soldalin.base.bean.OfferAnswerBean
import com.ch999.soldalin.base.bean.OfferSendBean
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.lib.mqtt.MyMqttService
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.dialog5.DialogUtils
import app.dialog5.UiUtils
import app.calling.ui.Logger2
import app.mqtt2.MqttConnector
import org.webrtc.EglBase
import org.webrtc.PeerConnection
import org.webrtc.RendererCommon
import org.webrtc.VideoTrack
import app.permission.FullScreenAdapter
import app.permission.PermissionPageManager
import com.blankj.utilcode.util.ScreenUtils
import app.ui2.NightModeUtils
import app.util4.AppUtils
import app.webrtc.ImageSaver
import app.webrtc.PeerConnectionParams
import app.webrtc.PeerSession

// --- Monitor Activity: 实现信令协议与 WebRTC 连接的 UI 承载 ---
class MonitorPlayActivity : SoldalinBaseActivity(), PeerSession.PeerSessionListener {
    companion object{
    }
    /**
     * Inflated first in onCreate; every other method reads views through it, so nothing may touch
     * it before setContentView.
     */
    private lateinit var binding: MonitorPlayBinding

    /**
     * Stays null until the first MQTT connection calls startPeer, which is why every lifecycle
     * call on it uses a safe call.
     */
    private var peerClient: PeerSession? = null
    private var videoTrack: VideoTrack? = null

    // UI State
    private var isPlaying: Boolean? = true
    /**
     * True means landscape has been requested; the click handlers read it to choose both the
     * orientation and the layout branch.
     */
    private var isFullscreen: Boolean? = false
    /**
     * Defaults give a 16:9 layout before any frame arrives; onFrameReceived later replaces them
     * with the real bitmap dimensions.
     */
    private var videoWidth: Int? = 16
    private var videoHeight: Int? = 9

    /**
     * Both renderers and PeerSession share the context created here, so it must exist before
     * startPeer runs its eglContext!!.
     */
    private var eglBase: EglBase? = null
    private var eglContext: EglBase.Context? = null

    private var mqttClient: MqttConnector? = null
    private var mqttBean: MqttBean? = null
    /**
     * Read from intent extras in initPlayer; deviceId is also the suffix of the topic that
     * signaling messages are published to.
     */
    private var cameraId = ""
    private var deviceId = ""
    /**
     * Cleared after the first onConnected, so later reconnects do not build a second peer session.
     */
    private var needsOffer = true

    private var bitmap: Bitmap? = null
    /**
     * Set when either renderer draws its first frame; the state label shows the milliseconds
     * elapsed since this time.
     */
    private var firstFrameTime = 0L

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. Init ViewBinding
        binding = MonitorPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initPlayer must run first because connectMqtt, started from the permission callback,
        // leads to startPeer, which needs eglContext.
        initPlayer()
        requestPermissions()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The renderers and the peer session both use the EGL context, so eglBase is released only
        // after them.
        binding.remoteSurfaceView.pauseVideo()
        binding.remoteSurfaceView.release()
        binding.localSurfaceView.release()
        bitmap?.recycle()
        peerClient?.close()
        eglBase?.release()
        mqttClient?.unbind()
    }

    public override fun onPause() {
        super.onPause()
        // Capture stops here and restarts in onResume; both calls do nothing before the session
        // exists.
        peerClient?.stopCapture()
    }

    public override fun onResume() {
        super.onResume()
        peerClient?.startCapture()
    }

    /**
     * Without cached MQTT settings the message is dropped. Otherwise it is stamped with this
     * client's own topic as sender and reply address.
     */
    private fun sendOffer(msg: OfferSendBean) {
        val bean = mqttBean ?: return
        msg.user_id = bean.mqttTopic
        msg.from_topic = bean.mqttTopic
        // 3. 发布到 MQTT 服务器
        val jsonString = Gson().toJsonTree(msg).toString()
        // For example, a prefix of "agent/" and a deviceId of "42" publish to "agent/42".
        val topic = bean.agentTopicPrefix + deviceId
        mqttClient?.publish(topic, jsonString)
    }

    private fun requestPermissions() {
        // When permission is refused, only the settings dialog is offered and no connection is
        // attempted.
        AppUtils.ensurePermission(this) { isGranted ->
            if (isGranted) {
                showLoading2()
                connectMqtt()
            } else {
                UiUtils.createTwoButtonDialog(
                    context,
                    "温馨提示",
                    "尊敬的用户您好，为了视频监控正常使用，您需要开通一些必要权限，谢谢",
                    "去开启",
                    "下次吧",
                    false, { dialog, _ ->
                        dialog?.dismiss()
                        PermissionPageManager(context).openAppSettings()
                    }, { dialog, _ ->
                        dialog?.dismiss()
                    })
            }
        }
    }

    private fun connectMqtt() {
        val bean = MqttBean::class.java
        // If nothing is cached under "mqtt" the method returns early, so no connection is made and
        // the loading indicator stays visible.
        mqttBean = CacheFacade.getObject("mqtt", bean)
        val mqttSettings = mqttBean ?: return
        val connectConfig = MqttConnector(
            this,
            mqttSettings.mqttTopic,
            mqttSettings.mqttTopic
        )
        mqttClient = connectConfig
        connectConfig.bindWithListener(object : MyMqttService.ConnectCallback {
            override fun onConnected(isNewSession: Boolean) {
                // The flag is cleared after startPeer, so only the first connection creates the
                // session.
                if (needsOffer) {
                    startPeer(mqttSettings)
                    needsOffer = false
                }
            }

            override fun onFailure(t: Throwable?) {

            }

        })

        // Each payload is parsed as an OfferAnswerBean and routed to the session. Malformed JSON
        // only hides the loading indicator, and payloads that arrive before the session exists are
        // ignored by the safe call.
        mqttClient?.setMessageCallback { payload ->
            try {
                val gson = Gson()
                val bean = gson.fromJson(payload, OfferAnswerBean::class.java)
                peerClient?.handleSignal(bean!!)
            } catch (e: JsonSyntaxException) {
                hideLoading2()
            }
        }
    }

    private fun startPeer(bean: MqttBean) {
        // The ICE servers come from the cached TURN and STUN settings; both Intel VP8 encoding and
        // H.264 high profile are enabled.
        val peerCfg = PeerConnectionParams(
            uri = "",
            uris = bean.turnUrls,
            stunUrls = bean.stunUrls,
            username = bean.turnUsername,
            password = bean.turnPassword,
            enableIntelVp8Encoder = true,
            enableH264HighProfile = true,
        )

        // This activity is passed both as the context and as the listener that receives track,
        // signaling, error and ICE callbacks.
        peerClient = PeerSession(
            this,
            eglContext!!,
            peerCfg,
            this,
        )
        peerClient?.setCameraIds(cameraId, deviceId)
    }

    /**
     * Called by PeerSession; attaching the track as a sink is what makes remote video appear in
     * remoteSurfaceView.
     */
    override fun onRemoteVideoTrack(track: VideoTrack) {
        Logger2.debug("onVideoTrack:${track}")
        videoTrack = track
        track?.setEnabled(true)
        videoTrack?.addSink(binding.remoteSurfaceView)
    }

    /**
     * Candidates and offers take the same publish path through sendOffer.
     */
    override fun sendCandidate(offerSendBean: OfferSendBean) {
        sendOffer(offerSendBean)
    }

    override fun sendOfferMessage(offerSendBean: OfferSendBean) {
        sendOffer(offerSendBean)
    }

    override fun onError(error: String?) {
        Logger2.debug("onInitFailed")
        // Posting to tvState moves the indicator change onto the main thread.
        binding.tvState.post {
            hideLoadingFromPost()
        }
    }

    override fun onIceConnectionState(state: PeerConnection.IceConnectionState?) {
        Logger2.debug("onStateChange $state")
        binding.tvState.post {
            updateConnectionState(state)
        }
    }

    /**
     * Registered as a frame listener on the remote view. It stores the frame's size and re-applies
     * the portrait layout on the UI thread.
     */
    private fun onFrameReceived(bitmap: Bitmap?) {
        this.bitmap = bitmap
        videoWidth = bitmap?.width
        videoHeight = bitmap?.height
        runOnUiThread() {
            applyLayoutSize()
        }
    }

    private fun applyLayoutSize() {
        updateVideoLayout(false, videoWidth!!, videoHeight!!)
    }

    private fun hideLoadingFromPost() {
        hideLoading2()
    }

    /**
     * Only DISCONNECTED and FAILED trigger recovery: the old session is closed and a new one is
     * built from the same cached settings. Every other state only updates the label.
     */
    private fun updateConnectionState(state: PeerConnection.IceConnectionState?) {
        binding.tvState.setText(
            "state: ${state}, ${
                (System.currentTimeMillis() - firstFrameTime).toString()
            }"
        )
        if (state == PeerConnection.IceConnectionState.DISCONNECTED || state == PeerConnection.IceConnectionState.FAILED) {
            peerClient?.close()
            mqttBean?.let {
                startPeer(it)
            }
        }
    }

    private fun hideLoading2() {
        binding.ivWaitProgress.visibility = View.GONE
    }

    private fun showLoading2() {
        binding.ivWaitProgress.visibility = View.VISIBLE
    }

    private fun initPlayer() {
        startLoadingAnimation()
        // Light mode is simply the inverse of night mode and is passed to the full-screen
        // adjustment.
        val isLightMode = NightModeUtils.isNightModeActive(this).not()
        FullScreenAdapter.adjustViewForFullScreen(this, null, isLightMode)
        eglBase = EglBase.create()
        eglContext = eglBase?.eglBaseContext
        // Calling toString on a null extra yields the text "null", so both ids are always non-null
        // strings.
        cameraId = intent.extras?.getString("cameraid").toString()
        deviceId = intent.extras?.getString("deveiceid").toString()
        // The local preview is mirrored and fills its view. Its first frame also hides the loading
        // indicator.
        binding.localSurfaceView.init(eglContext, object : RendererCommon.RendererEvents {
            override fun onFirstFrameRendered() {
                Logger2.debug("local onFirstFrameRendered")
                firstFrameTime = System.currentTimeMillis()
                this@MonitorPlayActivity.runOnUiThread {
                    hideLoading2()
                }
            }

            override fun onFrameResolutionChanged(
                videoWidth: Int,
                videoHeight: Int,
                rotation: Int
            ) {
            }
        })
        binding.localSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        binding.localSurfaceView.setMirror(true)
        binding.localSurfaceView.setEnableHardwareScaler(false)


        setupClickListeners()
        setupRemoteView()
    }


    private fun startLoadingAnimation() {
        binding.ivWaitProgress.setBackgroundResource(R.drawable.anim_loading)
        val animationDrawable = binding.ivWaitProgress.background as AnimationDrawable
        // isOneShot is set to false so the loading animation loops until the view is hidden.
        animationDrawable.isOneShot = false
        animationDrawable.start()
    }

    private fun setupRemoteView() {
        binding.remoteSurfaceView.init(eglContext, object : RendererCommon.RendererEvents {
            override fun onFirstFrameRendered() {
                Logger2.debug("onFirstFrameRendered")
                firstFrameTime = System.currentTimeMillis()
                this@MonitorPlayActivity.runOnUiThread {
                    hideLoading2()
                }

            }

            override fun onFrameResolutionChanged(
                videoWidth: Int,
                videoHeight: Int,
                rotation: Int
            ) {
            }
        })
        binding.remoteSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        binding.remoteSurfaceView.setMirror(false)
        binding.remoteSurfaceView.setEnableHardwareScaler(false)
        // A scale of 1.0f delivers the frame as a bitmap at full resolution to onFrameReceived.
        binding.remoteSurfaceView.addFrameListener(::onFrameReceived, 1.0f)
        // With the default 16:9 and a 1080-pixel-wide screen, the initial height is 9 * 1080 / 16
        // = 607.
        updateVideoLayout(false, videoWidth!!, videoHeight!!)
    }

    @SuppressLint("ResourceAsColor")
    private fun setupClickListeners() {
        binding.ivCancel.setOnClickListener { onBackClick(it) }
        binding.ivChangeScreen.setOnClickListener { onRotateClick(it) }
        binding.ivScreenCapture.setOnClickListener { onCaptureClick(it) }
        binding.ivControl.setOnClickListener { onPlayPauseClick(it) }
    }

    // --- 交互处理 ---
    private fun onCaptureClick(it: View) {
        // 截图：切回竖屏后从远端画面取一帧 Bitmap 保存到相册
        isFullscreen = false
        requestedOrientation =
            if (isFullscreen!!) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (isFullscreen != null) {
            updateVideoLayout(isFullscreen!!, videoWidth!!, videoHeight!!)
        }
        binding.remoteSurfaceView.addFrameListener(::saveBitmap, 1.0f)
    }

    /**
     * The bitmap is recycled only after a successful save; both outcome messages are shown on the
     * UI thread.
     */
    private fun saveBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        if (bitmap != null) {
            if (ImageSaver.saveBitmapToGallery(this@MonitorPlayActivity, bitmap)) {
                runOnUiThread { DialogUtils.showWarningMessage(this, "已保存至本地,请在相册中浏览") }
                bitmap.recycle()
            } else {
                runOnUiThread { DialogUtils.showWarningMessage(this, "保存失败,请重试！") }
            }
        }
    }

    /**
     * Pausing calls pauseVideo, and resuming calls disableFpsReduction. The icon is switched to
     * show the action the next tap will take.
     */
    private fun onPlayPauseClick(it: View) {

        if (isPlaying!!) {
            isPlaying = false
            binding.remoteSurfaceView.pauseVideo()
            binding.ivControl.setImageResource(R.mipmap.product_video_play)
        } else {
            isPlaying = true
            binding.remoteSurfaceView.disableFpsReduction()
            binding.ivControl.setImageResource(R.mipmap.product_video_stop)
        }
    }

    /**
     * In landscape, back returns to portrait and resizes the view; only in portrait does it close
     * the activity.
     */
    private fun onBackClick(it: View) {
        if (isFullscreen!!) {
            isFullscreen = false
            requestedOrientation =
                if (isFullscreen!!) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (isFullscreen != null) {
                updateVideoLayout(isFullscreen!!, videoWidth!!, videoHeight!!)
            }
        } else {
            finish()
        }
    }

    /**
     * Flips between landscape and portrait, then resizes the remote view to match the new mode.
     */
    private fun onRotateClick(it: View) {
        if (isFullscreen!!) {
            isFullscreen = false
            requestedOrientation =
                if (isFullscreen!!) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            isFullscreen = true
            requestedOrientation =
                if (isFullscreen!!) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (isFullscreen != null) {
            updateVideoLayout(isFullscreen!!, videoWidth!!, videoHeight!!)
        }
    }

    /**
     * In portrait, the width fills the screen and the height keeps the frame's aspect ratio using
     * integer math. For example, a 1280x720 frame on a 1080-wide screen gives 720 * 1080 / 1280 =
     * 607. In landscape the frame size is ignored and the screen's own dimensions are used.
     */
    private fun updateVideoLayout(isLandscape: Boolean, videoWidth: Int, videoHeight: Int) {
        val params = binding.remoteSurfaceView.layoutParams
        if (!isLandscape) {
            // 竖屏：宽度铺满屏幕，高度按视频宽高比计算
            val screenWidth = ScreenUtils.getScreenWidth()
            params.width = screenWidth
            params.height = videoHeight * screenWidth / videoWidth

        } else {

            // 横屏：使用屏幕宽高，宽度额外加 200
            params.width = ScreenUtils.getScreenWidth() + 200

            params.height = ScreenUtils.getScreenHeight()

        }
        binding.remoteSurfaceView.layoutParams = params
    }
}
