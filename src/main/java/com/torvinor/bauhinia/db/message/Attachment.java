package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_ATTACHMENT.
 */
public class Attachment extends MessageContent {
    public long msg_id;
    public String address;
    public String url;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_ATTACHMENT;
    }
}
