package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_LINK.
 */
public class Link extends MessageContent {
    public String title;
    public String content;
    public String url;
    public String image;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_LINK;
    }
}
