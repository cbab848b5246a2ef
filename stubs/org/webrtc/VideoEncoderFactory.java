// Stand-in for WebRTC's encoder factory type (see PeerConnection.java); no video is encoded on the host.
package org.webrtc;

public interface VideoEncoderFactory {
}
