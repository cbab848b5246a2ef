package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_P2P_SESSION.
 */
public class P2PSession extends MessageContent {
    public String deviceID;
    public String channelID;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_P2P_SESSION;
    }
}
