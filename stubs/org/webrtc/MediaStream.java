// Stand-in for WebRTC's media stream (see PeerConnection.java); the app only receives it in callbacks.
package org.webrtc;

public class MediaStream {
}
