// Stand-in for WebRTC's frame consumer (see PeerConnection.java): what a video track hands frames to. No frames
// are decoded on the host, so it receives none.
package org.webrtc;

public interface VideoSink {
}
