package com.torvinor.bauhinia.db;

import com.torvinor.im.IMMessage;

/**
 * Saves group messages: each is stored under its group id (the receiver). uid is the signed-in user's IM uid.
 */
public class GroupMessageHandler implements com.torvinor.im.GroupMessageHandler {
    private static final GroupMessageHandler instance = new GroupMessageHandler();

    public static GroupMessageHandler getInstance() {
        return instance;
    }

    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /** Stores the message and gives it the local id of its row. */
    @Override
    public boolean handleMessage(IMMessage msg) {
        IMessage imsg = new IMessage();
        imsg.sender = msg.sender;
        imsg.receiver = msg.receiver;
        imsg.timestamp = msg.timestamp;
        imsg.setContent(msg.content);
        imsg.isOutgoing = msg.sender == uid;
        boolean ok = GroupMessageDB.getInstance().insertMessage(imsg, msg.receiver);
        msg.msgLocalID = imsg.msgLocalID;
        return ok;
    }

    @Override
    public boolean handleMessageACK(IMMessage msg) {
        GroupMessageDB.getInstance().acknowledgeMessage(msg.msgLocalID);
        return true;
    }

    @Override
    public boolean handleMessageFailure(IMMessage msg) {
        GroupMessageDB.getInstance().markMessageFailure(msg.msgLocalID);
        return true;
    }
}
