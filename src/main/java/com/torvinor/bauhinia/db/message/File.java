package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_FILE.
 */
public class File extends MessageContent {
    public String url;
    public String filename;
    public int size;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_FILE;
    }
}
