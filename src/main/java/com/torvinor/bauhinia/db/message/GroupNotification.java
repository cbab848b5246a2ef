package com.torvinor.bauhinia.db.message;

/**
 * A group event (member joined, renamed, ...) as the server sent it.
 */
public class GroupNotification extends Notification {
    /** The notification json as the server sent it. */
    public String notification;

    public static GroupNotification newGroupNotification(String raw) {
        GroupNotification n = new GroupNotification();
        n.notification = raw;
        return n;
    }

    @Override
    public MessageType getType() {
        return MessageType.MESSAGE_GROUP_NOTIFICATION;
    }
}
