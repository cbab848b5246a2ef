package com.torvinor.bauhinia.db;

import com.torvinor.im.IMMessage;

/**
 * Saves group messages: each is stored under its group id (the receiver).
 */
public class GroupMessageHandler extends StoringMessageHandler implements com.torvinor.im.GroupMessageHandler {
    private static final GroupMessageHandler instance = new GroupMessageHandler();

    public static GroupMessageHandler getInstance() {
        return instance;
    }

    @Override
    protected PeerMessageDB db() {
        return GroupMessageDB.getInstance();
    }

    @Override
    protected long conversationId(IMMessage msg) {
        return msg.receiver;
    }
}
