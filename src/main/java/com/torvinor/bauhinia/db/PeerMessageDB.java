/*
 * Adapts the inherited SQL message store to IMessageDB for the "peer_message" table. Most methods
 * reduce an IMessage to its msgLocalID, or resolve a UUID to an id with getMessageId, and then
 * call an inherited method. A shared instance is created eagerly, but the public constructor also
 * allows separate instances.
 */
package com.torvinor.bauhinia.db;

import com.torvinor.bauhinia.db.message.Location;
import com.torvinor.bauhinia.db.message.MessageContent;

import java.util.List;
import java.util.Map;

public class PeerMessageDB extends SQLPeerMessageDB implements IMessageDB {
    public static final boolean SQL_ENGINE_DB = true;
    private static PeerMessageDB instance = new PeerMessageDB();


    public static PeerMessageDB getInstance() {
        return instance;
    }

    public PeerMessageDB() {
        super();
        // Every instance, including the shared one, sets the inherited secret field to 0.
        secret = 0;
    }

    @Override
    public String getTableName() {
        return "peer_message";
    }

    @Override
    public boolean insertMessages(List<IMessage> messages, long uid) {
        return super.insertMessages(messages, uid);
    }
    
    @Override
    public boolean insertMessages(Map<Long, IMessage> messages) {
        return super.insertMessages(messages);
    }

    @Override
    public List<IMessage> getUnreadMessageList(long uid, long pageSize) {
        return getUnreadMsgs(uid, pageSize);
    }

    @Override
    public IMessage getFirstUnreadMessage(long uid, long msgId) {
        return getFirstUnreadMsg(uid, msgId);
    }

    @Override
    public IMessage getMessageByUUID(String uuid) {
        return getMessage(uuid);
    }

    @Override
    public IMessage getMessageById(long msgId) {
        return getMessage(msgId);
    }

    @Override
    public IMessage getFirstMessage(long uid) {
        return getFirstMsg(uid);
    }

    @Override
    public void setMessageReadStats(IMessage message, int stats) {
        // The long argument selects the inherited overload, so this call is not recursive; the
        // same holds for the other msgLocalID delegations below.
        setMessageReadStats(message.msgLocalID, stats);
    }

    /**
     * Resolves the UUID to an id and then updates; the update acts on whatever id getMessageId
     * returns for that UUID.
     */
    public void setMessageReadStatsForUUID(String uuid, int stats) {
        long msgid = getMessageId(uuid);
        setMessageReadStats(msgid, stats);
    }

    @Override
    public void setMessageStats(IMessage message, int stats) {
        setMessageStats(message.msgLocalID, stats);
    }

    public void setMessageStatsForUUID(String uuid, int stats) {
        long msgid = getMessageId(uuid);
        setMessageStats(msgid, stats);
    }

    public int getMessageStatsForUUID(String uuid) {
        long msgid = getMessageId(uuid);
        int stats = getMsgStatus(msgid);
        return stats;
    }

    @Override
    public int getMsgStatus(IMessage message){
        return getMsgStatus(message.msgLocalID);
    }

    @Override
    public int getMsgStatus(long msgId) {
        return super.getMsgStatus(msgId);
    }

    @Override
    public void removeMessage(IMessage msg) {
        removeMessage(msg.msgLocalID);
    }

    @Override
    public void eraseMessageFailure(IMessage msg) {
        eraseMessageFailure(msg.msgLocalID);
    }

    @Override
    public void markMessageFailure(IMessage msg) {
        markMessageFailure(msg.msgLocalID);
    }

    @Override
    public void markMessageListened(IMessage msg) {
        markMessageListened(msg.msgLocalID);
    }

    @Override
    public void saveMessage(IMessage msg) {
        // The receiver id is passed as the uid argument for the insert.
        insertMessage(msg, msg.receiver);
    }

    @Override
    public void saveMessageAttachment(IMessage msg, String address) {
        // The cast requires Location content; any other content throws ClassCastException. Only
        // the stored raw JSON is rewritten, and msg.content keeps the old location without the
        // address.
        Location l = (Location)msg.content;
        MessageContent newLoc = Location.newLocation(l.latitude, l.longitude, address);
        updateContent(msg.msgLocalID, newLoc.getRaw());
    }

    @Override
    public boolean setAllMsgReadStats(List<Long> list, Long id) {
        return super.setAllMsgReadStats(list, id);
    }

    @Override
    public boolean setMsgsRecallStats(List<Long> ids) {
        return super.setMsgsRecallStats(ids);
    }

    @Override
    public boolean setReceiverMsgReadStats(Long id) {
        // The interface's setReceiverMsgReadStats maps to the inherited
        // updateReceiverMsgReadStats.
        return super.updateReceiverMsgReadStats(id);
    }

    @Override
    public int getUnReadStatus(IMessage message) {
        return getUnReadStatus(message.msgLocalID);
    }
}
