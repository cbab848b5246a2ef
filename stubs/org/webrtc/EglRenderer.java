// Stand-in for WebRTC's renderer frame listener (see PeerConnection.java).
package org.webrtc;

import android.graphics.Bitmap;

public class EglRenderer {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
