// Stand-in for the Agora RTC engine (io.agora.rtc:full-sdk is served, but its Java side loads the
// native agora-core library on create and fails on the host JVM with UnsatisfiedLinkError). Audio
// media is a device and is not carried: engines in this process meet in named channels kept in
// memory (with in-process members made by createMember), each engine gets the join, connection,
// user-joined/offline and leave callbacks the real engine gives, and pulled playback frames are
// silence. Only the members the code calls.
package io.agora.rtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RtcEngine {
    private static final Map<String, List<Engine>> CHANNELS = new ConcurrentHashMap<>();
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtc-events");
        t.setDaemon(true);
        return t;
    });
    private static volatile Engine current;

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        current = new Engine(config.mEventHandler);
        return current;
    }

    /** Destroys the engine that create returned last, leaving its channel. */
    public static synchronized void destroy() {
        Engine engine = current;
        current = null;
        if (engine != null) engine.leaveChannel();
    }

    /**
     * Not in the real API: a channel member in this process that is no engine of its own (the call
     * centre's gateway stand-in). It joins and leaves like an engine, so the engines in its channel get
     * onUserJoined/onUserOffline for its uid; it hears no callbacks, and destroy() never ends it.
     */
    public static RtcEngine createMember() {
        return new Engine(null);
    }

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int uid);

    public abstract int leaveChannel();

    public abstract int renewToken(String token);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract boolean isSpeakerphoneEnabled();

    public abstract int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker);

    public abstract int setExternalAudioSink(boolean enabled, int sampleRate, int channels);

    public abstract int pullPlaybackAudioFrame(byte[] data, int lengthInByte);

    private static final class Engine extends RtcEngine {
        private final IRtcEngineEventHandler handler;
        private volatile String channel;
        private volatile int uid;
        private volatile boolean speakerphone;
        private volatile boolean sinkEnabled;

        Engine(IRtcEngineEventHandler handler) { this.handler = handler; }

        @Override
        public synchronized int joinChannel(String token, String channelName, String optionalInfo, int uid) {
            if (channelName == null || channelName.isEmpty()) return -2; // ERR_INVALID_ARGUMENT
            if (channel != null) return -17; // ERR_JOIN_CHANNEL_REJECTED
            List<Engine> members = CHANNELS.computeIfAbsent(channelName, k -> new CopyOnWriteArrayList<>());
            List<Engine> others = new ArrayList<>(members);
            channel = channelName;
            this.uid = uid;
            members.add(this);
            EVENTS.execute(() -> {
                if (handler == null) return;
                handler.onConnectionStateChanged(2, 0); // CONNECTING, CONNECTING
                handler.onJoinChannelSuccess(channelName, uid, 0);
                handler.onConnectionStateChanged(3, 1); // CONNECTED, JOIN_SUCCESS
                for (Engine other : others) handler.onUserJoined(other.uid, 0);
            });
            for (Engine other : others) {
                EVENTS.execute(() -> { if (other.handler != null) other.handler.onUserJoined(uid, 0); });
            }
            return 0;
        }

        @Override
        public synchronized int leaveChannel() {
            String left = channel;
            if (left == null) return 0;
            channel = null;
            List<Engine> members = CHANNELS.get(left);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) CHANNELS.remove(left, members);
                for (Engine other : members) {
                    EVENTS.execute(() -> { if (other.handler != null) other.handler.onUserOffline(uid, 0); }); // QUIT
                }
            }
            EVENTS.execute(() -> {
                if (handler == null) return;
                handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
                handler.onConnectionStateChanged(1, 5); // DISCONNECTED, LEAVE_CHANNEL
            });
            return 0;
        }

        @Override
        public int renewToken(String token) { return token == null || token.isEmpty() ? -2 : 0; }

        @Override
        public int adjustRecordingSignalVolume(int volume) { return volume < 0 || volume > 400 ? -2 : 0; }

        @Override
        public int setEnableSpeakerphone(boolean enabled) { speakerphone = enabled; return 0; }

        @Override
        public boolean isSpeakerphoneEnabled() { return speakerphone; }

        @Override
        public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) { speakerphone = defaultToSpeaker; return 0; }

        @Override
        public int setExternalAudioSink(boolean enabled, int sampleRate, int channels) { sinkEnabled = enabled; return 0; }

        @Override
        public int pullPlaybackAudioFrame(byte[] data, int lengthInByte) {
            if (!sinkEnabled) return -3; // ERR_NOT_READY
            if (data == null || lengthInByte > data.length) return -2;
            Arrays.fill(data, 0, lengthInByte, (byte) 0);
            return 0;
        }
    }
}
