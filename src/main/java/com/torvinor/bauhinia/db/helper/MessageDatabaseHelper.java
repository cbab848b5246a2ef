package com.torvinor.bauhinia.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the per-user message database file and creates its tables: one table per message store
 * and the conversation list.
 */
public class MessageDatabaseHelper {
    private static final int VERSION = 1;
    private static final MessageDatabaseHelper instance = new MessageDatabaseHelper();

    public static MessageDatabaseHelper getInstance() {
        return instance;
    }

    private SQLiteOpenHelper openHelper;

    private static String messageTable(String name, String conversationColumn) {
        return "CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + conversationColumn + " INTEGER NOT NULL, sender INTEGER NOT NULL, receiver INTEGER NOT NULL, "
                + "timestamp INTEGER NOT NULL, flags INTEGER NOT NULL DEFAULT 0, content TEXT, uuid TEXT, "
                + "read INTEGER NOT NULL DEFAULT 0, read_count INTEGER NOT NULL DEFAULT 0, stats INTEGER NOT NULL DEFAULT 0, secret INTEGER NOT NULL DEFAULT 0)";
    }

    /** Closes the file of the previous user, if any, and opens the one at path. */
    public synchronized void open(Context context, String path) {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = new SQLiteOpenHelper(context.getApplicationContext(), path, null, VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(messageTable("peer_message", "peer"));
                db.execSQL(messageTable("epeer_message", "peer"));
                db.execSQL(messageTable("customer_message", "peer"));
                db.execSQL(messageTable("group_message", "group_id"));
                db.execSQL("CREATE INDEX IF NOT EXISTS peer_message_peer ON peer_message (peer)");
                db.execSQL("CREATE INDEX IF NOT EXISTS group_message_group ON group_message (group_id)");
                db.execSQL("CREATE TABLE IF NOT EXISTS conversation (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "cid INTEGER NOT NULL, type INTEGER NOT NULL, target_id TEXT, name TEXT, avatar TEXT, "
                        + "remark TEXT, state INTEGER NOT NULL DEFAULT 0, unread INTEGER NOT NULL DEFAULT 0, "
                        + "last_msg_time INTEGER NOT NULL DEFAULT 0, last_msg_content TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized SQLiteDatabase getDatabase() {
        return openHelper != null ? openHelper.getWritableDatabase() : null;
    }
}
