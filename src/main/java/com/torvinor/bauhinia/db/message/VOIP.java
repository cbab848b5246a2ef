package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_VOIP.
 */
public class VOIP extends MessageContent {
    public int flag;
    public int duration;
    public boolean videoEnabled;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_VOIP;
    }
}
