package com.torvinor.im;

/**
 * Stores peer messages for IMService: an incoming message before observers see it, and the
 * outcome (acknowledged or failed) of one this client sent. The message store registers itself
 * as the instance.
 */
public interface PeerMessageHandler {
    boolean handleMessage(IMMessage msg);

    boolean handleMessageACK(IMMessage msg);

    boolean handleMessageFailure(IMMessage msg);

    static PeerMessageHandler getInstance() {
        return com.torvinor.bauhinia.db.PeerMessageHandler.getInstance();
    }
}
