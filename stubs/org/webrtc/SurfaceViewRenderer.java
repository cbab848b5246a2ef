// Stand-in for WebRTC's SurfaceViewRenderer (io.github.webrtc-sdk:android's native library cannot load on the
// host JVM; see PeerConnection.java): a plain SurfaceView a video track can be given to. No frame is decoded on
// the host, so nothing is drawn and no frame listener is called.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
    }

    public void pauseVideo() {
    }

    public void disableFpsReduction() {
    }

    public void release() {
    }
}
