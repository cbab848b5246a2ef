package com.torvinor.im;

/**
 * Stores customer messages for IMService: an incoming message before observers see it, and the
 * outcome (acknowledged or failed) of one this client sent. The message store registers itself
 * as the instance.
 */
public interface CustomerMessageHandler {
    boolean handleMessage(IMMessage msg);

    boolean handleMessageACK(IMMessage msg);

    boolean handleMessageFailure(IMMessage msg);

    static CustomerMessageHandler getInstance() {
        return com.torvinor.bauhinia.db.CustomerMessageHandler.getInstance();
    }
}
