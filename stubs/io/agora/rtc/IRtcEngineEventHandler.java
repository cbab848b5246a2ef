// Stand-in for the Agora RTC engine's callbacks (see RtcEngine): the ones the code overrides and
// the stats it is handed.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onNetworkTypeChanged(int type) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onLocalAudioStateChanged(int state, int error) {}

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onLocalAudioStats(LocalAudioStats stats) {}

    public void onRemoteAudioStats(RemoteAudioStats stats) {}

    public void onTokenPrivilegeWillExpire(String token) {}

    public static class RtcStats {
        public int totalDuration;
    }

    public static class LocalAudioStats {
        public int numChannels;
        public int sentSampleRate;
        public int sentBitrate;
        public int txPacketLossRate;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int receivedBitrate;
    }
}
