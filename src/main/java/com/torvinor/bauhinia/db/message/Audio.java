package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_AUDIO.
 */
public class Audio extends MessageContent {
    public String url;
    public long duration;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_AUDIO;
    }
}
