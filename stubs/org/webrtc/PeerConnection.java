// Stand-in for WebRTC's PeerConnection (the served io.github.webrtc-sdk:android loads a native library that
// cannot load on the host JVM): negotiation without media. An offer lists an m-line per transceiver and one for
// the data channels, with fresh ICE credentials; applying it gathers one host candidate per m-line; an answer must
// answer every m-line in order, and each m-line it sends on becomes a remote track; ICE connects once a remote
// candidate is added after the answer, and then the data channels open.
package org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class PeerConnection {
    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(Arrays.asList(uri));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final RTCConfiguration config;
    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private String ufrag;
    private String pwd;
    private int localCandidates;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private IceConnectionState iceState = IceConnectionState.NEW;
    private boolean closed;

    PeerConnection(RTCConfiguration config, Observer observer) {
        this.config = config;
        this.observer = observer;
    }

    public synchronized RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        if (config.sdpSemantics != SdpSemantics.UNIFIED_PLAN) throw new IllegalStateException("addTransceiver is only available with Unified Plan");
        RtpTransceiver transceiver = new RtpTransceiver(mediaType, init.direction);
        transceivers.add(transceiver);
        return transceiver;
    }

    public synchronized DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        dataChannels.add(channel);
        return channel;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String sdp;
        synchronized (this) {
            if (closed) {
                sdpObserver.onCreateFailure("PeerConnection is closed");
                return;
            }
            boolean restart = false;
            for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
                if (pair.getKey().equals("IceRestart") && pair.getValue().equals("true")) restart = true;
            }
            if (ufrag == null || restart) {
                ufrag = UUID.randomUUID().toString().substring(0, 8);
                pwd = UUID.randomUUID().toString().replace("-", "");
            }
            sdp = offerSdp();
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
    }

    private String offerSdp() {
        int lines = transceivers.size() + (dataChannels.isEmpty() ? 0 : 1);
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + Math.abs(ufrag.hashCode()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE");
        for (int i = 0; i < lines; i++) sdp.append(' ').append(i);
        sdp.append("\r\n");
        for (int i = 0; i < transceivers.size(); i++) {
            RtpTransceiver t = transceivers.get(i);
            boolean video = t.mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
            sdp.append(video ? "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n" : "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
            sdp.append("c=IN IP4 0.0.0.0\r\n");
            sdp.append("a=mid:").append(i).append("\r\n");
            sdp.append("a=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd).append("\r\n");
            sdp.append("a=").append(direction(t.direction)).append("\r\n");
            sdp.append(video ? "a=rtpmap:96 H264/90000\r\n" : "a=rtpmap:111 opus/48000/2\r\n");
        }
        if (!dataChannels.isEmpty()) {
            sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\nc=IN IP4 0.0.0.0\r\n");
            sdp.append("a=mid:").append(transceivers.size()).append("\r\n");
            sdp.append("a=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd).append("\r\n");
            sdp.append("a=sctp-port:5000\r\n");
        }
        return sdp.toString();
    }

    private static String direction(RtpTransceiver.RtpTransceiverDirection direction) {
        switch (direction) {
            case SEND_ONLY: return "sendonly";
            case RECV_ONLY: return "recvonly";
            case INACTIVE: return "inactive";
            default: return "sendrecv";
        }
    }

    /** The m-lines of an SDP text: each one's kind ("audio", "video", "application") and direction. */
    private static List<String[]> mediaLines(String sdp) {
        List<String[]> media = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                media.add(new String[] {line.substring(2).split(" ")[0], "sendrecv"});
            } else if (!media.isEmpty() && line.matches("a=(sendrecv|sendonly|recvonly|inactive)")) {
                media.get(media.size() - 1)[1] = line.substring(2);
            }
        }
        return media;
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        int lines;
        synchronized (this) {
            if (closed || description == null || description.type != SessionDescription.Type.OFFER) {
                sdpObserver.onSetFailure("SetLocalDescription called in wrong state");
                return;
            }
            localDescription = description;
            remoteDescription = null;
            remoteCandidates.clear();
            lines = mediaLines(description.description).size();
            localCandidates = lines;
        }
        observer.onSignalingChange(SignalingState.HAVE_LOCAL_OFFER);
        sdpObserver.onSetSuccess();
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        for (int i = 0; i < lines; i++) {
            observer.onIceCandidate(new IceCandidate(String.valueOf(i), i,
                "candidate:1 1 udp 2122260223 127.0.0.1 " + (50000 + i) + " typ host"));
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        List<String[]> answered;
        synchronized (this) {
            if (closed || localDescription == null || description == null || description.type != SessionDescription.Type.ANSWER) {
                sdpObserver.onSetFailure("SetRemoteDescription called in wrong state");
                return;
            }
            List<String[]> offered = mediaLines(localDescription.description);
            answered = mediaLines(description.description);
            if (answered.size() != offered.size()) {
                sdpObserver.onSetFailure("The order of m-lines in answer doesn't match order in offer");
                return;
            }
            for (int i = 0; i < offered.size(); i++) {
                if (!offered.get(i)[0].equals(answered.get(i)[0])) {
                    sdpObserver.onSetFailure("The order of m-lines in answer doesn't match order in offer");
                    return;
                }
            }
            remoteDescription = description;
        }
        observer.onSignalingChange(SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        for (int i = 0; i < answered.size(); i++) {
            String kind = answered.get(i)[0];
            String dir = answered.get(i)[1];
            if (!dir.equals("sendrecv") && !dir.equals("sendonly")) continue;
            if (kind.equals("video")) observer.onAddTrack(new RtpReceiver(new VideoTrack("remote-video-" + i)), new MediaStream[0]);
            else if (kind.equals("audio")) observer.onAddTrack(new RtpReceiver(new MediaStreamTrack("remote-audio-" + i)), new MediaStream[0]);
        }
        setIceState(IceConnectionState.CHECKING);
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        synchronized (this) {
            if (closed || remoteDescription == null || candidate == null || candidate.sdp == null || candidate.sdp.isEmpty()) return false;
            remoteCandidates.add(candidate);
            if (localCandidates == 0) return true;
        }
        setIceState(IceConnectionState.CONNECTED);
        List<DataChannel> channels;
        synchronized (this) {
            channels = new ArrayList<>(dataChannels);
        }
        for (DataChannel channel : channels) channel.setState(DataChannel.State.OPEN);
        return true;
    }

    private void setIceState(IceConnectionState next) {
        synchronized (this) {
            if (iceState == next) return;
            iceState = next;
        }
        observer.onIceConnectionChange(next);
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public void dispose() {
        List<DataChannel> channels;
        synchronized (this) {
            closed = true;
            channels = new ArrayList<>(dataChannels);
        }
        for (DataChannel channel : channels) channel.close();
    }
}
