// Stand-in for WebRTC's EGL wrapper (io.github.webrtc-sdk:android's native library cannot load on the host
// JVM): a plain holder of a rendering context the renderers are initialised with; no EGL is opened.
package org.webrtc;

public interface EglBase {
    interface Context {
    }

    Context getEglBaseContext();

    /** Nothing is held on the host, so there is nothing to let go. */
    default void release() {
    }

    static EglBase create() {
        Context context = new Context() {
        };
        return () -> context;
    }
}
