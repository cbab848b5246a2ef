package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_UNKNOWN.
 */
public class Unknown extends MessageContent {


    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_UNKNOWN;
    }
}
