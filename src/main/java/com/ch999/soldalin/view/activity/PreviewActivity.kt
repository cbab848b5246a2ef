/*
 * Shows a WebRTC video preview, with the remote track in one renderer and the local camera in a
 * mirrored one, both sharing a single EGL context. onCreate sets up the renderers through initView
 * before it asks for permission. initPeerSession runs only after permission is granted, because it
 * needs that EGL context. The PeerSession reports tracks, errors and ICE state back through the
 * listener methods, and each is moved onto the main thread. A dropped or failed connection closes
 * the session and builds a new one, while capture follows onPause and onResume.
 */
package com.ch999.soldalin.view.activity

import android.os.Bundle
import binding.PreviewBinding
import com.ch999.soldalin.base.bean.OfferSendBean
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import app.calling.ui.Logger2
import app.dialog5.DialogUtils.showWarningMessage
import org.webrtc.EglBase
import org.webrtc.PeerConnection
import org.webrtc.RendererCommon
import org.webrtc.VideoTrack
import ui.permission.PermissionRequestDialog
import app.webrtc.PeerConnectionParams
import app.webrtc.PeerSession

class PreviewActivity : SoldalinBaseActivity(), PeerSession.PeerSessionListener {

    private lateinit var binding: PreviewBinding
    /**
     * Created in initView. Its context is shared by both renderers and handed to PeerSession, so
     * it must outlive them and is released last.
     */
    private var eglBase: EglBase? = null
    private var eglBaseContext: EglBase.Context? = null
    private var peerSession: PeerSession? = null
    private var videoTrack: VideoTrack? = null
    /**
     * Builds a new session on each call, both after permission is granted and after a disconnect.
     * The !! throws if initView has not run, which onCreate prevents by calling it first.
     */
    fun initPeerSession() {
        val config = PeerConnectionParams(
            uri = "turn:203.0.113.10:3478",
            username = "webrtc",
            password = "YOUR_TURN_PASSWORD",
            enableIntelVp8Encoder = true,
            enableH264HighProfile = true
        )
        peerSession = PeerSession(this, eglBaseContext!!, config, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //init view
        initView()
        //request permissions
        requestPreviewPermission()
    }

    fun requestPreviewPermission() {
        // A denied result asks again at once, so the prompt repeats until it is granted. Loading
        // is shown only on success and is hidden by the first rendered frame or by an error.
        PermissionRequestDialog(this).requestByIdBoolean(4103) { result ->
            if (result) {
                showLoading()
                initPeerSession()
            } else requestPreviewPermission()
        }
    }
    /**
     * Set when either renderer draws its first frame; handleStateChange shows the time elapsed
     * since then.
     */
    private var startTime = 0L

    override fun onDestroy() {
        super.onDestroy()
        // The renderers are released before the session is closed; the EGL context goes last.
        binding.remoteSurfaceView.pauseVideo()
        binding.remoteSurfaceView.release()
        binding.localSurfaceView.release()
        peerSession?.close()
        eglBase?.release()
    }

    override fun onPause() {
        super.onPause()
        // Before permission is granted peerSession is still null, so this call and the one in
        // onResume do nothing.
        peerSession?.stopCapture()
    }

    override fun onResume() {
        super.onResume()
        peerSession?.startCapture()
    }

    fun initView() {
        eglBase = EglBase.create()
        eglBaseContext = eglBase?.eglBaseContext
        binding.remoteSurfaceView.init(eglBaseContext, object : RendererCommon.RendererEvents{
            override fun onFirstFrameRendered() {
                Logger2.debug("onFirstFrameRendered")
                startTime = System.currentTimeMillis()
                // The frame event is not assumed to arrive on the UI thread, so hiding the loading
                // view is switched onto it.
                runOnUiThread { hideLoading() }
            }

            override fun onFrameResolutionChanged(p0: Int, p1: Int, p2: Int) {
            }

        })

        binding.remoteSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        binding.remoteSurfaceView.setMirror(false)
        binding.remoteSurfaceView.setEnableHardwareScaler(false)

        binding.localSurfaceView.init(eglBaseContext, object : RendererCommon.RendererEvents{
            override fun onFirstFrameRendered() {
                Logger2.debug("local onFirstFrameRendered")
                startTime = System.currentTimeMillis()
                runOnUiThread { hideLoading() }
            }

            override fun onFrameResolutionChanged(p0: Int, p1: Int, p2: Int) {
            }

        })
        binding.localSurfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        // Only the local camera view is mirrored; the remote view keeps mirroring off.
        binding.localSurfaceView.setMirror(true)
        binding.localSurfaceView.setEnableHardwareScaler(false)
    }

    override fun onRemoteVideoTrack(track: VideoTrack) {
        Logger2.debug("onVideoTrack:$track")
        this.videoTrack = track
        this.videoTrack?.setEnabled(true)
        // Attaching the remote renderer as a sink is what makes remote frames appear; its first
        // frame then fires the callback set in initView.
        this.videoTrack?.addSink(binding.remoteSurfaceView)
    }

    private fun handleStateChange(activity: PreviewActivity, state: PeerConnection.IceConnectionState?) {
        // If no frame has rendered yet, startTime is 0, so the number shown is the raw current
        // time in milliseconds rather than an elapsed span.
        activity.binding.tvState.text = "state: $state, ${System.currentTimeMillis() - activity.startTime}"
        // Only DISCONNECTED and FAILED trigger a reconnect: the old session is closed before
        // initPeerSession assigns a new one to the field.
        if (state == PeerConnection.IceConnectionState.DISCONNECTED || state == PeerConnection.IceConnectionState.FAILED) run {
            hideLoading()
            showWarningMessage(context, "rtc连接断开")
            peerSession?.close()
            initPeerSession()
        }
    }

    override fun sendCandidate(candidate: OfferSendBean) {}

    override fun sendOfferMessage(param: OfferSendBean) {}

    override fun onError(msg: String?) {
        Logger2.debug("onInitFailed")
        // Posting through a view runs the UI work on the main thread, whichever thread the session
        // reports from.
        binding.tvState.post {
            hideLoading()
            showWarningMessage(context, "rtc初始化失败：$msg")
        }
    }

    override fun onIceConnectionState(state: PeerConnection.IceConnectionState?) {
        Logger2.debug("onStateChange $state")
        // handleStateChange touches views and recreates the session, so it is posted to the main
        // thread.
        binding.tvState.post {
            handleStateChange(this, state)
        }
    }
}
