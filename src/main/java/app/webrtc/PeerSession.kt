/*
 * Runs one WebRTC call from the offering side. The init block builds the factory and the ICE
 * servers, then a Unified Plan connection with send-and-receive audio and video transceivers plus
 * a data channel, and it creates an offer one second later. The offer passes through
 * createObserver, setLocalDescription and sendOffer, which hands JSON to the listener.
 * handleSignal feeds back the remote answer and candidates, while local candidates leave through
 * onIceCandidate and remote video arrives through onAddTrack. Once the channel opens, a shared
 * timer pings every second, and close stops that timer under its lock before disposing everything.
 */
package app.webrtc

import android.content.Context
import app.calling.ui.Logger2
import com.ch999.soldalin.base.bean.ICECandidateInit
import com.ch999.soldalin.base.bean.Offer
import com.ch999.soldalin.base.bean.OfferAnswerBean
import com.ch999.soldalin.base.bean.OfferSendBean
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.nio.ByteBuffer
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoCapturer
import org.webrtc.VideoTrack
import org.webrtc.ch999.JiujiH264VideoDecoderFactory
import org.webrtc.ch999.JiujiH264VideoEncoderFactory
import sdp.SdpUtils

/**
 * The session is its own PeerConnection observer, so connection events land in the overrides at
 * the bottom of the class. Every outgoing signal and every error goes to listener.
 */
@Suppress("DEPRECATION")
class PeerSession(
    private val context: Context,
    private val eglContext: EglBase.Context,
    private val connectionParams: PeerConnectionParams,
    val listener: PeerSessionListener
) : PeerObserver {

    interface PeerSessionListener {
        fun onRemoteVideoTrack(videoTrack: VideoTrack)
        fun onError(error: String?)
        fun onIceConnectionState(iceConnectionState: PeerConnection.IceConnectionState?)
        /**
         * sendCandidate and sendOfferMessage receive OfferSendBean objects whose body is a
         * Gson-serialised JSON string.
         */
        fun sendCandidate(offerSendBean: OfferSendBean)
        fun sendOfferMessage(offerSendBean: OfferSendBean)
    }

    // SdpObserver with no-op defaults, so callers override only what they need
    interface SdpCallback : SdpObserver {
        override fun onCreateSuccess(p0: SessionDescription?) {}

        override fun onSetSuccess() {}

        override fun onCreateFailure(p0: String?) {}

        override fun onSetFailure(p0: String?) {}
    }

    private var factory: PeerConnectionFactory? = null
    private var rtcConfig: PeerConnection.RTCConfiguration? = null
    private var peerConnection: PeerConnection? = null
    /**
     * Filled only during init, in this order: the single-uri server, the uris server, then the
     * STUN server. The list is passed once to RTCConfiguration.
     */
    private val iceServers: MutableList<PeerConnection.IceServer> = LinkedList()
    private var videoCapturer: VideoCapturer? = null
    private val mediaConstraints: MediaConstraints = MediaConstraints()
    private var dataChannel: DataChannel? = null
    /**
     * One timer is shared by schedulePing and close, and it also serves as the lock between them.
     * A cancelled Timer rejects new tasks with IllegalStateException.
     */
    private val pingTimer = Timer()
    private var offerCreated = false
    /**
     * Copied into every outgoing OfferSendBean. setCameraIds must run before the delayed offer
     * fires for the offer to carry these values.
     */
    private var cameraId = ""
    private var deviceId = ""
    private var autoOffer = true

    init {
        // Every createOffer call reuses these constraints.
        mediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("IceRestart", "true"))
        mediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        mediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
        mediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("VoiceActivityDetection", "true"))
        mediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("AudioNetworkAdaptorConfig", "true"))
        mediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
        mediaConstraints.optional.add(MediaConstraints.KeyValuePair("internalSctpDataChannels", "true"))

        // The library must be initialised before a factory is built. It is initialised again for
        // each new session.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context.getApplicationContext()).createInitializationOptions())
        // The decoder and encoder factories share the caller's EGL context, and the encoder also
        // takes the two codec switches.
        factory = PeerConnectionFactory.builder()
            .setVideoDecoderFactory(JiujiH264VideoDecoderFactory(eglContext))
            .setVideoEncoderFactory(JiujiH264VideoEncoderFactory(eglContext, connectionParams.enableIntelVp8Encoder, connectionParams.enableH264HighProfile))
            .createPeerConnectionFactory()


        // An empty uri adds no server. This entry and the uris entry use the same username and
        // password.
        if (!connectionParams.uri.isNullOrEmpty()) {
            iceServers.add(
                PeerConnection.IceServer.builder(connectionParams.uri)
                    .setUsername(connectionParams.username)
                    .setPassword(connectionParams.password)
                    .createIceServer()
            )
        }

        // The whole uris list becomes a single IceServer. The STUN entry below is built without
        // credentials.
        if (connectionParams.uris.isNotEmpty()) {
            iceServers.add(
                PeerConnection.IceServer.builder(connectionParams.uris)
                    .setUsername(connectionParams.username)
                    .setPassword(connectionParams.password)
                    .createIceServer()
            )
        }
        if (connectionParams.stunUrls.isNotEmpty()) {
            iceServers.add(
                PeerConnection.IceServer.builder(connectionParams.stunUrls).createIceServer()
            )
        }

        rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        // DTLS-SRTP is always on in the served WebRTC (the RTCConfiguration switch is gone).
        // addTransceiver below works only under Unified Plan.
        rtcConfig?.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        // Passing this makes the session receive every connection callback. The !! cannot fail
        // because rtcConfig was assigned just above.
        peerConnection = factory?.createPeerConnection(rtcConfig!!, this)

        // The order in which transceivers are added fixes the media sections: audio first, video
        // second. sdpMLineIndex in the exchanged candidates refers to these sections.
        peerConnection?.addTransceiver(
            MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
            RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
        )
        peerConnection?.addTransceiver(
            MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
            RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
        )

        // The channel must exist before the offer is created, so that the offer includes a data
        // section.
        createDataChannel()
        // The offer is made from a timer thread a second later. createObserver is declared after
        // init, so it is not yet initialised while init runs.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                createOffer()
            }
        }, 1000)

    }

    /**
     * Creates a channel labelled "foo" with default Init settings. Its observer acts only on state
     * changes.
     */
    private fun createDataChannel() {
        val dcInit = DataChannel.Init()
        dataChannel = peerConnection?.createDataChannel("foo", dcInit)
        dataChannel?.registerObserver(object : DataChannel.Observer {
            override fun onBufferedAmountChange(p0: Long) {

            }

            override fun onStateChange() {
                Logger2.log("sendChannel onStateChange : ${dataChannel?.state()}")
                 // Only the OPEN state starts pinging. The ping task stops the timer by itself
                 // once the state leaves OPEN.
                 if (dataChannel?.state() == DataChannel.State.OPEN) {
                    schedulePing()
                }
            }

            override fun onMessage(p0: DataChannel.Buffer?) {

            }
        })
    }

    /**
     * Cancelling first prevents new ticks from starting. The channel is disposed before the
     * connection, and the connection before the factory that created it. The cancelled timer means
     * schedulePing cannot run again on this instance.
     */
    fun close() {
        pingTimer.cancel()
        // Waits for a running ping tick, so the channel is never disposed under it.
        synchronized(pingTimer) {
            dataChannel?.unregisterObserver()
            dataChannel?.close()
            dataChannel?.dispose()
            dataChannel = null
        }
        videoCapturer?.dispose()
        peerConnection?.dispose()
        factory?.dispose()

        peerConnection = null
        factory = null
        rtcConfig = null
        videoCapturer = null
        dataChannel = null
    }

    fun stopCapture() {
        videoCapturer?.stopCapture()
    }

    fun startCapture() {
        // Requests capture at the screen's pixel width and height at 24 fps. Nothing happens while
        // videoCapturer is null.
        videoCapturer?.startCapture(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels, 24)
    }

    fun createOffer() {
        Logger2.log("createOffer")
        // The result arrives asynchronously in createObserver. After close, peerConnection is null
        // and the call does nothing.
        peerConnection?.createOffer(createObserver, mediaConstraints)
    }

    private fun schedulePing() {
        // Runs immediately and then every 1000 ms on the timer thread. Each tick holds the same
        // lock that close takes.
        pingTimer.schedule(object : TimerTask() {
            override fun run() = synchronized(pingTimer) {
                if (dataChannel?.state() != DataChannel.State.OPEN) {
                    Logger2.log("sendChannel is not open")
                    // Cancelling here stops every task on the shared timer, not only this one.
                    pingTimer.cancel()
                    return
                } else {
                    // Sends "ping" as a non-binary frame. The boolean result of send is only
                    // logged.
                    val ret = dataChannel?.send(DataChannel.Buffer(ByteBuffer.wrap("ping".toByteArray()), false))
                    Logger2.log("sendChannel ret : $ret, ${dataChannel?.state()}")
                }
            }

        }, 0, 1000)

    }

    fun setCameraIds(cameraId: String, deviceId: String) {
        this.cameraId = cameraId
        this.deviceId = deviceId
    }

    /**
     * This is the second step of the offer path. Once the local description is applied, sendOffer
     * reads it back from the connection, and a failure goes to onError.
     */
    private fun setLocalDescription(description: SessionDescription?) {
        peerConnection?.setLocalDescription(object : SdpCallback {
            override fun onCreateSuccess(p0: SessionDescription?) {
            }

            override fun onSetSuccess() {
                super.onSetSuccess()
                sendOffer()
            }

            override fun onSetFailure(error: String?) {
                super.onSetFailure(error)
                listener.onError(error)
            }

        }, description)
    }

    /**
     * Wraps the answer text as type ANSWER. Success is silent, and a failure is reported through
     * onError.
     */
    private fun setRemoteAnswer(answer: String) {
        val sessionDescription = SessionDescription(SessionDescription.Type.ANSWER, answer)
        peerConnection?.setRemoteDescription(object : SdpCallback {

            override fun onSetFailure(error: String?) {
                super.onSetFailure(error)
                listener.onError(error)
            }

        }, sessionDescription)
    }

    /**
     * The shared observer for createOffer. Every created description is handed on to
     * setLocalDescription.
     */
    private val createObserver: SdpCallback = object : SdpCallback {
        override fun onCreateSuccess(sessionDescription: SessionDescription?) {
            Logger2.log("onCreateSuccess ${sessionDescription?.type}")
            if (sessionDescription?.type == SessionDescription.Type.OFFER) {
                offerCreated = true
            }
            setLocalDescription(sessionDescription)
        }

        // A creation failure ends the offer path here, and nothing retries it.
        override fun onCreateFailure(error: String?) {
            listener.onError(error)
        }
    }

    /**
     * Reads the applied local SDP, passes it through SdpUtils.buildOfferSdp and wraps the result
     * in Offer JSON. It then sends it as action "offer" together with the camera and device ids.
     */
    private fun sendOffer() {
        val offer = peerConnection?.localDescription?.description
        val offerSDP = SdpUtils.buildOfferSdp(offer)
        val jInstance = Gson()
        // The !! throws if buildOfferSdp returns null.
        val jContents: String = jInstance.toJson(Offer(offerSDP!!))
        val offerSendBean = OfferSendBean("offer", jContents, cameraId, deviceId, "", "")

        listener.sendOfferMessage(offerSendBean)
    }

    /**
     * Dispatches on action: "answer" and "candidate" are handled, and any other action is ignored.
     */
    fun handleSignal(offer: OfferAnswerBean) {
        if (offer.action == "answer") {
            val sdp = SdpUtils.parseAnswerSdp(offer.body)
            // The !! throws if parseAnswerSdp returns null.
            setRemoteAnswer(sdp!!)
        } else if (offer.action == "candidate") {
            // Malformed JSON is dropped silently, and a null parse result is skipped as well.
            try {
                val iceCandidateInit =
                    Gson().fromJson(offer.body, ICECandidateInit::class.java)
                if (iceCandidateInit != null) {
                    // Only sdpMLineIndex and candidate are taken from the parsed JSON.
                    val iceCandidate = IceCandidate(
                        "",
                        iceCandidateInit.sdpMLineIndex,
                        iceCandidateInit.candidate
                    )
                    peerConnection?.addIceCandidate(iceCandidate)
                }
            } catch (_: JsonSyntaxException) {
            }
        }
    }

    /**
     * Under Unified Plan remote media arrives through onAddTrack instead, so this body stays
     * empty.
     */
    override fun onAddStream(p0: MediaStream?) {
    }

    override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {
        Logger2.log("createPeerConnection onAddTrack : ${receiver?.track()}")
        // Called once per remote track. Only video tracks reach the listener, while audio tracks
        // are just logged.
        if (receiver?.track() is VideoTrack) {
            listener.onRemoteVideoTrack(receiver.track() as VideoTrack)
        }
    }

    /**
     * Channels opened by the remote side are ignored.
     */
    override fun onDataChannel(channel: DataChannel?) {
        super.onDataChannel(channel)

    }

    override fun onIceCandidate(candidate: IceCandidate?) {
        super.onIceCandidate(candidate)
        if (candidate != null) {
            // Each gathered candidate is sent at once, with no batching. Its JSON carries the
            // fields that handleSignal reads back on the other side.
            val iceCandidateInit =
                ICECandidateInit(candidate = candidate.sdp, sdpMLineIndex = candidate.sdpMLineIndex, sdpMid = candidate.sdpMid, usernameFragment = "")
            val ser_taxi_info = Gson().toJson(iceCandidateInit)
            val offerSendBean = OfferSendBean("candidate", ser_taxi_info, cameraId, deviceId, "", "")
            listener.sendCandidate(offerSendBean)
        }

    }

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        // Every ICE state change is forwarded, including failures. The session itself takes no
        // action on them.
        listener.onIceConnectionState(newState)
    }

    override fun onRenegotiationNeeded() {
        // This is only logged; no new offer is made when renegotiation is requested.
        Logger2.log("createPeerConnection onRenegotiationNeeded")
    }


}
