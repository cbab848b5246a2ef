// Stand-in for WebRTC's data channel (see PeerConnection.java): it opens when its connection's ICE connects and
// counts what is sent on it while open; no bytes travel.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;
    private volatile long sent;

    DataChannel(String label) {
        this.label = label;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    public State state() {
        return state;
    }

    /** Sent while open: true; otherwise false, as WebRTC answers. */
    public boolean send(Buffer buffer) {
        if (state != State.OPEN) return false;
        sent += buffer.data.remaining();
        return true;
    }

    public void close() {
        setState(State.CLOSED);
    }

    public void dispose() {
        observer = null;
    }

    void setState(State next) {
        if (state == next) return;
        state = next;
        Observer o = observer;
        if (o != null) o.onStateChange();
    }
}
