package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_VIDEO.
 */
public class Video extends MessageContent {
    public String url;
    public String thumbnail;
    public int width;
    public int height;
    public int duration;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_VIDEO;
    }
}
