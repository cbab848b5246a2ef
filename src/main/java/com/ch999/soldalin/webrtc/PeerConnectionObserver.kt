package com.ch999.soldalin.webrtc

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

/**
 * Peer connection events.
 */
interface PeerConnectionObserver : PeerConnection.Observer {
    /**
     * Called when a remote peer has been added to the current session.
     */
    override fun onAddStream(stream: MediaStream) {}

    /**
     * Called after a stream has been removed from the current session.
     */
    override fun onRemoveStream(stream: MediaStream) {}

    override fun onIceCandidate(candidate: IceCandidate) {}

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {}
    override fun onSignalingChange(newState: PeerConnection.SignalingState) {}
    override fun onIceConnectionReceivingChange(receiving: Boolean) {}
    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {}
    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {}
    /**
     * Receiver and streams may be null here, unlike the other callbacks.
     */
    override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<MediaStream?>?) {}

    override fun onRenegotiationNeeded() {}

    override fun onDataChannel(dataChannel: DataChannel?) {}
}
