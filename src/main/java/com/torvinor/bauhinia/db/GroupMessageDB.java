package com.torvinor.bauhinia.db;

import java.util.List;

/**
 * Store for group messages, kept in the "group_message" table under the group id.
 */
public class GroupMessageDB extends PeerMessageDB {
    private static final GroupMessageDB instance = new GroupMessageDB();

    public static GroupMessageDB getInstance() {
        return instance;
    }

    /** Saves each message under its receiver, the group it was sent to. */
    public boolean insertMessages(List<IMessage> messages) {
        for (IMessage m : messages) {
            if (!insertMessage(m, m.receiver)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getTableName() {
        return "group_message";
    }

    @Override
    public String getConversationColumn() {
        return "group_id";
    }
}
