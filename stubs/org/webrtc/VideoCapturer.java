// Stand-in for WebRTC's capturer (see PeerConnection.java); the app holds none, it only stops and disposes one.
package org.webrtc;

public interface VideoCapturer {
    void startCapture(int width, int height, int framerate);

    void stopCapture();

    void dispose();
}
