package com.torvinor.bauhinia.db;

import com.torvinor.im.IMMessage;

/**
 * What the peer, group and customer-service handlers share: an incoming message is stored in the
 * handler's message DB under its conversation, and a sent message's outcome marks its row.
 * uid is the signed-in user's IM uid.
 */
public abstract class StoringMessageHandler {
    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    protected abstract PeerMessageDB db();

    /** The conversation a message is stored under: by default the other side's uid. */
    protected long conversationId(IMMessage msg) {
        return msg.sender == uid ? msg.receiver : msg.sender;
    }

    /** Stores the message and gives it the local id of its row. */
    public boolean handleMessage(IMMessage msg) {
        IMessage imsg = new IMessage();
        imsg.sender = msg.sender;
        imsg.receiver = msg.receiver;
        imsg.timestamp = msg.timestamp;
        imsg.setContent(msg.content);
        imsg.isOutgoing = msg.sender == uid;
        boolean ok = db().insertMessage(imsg, conversationId(msg));
        msg.msgLocalID = imsg.msgLocalID;
        return ok;
    }

    public boolean handleMessageACK(IMMessage msg) {
        db().acknowledgeMessage(msg.msgLocalID);
        return true;
    }

    public boolean handleMessageFailure(IMMessage msg) {
        db().markMessageFailure(msg.msgLocalID);
        return true;
    }
}
