package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_IMAGE.
 */
public class Image extends MessageContent {
    public String url;
    public int width;
    public int height;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_IMAGE;
    }
}
