package com.torvinor.bauhinia.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy conversation list in the "conversation" table of the message database. Every method
 * does nothing and answers empty while db is null.
 */
public class ConversationDB {
    private static final ConversationDB instance = new ConversationDB();

    public static ConversationDB getInstance() {
        return instance;
    }

    private SQLiteDatabase db;

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    private Conversation read(Cursor c) {
        Conversation conv = new Conversation();
        conv.setRowid(c.getLong(c.getColumnIndexOrThrow("id")));
        conv.setCid(c.getLong(c.getColumnIndexOrThrow("cid")));
        conv.setType(c.getInt(c.getColumnIndexOrThrow("type")));
        conv.setNewConversationType(conv.getType());
        conv.setTargetId(c.getString(c.getColumnIndexOrThrow("target_id")));
        conv.setName(c.getString(c.getColumnIndexOrThrow("name")));
        conv.setAvatar(c.getString(c.getColumnIndexOrThrow("avatar")));
        conv.setRemark(c.getString(c.getColumnIndexOrThrow("remark")));
        conv.setState(c.getInt(c.getColumnIndexOrThrow("state")));
        conv.setUnreadCount(c.getInt(c.getColumnIndexOrThrow("unread")));
        conv.setLastMsgTime(c.getLong(c.getColumnIndexOrThrow("last_msg_time")));
        conv.setLastMsgContent(c.getString(c.getColumnIndexOrThrow("last_msg_content")));
        return conv;
    }

    private List<Conversation> query(String selection, String[] args) {
        List<Conversation> list = new ArrayList<>();
        if (db == null) {
            return list;
        }
        try (Cursor c = db.query("conversation", null, selection, args, null, null, "last_msg_time DESC")) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        }
        return list;
    }

    /** Every conversation, the most recent first. */
    public List<Conversation> getConversations() {
        return query(null, null);
    }

    public Conversation getConversation(long cid, int type) {
        List<Conversation> list = query("cid = ? AND type = ?", new String[]{String.valueOf(cid), String.valueOf(type)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Inserts the conversation and sets its rowid. */
    public boolean addConversation(Conversation conv) {
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("cid", conv.getCid());
        values.put("type", conv.getNewConversationType());
        values.put("target_id", conv.getTargetId());
        values.put("name", conv.getName());
        values.put("avatar", conv.getAvatar());
        values.put("remark", conv.getRemark());
        values.put("state", conv.getState());
        values.put("unread", conv.getUnreadCount());
        values.put("last_msg_time", conv.getLastMsgTime());
        values.put("last_msg_content", conv.getLastMsgContent());
        long id = db.insert("conversation", null, values);
        if (id == -1) {
            return false;
        }
        conv.setRowid(id);
        return true;
    }

    private boolean update(long rowid, ContentValues values) {
        if (db == null) {
            return false;
        }
        return db.update("conversation", values, "id = ?", new String[]{String.valueOf(rowid)}) > 0;
    }

    public boolean setState(long rowid, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        return update(rowid, values);
    }

    public boolean setNewCount(long rowid, int count) {
        ContentValues values = new ContentValues();
        values.put("unread", count);
        return update(rowid, values);
    }

    public boolean setLastMsgContentAndTime(Conversation conv) {
        ContentValues values = new ContentValues();
        values.put("last_msg_time", conv.getLastMsgTime());
        values.put("last_msg_content", conv.getLastMsgContent());
        return update(conv.getRowid(), values);
    }
}
