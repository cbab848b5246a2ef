package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_REVOKE.
 */
public class Revoke extends MessageContent {
    public String msgid;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_REVOKE;
    }
}
