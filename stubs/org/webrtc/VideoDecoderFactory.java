// Stand-in for WebRTC's decoder factory type (see PeerConnection.java); no video is decoded on the host.
package org.webrtc;

public interface VideoDecoderFactory {
}
