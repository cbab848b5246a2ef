// Stand-in for Agora RTM (io.agora.rtm, not served by any registry): connection and message events of a client.
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenPrivilegeWillExpire();

    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersOnlineStatus);
}
