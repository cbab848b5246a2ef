package com.torvinor.bauhinia.db.message;

/**
 * A line shown across the chat instead of a bubble; description is the text shown.
 */
public class Notification extends MessageContent {
    public String description;

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_NOTIFICATION;
    }
}
