package com.torvinor.bauhinia.db;

/**
 * Saves one-to-one messages: each is stored under the other side's uid.
 */
public class PeerMessageHandler extends StoringMessageHandler implements com.torvinor.im.PeerMessageHandler {
    private static final PeerMessageHandler instance = new PeerMessageHandler();

    public static PeerMessageHandler getInstance() {
        return instance;
    }

    @Override
    protected PeerMessageDB db() {
        return PeerMessageDB.getInstance();
    }
}
