package com.torvinor.bauhinia.db.message;

/**
 * Message body of type MESSAGE_STUDIO.
 */
public class Studio extends MessageContent {
    public boolean isAnchor;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_STUDIO;
    }
}
