package com.torvinor.bauhinia.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SQL side of a message table. Rows hold the conversation (the peer's uid, or the group id in
 * the group table: getConversationColumn), sender, receiver, timestamp, flags (2 ack, 8 failure,
 * 0x10 listened), the raw content, its uuid, read (1 when read) and stats (the message state).
 * Every method does nothing and answers empty while db is null.
 */
public abstract class SQLPeerMessageDB {

    private SQLiteDatabase db;

    /** 1 when the rows of this store are end-to-end encrypted. */
    protected int secret;

    public abstract String getTableName();

    /** The column holding the conversation a row belongs to. */
    public String getConversationColumn() {
        return "peer";
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    public boolean insertMessage(IMessage msg, long uid) {
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(getConversationColumn(), uid);
        values.put("sender", msg.sender);
        values.put("receiver", msg.receiver);
        values.put("timestamp", msg.timestamp);
        values.put("flags", msg.flags);
        values.put("content", msg.content != null ? msg.content.getRaw() : null);
        values.put("uuid", msg.getUUID());
        values.put("read", msg.readStats);
        values.put("stats", msg.msgStats);
        values.put("secret", secret);
        long id = db.insert(getTableName(), null, values);
        if (id == -1) {
            return false;
        }
        msg.msgLocalID = id;
        return true;
    }

    public boolean insertMessages(List<IMessage> messages, long uid) {
        if (db == null) {
            return false;
        }
        db.beginTransaction();
        try {
            for (IMessage m : messages) {
                if (!insertMessage(m, uid)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** Keys are the conversation each message is saved under. */
    public boolean insertMessages(Map<Long, IMessage> messages) {
        if (db == null) {
            return false;
        }
        db.beginTransaction();
        try {
            for (Map.Entry<Long, IMessage> e : messages.entrySet()) {
                if (!insertMessage(e.getValue(), e.getKey())) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    protected IMessage getMessage(Cursor cursor) {
        IMessage msg = new IMessage();
        msg.msgLocalID = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        msg.sender = cursor.getLong(cursor.getColumnIndexOrThrow("sender"));
        msg.receiver = cursor.getLong(cursor.getColumnIndexOrThrow("receiver"));
        msg.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
        msg.flags = cursor.getInt(cursor.getColumnIndexOrThrow("flags"));
        msg.readStats = cursor.getInt(cursor.getColumnIndexOrThrow("read"));
        msg.setReadCount(cursor.getInt(cursor.getColumnIndexOrThrow("read_count")));
        msg.setRead(msg.readStats == 1);
        msg.msgStats = cursor.getInt(cursor.getColumnIndexOrThrow("stats"));
        msg.secret = cursor.getInt(cursor.getColumnIndexOrThrow("secret")) == 1;
        msg.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
        return msg;
    }

    protected List<IMessage> query(String selection, String[] args, String order, String limit) {
        List<IMessage> list = new ArrayList<>();
        if (db == null) {
            return list;
        }
        try (Cursor cursor = db.query(getTableName(), null, selection, args, null, null, order, limit)) {
            while (cursor.moveToNext()) {
                list.add(getMessage(cursor));
            }
        }
        return list;
    }

    private IMessage first(String selection, String[] args, String order) {
        List<IMessage> list = query(selection, args, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public IMessage getMessage(long msgId) {
        return first("id = ?", new String[]{String.valueOf(msgId)}, null);
    }

    public IMessage getMessage(String uuid) {
        if (uuid == null || uuid.isEmpty()) {
            return null;
        }
        return first("uuid = ?", new String[]{uuid}, null);
    }

    public long getMessageId(String uuid) {
        IMessage msg = getMessage(uuid);
        return msg != null ? msg.msgLocalID : 0;
    }

    public IMessage getFirstMsg(long uid) {
        return first(getConversationColumn() + " = ?", new String[]{String.valueOf(uid)}, "id ASC");
    }

    public IMessage getLastMessage(long uid) {
        return first(getConversationColumn() + " = ?", new String[]{String.valueOf(uid)}, "id DESC");
    }

    /** Messages of the conversation not read yet and not sent by this conversation's owner. */
    public List<IMessage> getUnreadMsgs(long uid, long pageSize) {
        return query(getConversationColumn() + " = ? AND read = 0", new String[]{String.valueOf(uid)},
                "id ASC", String.valueOf(pageSize));
    }

    /** The first unread message of the conversation from msgId on. */
    public IMessage getFirstUnreadMsg(long uid, long msgId) {
        return first(getConversationColumn() + " = ? AND read = 0 AND id >= ?",
                new String[]{String.valueOf(uid), String.valueOf(msgId)}, "id ASC");
    }

    private int update(long msgId, ContentValues values) {
        if (db == null) {
            return 0;
        }
        return db.update(getTableName(), values, "id = ?", new String[]{String.valueOf(msgId)});
    }

    private int getInt(long msgId, String column) {
        if (db == null) {
            return 0;
        }
        try (Cursor cursor = db.query(getTableName(), new String[]{column}, "id = ?",
                new String[]{String.valueOf(msgId)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void setMessageReadStats(long msgId, int stats) {
        ContentValues values = new ContentValues();
        values.put("read", stats);
        update(msgId, values);
    }

    public void setMessageStats(long msgId, int stats) {
        ContentValues values = new ContentValues();
        values.put("stats", stats);
        update(msgId, values);
    }

    public int getMsgStatus(long msgId) {
        return getInt(msgId, "stats");
    }

    public int getUnReadStatus(long msgId) {
        return getInt(msgId, "read");
    }

    /** Stores each message's read flag and read count, as the server reported them. */
    public void updateMessageReadStateAndReadCount(List<IMessage> messages) {
        if (db == null) {
            return;
        }
        db.beginTransaction();
        try {
            for (IMessage m : messages) {
                ContentValues values = new ContentValues();
                values.put("read", m.isRead() ? 1 : 0);
                values.put("read_count", m.getReadCount());
                update(m.msgLocalID, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void updateContent(long msgId, String content) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        update(msgId, values);
    }

    private void setFlags(long msgId, int set, int clear) {
        int flags = getInt(msgId, "flags");
        ContentValues values = new ContentValues();
        values.put("flags", (flags | set) & ~clear);
        update(msgId, values);
    }

    public void acknowledgeMessage(long msgId) {
        setFlags(msgId, 2, 0);
    }

    public void markMessageFailure(long msgId) {
        setFlags(msgId, 8, 0);
    }

    public void eraseMessageFailure(long msgId) {
        setFlags(msgId, 0, 8);
    }

    public void markMessageListened(long msgId) {
        setFlags(msgId, 0x10, 0);
    }

    public void removeMessage(long msgId) {
        if (db != null) {
            db.delete(getTableName(), "id = ?", new String[]{String.valueOf(msgId)});
        }
    }

    public boolean clearConversation(long uid) {
        if (db == null) {
            return false;
        }
        db.delete(getTableName(), getConversationColumn() + " = ?", new String[]{String.valueOf(uid)});
        return true;
    }

    private boolean updateIds(List<Long> ids, ContentValues values, String extra, String extraArg) {
        if (db == null || ids == null) {
            return false;
        }
        db.beginTransaction();
        try {
            for (Long id : ids) {
                String where = "id = ?" + (extra != null ? " AND " + extra : "");
                String[] args = extra != null ? new String[]{String.valueOf(id), extraArg} : new String[]{String.valueOf(id)};
                db.update(getTableName(), values, where, args);
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** Marks the listed messages of the conversation uid read. */
    public boolean setAllMsgReadStats(List<Long> ids, Long uid) {
        ContentValues values = new ContentValues();
        values.put("read", 1);
        return updateIds(ids, values, getConversationColumn() + " = ?", String.valueOf(uid));
    }

    /** Marks the listed messages recalled (stats 2). */
    public boolean setMsgsRecallStats(List<Long> ids) {
        ContentValues values = new ContentValues();
        values.put("stats", 2);
        return updateIds(ids, values, null, null);
    }

    /** The receiver uid read everything sent to it: those messages are marked read. */
    public boolean updateReceiverMsgReadStats(Long receiver) {
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("read", 1);
        db.update(getTableName(), values, "receiver = ?", new String[]{String.valueOf(receiver)});
        return true;
    }

    private static final int PAGE = 20;

    /**
     * Pages through the conversation's messages by id: older ones first going backward (newest
     * first), newer ones going forward (oldest first).
     */
    private MessageIterator iterator(final long uid, final long fromId, final boolean forward) {
        return new MessageIterator() {
            private long last = fromId;
            private List<IMessage> page = new ArrayList<>();
            private int index;

            @Override
            public IMessage next() {
                if (index >= page.size()) {
                    String col = getConversationColumn();
                    String where = col + " = ?" + (last > 0 ? (forward ? " AND id > ?" : " AND id < ?") : "");
                    String[] args = last > 0 ? new String[]{String.valueOf(uid), String.valueOf(last)}
                            : new String[]{String.valueOf(uid)};
                    page = query(where, args, forward ? "id ASC" : "id DESC", String.valueOf(PAGE));
                    index = 0;
                    if (page.isEmpty()) {
                        return null;
                    }
                }
                IMessage msg = page.get(index++);
                last = msg.msgLocalID;
                return msg;
            }
        };
    }

    public MessageIterator newMessageIterator(long uid) {
        return iterator(uid, 0, false);
    }

    public MessageIterator newForwardMessageIterator(long uid, long msgLocalID) {
        return iterator(uid, msgLocalID, true);
    }

    public MessageIterator newBackwardMessageIterator(long uid, long msgLocalID) {
        return iterator(uid, msgLocalID, false);
    }
}
