package com.torvinor.bauhinia.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Map;

/**
 * A store of chat messages (one-to-one, group, customer): each conversation is the peer's uid or
 * the group id the messages were saved under.
 */
public interface IMessageDB {
    SQLiteDatabase getDb();

    String getTableName();

    boolean insertMessages(List<IMessage> messages, long uid);

    boolean insertMessages(Map<Long, IMessage> messages);

    void saveMessage(IMessage msg);

    void saveMessageAttachment(IMessage msg, String address);

    IMessage getMessageByUUID(String uuid);

    IMessage getMessageById(long msgId);

    IMessage getFirstMessage(long uid);

    IMessage getLastMessage(long uid);

    List<IMessage> getUnreadMessageList(long uid, long pageSize);

    IMessage getFirstUnreadMessage(long uid, long msgId);

    void setMessageReadStats(IMessage message, int stats);

    void setMessageStats(IMessage message, int stats);

    int getMsgStatus(IMessage message);

    int getMsgStatus(long msgId);

    int getUnReadStatus(IMessage message);

    void removeMessage(IMessage msg);

    void eraseMessageFailure(IMessage msg);

    void markMessageFailure(IMessage msg);

    void markMessageListened(IMessage msg);

    boolean setAllMsgReadStats(List<Long> list, Long id);

    boolean setMsgsRecallStats(List<Long> ids);

    boolean setReceiverMsgReadStats(Long id);

    boolean clearConversation(long uid);

    MessageIterator newMessageIterator(long uid);

    MessageIterator newForwardMessageIterator(long uid, long msgLocalID);

    MessageIterator newBackwardMessageIterator(long uid, long msgLocalID);
}
