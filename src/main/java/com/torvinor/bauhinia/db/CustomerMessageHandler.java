package com.torvinor.bauhinia.db;

import com.torvinor.im.IMMessage;

/**
 * Saves customer-service messages: each is stored under the other side's uid. uid is the signed-in user's IM uid.
 */
public class CustomerMessageHandler implements com.torvinor.im.CustomerMessageHandler {
    private static final CustomerMessageHandler instance = new CustomerMessageHandler();

    public static CustomerMessageHandler getInstance() {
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
        boolean ok = CustomerMessageDB.getInstance().insertMessage(imsg, msg.sender == uid ? msg.receiver : msg.sender);
        msg.msgLocalID = imsg.msgLocalID;
        return ok;
    }

    @Override
    public boolean handleMessageACK(IMMessage msg) {
        CustomerMessageDB.getInstance().acknowledgeMessage(msg.msgLocalID);
        return true;
    }

    @Override
    public boolean handleMessageFailure(IMMessage msg) {
        CustomerMessageDB.getInstance().markMessageFailure(msg.msgLocalID);
        return true;
    }
}
