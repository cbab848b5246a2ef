package com.torvinor.im;

/** Told of one-to-one messages received, acknowledged by the server or failed to send. */
public interface PeerMessageObserver {
    void onPeerMessage(IMMessage msg, boolean isSyncing);

    void onPeerSecretMessage(IMMessage msg);

    void onPeerMessageACK(IMMessage msg);

    void onPeerMessageFailure(IMMessage msg);
}
