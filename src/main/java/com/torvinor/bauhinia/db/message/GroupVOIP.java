package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_GROUP_VOIP.
 */
public class GroupVOIP extends MessageContent {
    public long initiator;
    public boolean finished;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_GROUP_VOIP;
    }
}
