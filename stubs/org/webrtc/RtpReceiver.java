// Stand-in for WebRTC's RTP receiver (see PeerConnection.java): the remote track a negotiated m-line carries.
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    public RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
