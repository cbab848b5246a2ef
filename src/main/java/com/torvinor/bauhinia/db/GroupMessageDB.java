package com.torvinor.bauhinia.db;

/**
 * Store for group messages, kept in the "group_message" table under the group id.
 */
public class GroupMessageDB extends PeerMessageDB {
    private static final GroupMessageDB instance = new GroupMessageDB();

    public static GroupMessageDB getInstance() {
        return instance;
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
