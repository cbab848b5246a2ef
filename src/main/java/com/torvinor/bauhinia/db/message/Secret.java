package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_SECRET.
 */
public class Secret extends MessageContent {
    public int type;
    public String ciphertext;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_SECRET;
    }
}
