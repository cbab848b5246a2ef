/*
 * Sets up a WebRTC peer connection that offers to send and receive audio and video plus a data
 * channel, and exchanges signaling messages through an RtcListener. The constructor initializes
 * the factory with the H264 codec factories, builds ICE servers from the parameters, and creates
 * the connection, transceivers and data channel; one second later a timer calls createOffer. The
 * created offer flows through rtcSdpObserver into setLocalDescription, and on success receive
 * base64-encodes the local SDP and passes it to listener.sendOffer tagged with cameraId and
 * deviceId. Remote answers and candidates come back through dealOfferAnswer, while local
 * candidates leave through listener.candiate. Once the data channel opens, a timer sends a ping
 * every second until the channel stops being open or onDestroy cancels it.
 */
package com.ch999.soldalin.webrtc

import android.content.Context

import com.ch999.soldalin.base.bean.ICECandidateInit
import com.ch999.soldalin.base.bean.Offer
import com.ch999.soldalin.base.bean.OfferAnswerBean
import com.ch999.soldalin.base.bean.OfferSendBean
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.gardevex.mylib.Tools.Logs
import com.xuexiang.xutil.security.Base64Utils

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

/**
 * Owns the factory, peer connection and data channel it creates, and releases them in onDestroy.
 */
class WebRtcClient(var context: Context, var eglContext: EglBase.Context, var pcParams: PeerConnectionParameters, var listener: RtcListener) : PeerConnectionObserver {
    private var iceServers: LinkedList<PeerConnection.IceServer> = LinkedList()
    private  var pcConstraints:MediaConstraints = MediaConstraints()
    /**
     * Shared by heartBeat and onDestroy; cancelling it stops the repeating ping task.
     */
    private var heartBeatTimer = Timer()
    private var isCreated = false
    private var videoCapturer: VideoCapturer? = null
    private var sendChannel: DataChannel? = null
    /**
     * Both IDs stay empty until setId runs, and are copied into every outgoing OfferSendBean at
     * the moment it is built.
     */
    private var cameraId = ""
    private var deviceId = ""
    private var cadidateSet = true
    private var rtcConfig: PeerConnection.RTCConfiguration?= null
    private var factory: PeerConnectionFactory? = null
    private var pc: PeerConnection? = null

    init {
        // These constraints are passed only to createOffer, so they shape the offer SDP and not
        // the connection itself.
        pcConstraints.mandatory.add(MediaConstraints.KeyValuePair("IceRestart", "true"))
        pcConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        pcConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
        pcConstraints.mandatory.add(MediaConstraints.KeyValuePair("VoiceActivityDetection", "true"))
        pcConstraints.mandatory.add(MediaConstraints.KeyValuePair("AudioNetworkAdaptorConfig", "true"))
        pcConstraints.mandatory.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
        pcConstraints.optional.add(
            MediaConstraints.KeyValuePair("internalSctpDataChannels", "true"));

        var options = PeerConnectionFactory.InitializationOptions.builder(context.applicationContext)
            .createInitializationOptions()
        // Initialization has to happen before the builder below creates the factory.
        PeerConnectionFactory.initialize(options)
        factory = PeerConnectionFactory.builder()
            .setVideoDecoderFactory(JiujiH264VideoDecoderFactory(eglContext))
            .setVideoEncoderFactory(JiujiH264VideoEncoderFactory(eglContext, pcParams.enableIntelVp8Encoder, pcParams.enableH264HighProfile)
            ).createPeerConnectionFactory()

        // Each non-empty parameter adds one server, so there can be zero to three. The uri and
        // uris servers share the same username and password, and the STUN server gets no
        // credentials. For example, if only stunUrls is set, the list holds a single server.
        if (!pcParams.uri.isNullOrEmpty())
            iceServers.add(PeerConnection.IceServer.builder(pcParams.uri).setUsername(pcParams.username).setPassword(pcParams.password).createIceServer())
        if (!pcParams.uris.isNullOrEmpty())
            iceServers.add(PeerConnection.IceServer.builder(pcParams.uris).setUsername(pcParams.username).setPassword(pcParams.password).createIceServer())
        if (!pcParams.stunUrls.isNullOrEmpty())
            iceServers.add(PeerConnection.IceServer.builder(pcParams.stunUrls).createIceServer())

        rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        rtcConfig?.enableDtlsSrtp = true
        // Unified Plan is the SDP mode that the addTransceiver calls below rely on.
        rtcConfig?.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        pc = factory?.createPeerConnection(rtcConfig, this)
        // Two SEND_RECV transceivers give the offer one audio section and one video section even
        // though no local track is attached here.
        pc?.addTransceiver(
            MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
            RtpTransceiver.RtpTransceiverInit(
                RtpTransceiver.RtpTransceiverDirection.SEND_RECV))
        pc?.addTransceiver(
            MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
            RtpTransceiver.RtpTransceiverInit(
                RtpTransceiver.RtpTransceiverDirection.SEND_RECV))
        // The data channel is created before the offer so that the offer negotiates it.
        createHeartBeatDataChannel()
        // The offer is created after a one-second delay on a separate Timer thread, which leaves
        // time for setId to be called first.
        Timer().schedule(object : TimerTask(){
            override fun run() {
                createOffer()
            }
        },1000)
    }
    private fun createHeartBeatDataChannel() {
        val init = DataChannel.Init()
        sendChannel = pc?.createDataChannel("foo", init)

        sendChannel?.registerObserver(object : DataChannel.Observer {
            override fun onBufferedAmountChange(p0: Long) {}

            // A ping schedule is started each time the state changes to OPEN.
            override fun onStateChange() {
                Logs.Error("sendChannel onStateChange : " + sendChannel?.state())
                if (sendChannel?.state() == DataChannel.State.OPEN) {
                    heartBeat()
                }
            }

            override fun onMessage(p0: DataChannel.Buffer?) {}
        })
    }
    // 每秒通过数据通道发送一次 ping，通道未打开时停止
    private fun heartBeat() {
        // The first ping is sent immediately, and each later one follows one second after the
        // previous run.
        heartBeatTimer.schedule(object : TimerTask(){
            override fun run() {
                if (sendChannel?.state() != DataChannel.State.OPEN) {
                    Logs.Error("sendChannel is not open")
                    heartBeatTimer.cancel()
                    return
                }
                // Passing false sends the bytes as a text message.
                val ret = sendChannel?.send(DataChannel.Buffer(ByteBuffer.wrap("ping".toByteArray()), false))
                Logs.Error("sendChannel ret : " + ret + ", " + sendChannel?.state())
            }
        },0, 1000)
    }

    /**
     * The default no-op bodies let each anonymous observer override only the callbacks it cares
     * about.
     */
    interface RtcSdpObserver : SdpObserver {
        override fun onSetSuccess() {

        }

        override fun onCreateSuccess(p0: SessionDescription?) {

        }

        override fun onSetFailure(msg: String?) {

        }

        override fun onCreateFailure(msg: String?) {

        }
    }
    /**
     * Handles createOffer results. A created description is applied locally, and a creation
     * failure is reported through onInitFailed.
     */
    val rtcSdpObserver = object : RtcSdpObserver {
        override fun onSetSuccess() {
            super.onSetSuccess()
        }

        override fun onSetFailure(msg: String?) {
            super.onSetFailure(msg)
        }

        override fun onCreateSuccess(sdp: SessionDescription?) {
            Logs.Error("onCreateSuccess " + sdp?.type)
            if (sdp?.type == SessionDescription.Type.OFFER) {
                isCreated = true
            }

            setLocalDescription(sdp)
        }

        override fun onCreateFailure(msg: String?) {
            listener.onInitFailed(msg)
        }
    }
    fun createOffer() {
        Logs.Error("createOffer")
        pc?.createOffer(rtcSdpObserver, pcConstraints)
    }
    /**
     * Only after the local description is applied does receive send it to the listener; if
     * applying fails, onInitFailed is called instead.
     */
    private fun setLocalDescription(sdp: SessionDescription?) {
        pc?.setLocalDescription(object :RtcSdpObserver{
            override fun onSetFailure(msg: String?) {
                listener.onInitFailed(msg)
            }

            override fun onSetSuccess() {
                receive()
            }
        }, sdp)
    }

    /**
     * The signaling body is built in layers: the applied local SDP text is base64-encoded, wrapped
     * in an Offer serialized to JSON, and that JSON string becomes the body of an OfferSendBean
     * with action offer.
     */
    private fun receive() {
        val str = pc?.localDescription?.description
        val str64 = Base64Utils.encode(str)
        val offer = Offer(str64)
        val offerJson = Gson().toJson(offer)
        val offerSend = OfferSendBean("offer", offerJson, cameraId, deviceId, "", "")
        listener.sendOffer(offerSend)
    }
    /**
     * Only the actions answer and candidate are handled; any other action is ignored. An answer
     * body is base64 SDP text, while a candidate body is plain JSON in the same shape that
     * onIceCandidate sends.
     */
    fun dealOfferAnswer(offer: OfferAnswerBean) {

        if (offer.action == "answer") {
            val s: String = Base64Utils.decode(offer.body)
            setRemoteDescription(s)
        } else if (offer.action =="candidate") {
            try {
                // Malformed JSON is caught and dropped without any signal; a null result, for
                // example from an empty body, is skipped.
                val json = Gson().fromJson<ICECandidateInit>(offer.body, ICECandidateInit::class.java)
                if (json != null) {
                    val icc = json
                    val iceCandidate = IceCandidate("", icc.sdpMLineIndex, icc.candidate)
                    pc?.addIceCandidate(iceCandidate)
                    Logs.Error("messageArrived11","dealOfferAnswer")
                }

            } catch (e: JsonParseException) {
            }
        }
    }
    /**
     * The string is applied as an ANSWER, so it only fits after the local offer has been set. A
     * failure is reported through onInitFailed.
     */
    private fun setRemoteDescription(str: String) {

        pc?.setRemoteDescription(object : RtcSdpObserver{
            override fun onSetFailure(msg: String?) {
                listener.onInitFailed(msg)
            }

            override fun onSetSuccess() {
            }
        }, SessionDescription(SessionDescription.Type.ANSWER, str))
    }

    /**
     * To appear in the offer, the IDs must be set within about one second of construction. Calls
     * made later only affect candidate messages sent afterwards.
     */
    fun setId(camera_id: String, deveice_id: String) {
        cameraId = camera_id
        deviceId = deveice_id
    }

    /**
     * Captures at the screen's pixel width and height at 24 frames per second when a capturer is
     * present.
     */
    fun onResume() {
        videoCapturer?.startCapture(context.resources.displayMetrics.widthPixels,
            context.resources.displayMetrics.heightPixels, 24)
    }
    fun onPause() {
        videoCapturer?.stopCapture()
    }
    /**
     * The timer is cancelled first so the ping task stops touching the channel. Objects are then
     * released channel first, peer connection next and factory last. Setting the fields to null
     * turns later safe-call uses into no-ops.
     */
    fun onDestroy() {
        heartBeatTimer.cancel()
        sendChannel?.unregisterObserver()
        sendChannel?.close()
        sendChannel?.dispose()
        videoCapturer?.dispose()
        pc?.dispose()
        factory?.dispose()

        pc = null
        factory = null
        rtcConfig = null
        videoCapturer = null
        sendChannel = null
    }
    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        if(newState == PeerConnection.IceConnectionState.DISCONNECTED || newState == PeerConnection.IceConnectionState.FAILED){
        }
        // Every ICE state is forwarded unchanged, including null.
        listener.onStateChange(newState)
    }

    override fun onIceCandidate(localCandidate: IceCandidate?) {
        super.onIceCandidate(localCandidate)
        localCandidate?.let { c ->
            val candidate = ICECandidateInit(c.sdp, c.sdpMLineIndex, c.sdpMid, "")
            val iceCandidate = Gson().toJson(candidate)
            val off = OfferSendBean("candidate", iceCandidate, cameraId, deviceId, "", "")
            listener.candiate(off)
        }
    }

    override fun onRenegotiationNeeded() {
        Logs.Error("createPeerConnection onRenegotiationNeeded")
    }

    override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {
        Logs.Error("createPeerConnection onAddTrack : " + receiver?.track())
        var videoTrack = receiver?.track()
        // Only video tracks reach the listener; audio tracks are only logged.
        if (videoTrack is VideoTrack) {
            listener.onVideoTrack(videoTrack)
        }
    }

    /**
     * WebRTC and Timer callbacks drive these methods, so implementations may be called off the
     * main thread.
     */
    interface RtcListener {
        fun onVideoTrack(videoTrack: VideoTrack)
        fun onStateChange(iceConnectionState: PeerConnection.IceConnectionState?)
        fun sendOffer(offerSendBean: OfferSendBean)
        fun onInitFailed(msg:String?)
        fun candiate(offerSendBean: OfferSendBean)
    }
}
