// Stand-in for WebRTC's session description (see PeerConnection.java): an SDP text and whether it is an offer or answer.
package org.webrtc;

public class SessionDescription {
    public enum Type { OFFER, PRANSWER, ANSWER, ROLLBACK }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
