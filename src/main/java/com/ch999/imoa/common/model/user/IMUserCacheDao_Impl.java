package com.ch999.imoa.common.model.user;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class IMUserCacheDao_Impl implements IMUserCacheDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<IMUserCacheData> __insertionAdapterOfIMUserCacheData;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public IMUserCacheDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfIMUserCacheData = new EntityInsertionAdapter<IMUserCacheData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `im_user` (`uid`,`userId`,`userName`,`avatar`,`chatType`,`other`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, IMUserCacheData user) {
                statement.bindLong(1, user.getUid());
                if (user.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, user.getUserId());
                }
                if (user.getUserName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, user.getUserName());
                }
                if (user.getAvatar() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, user.getAvatar());
                }
                statement.bindLong(5, user.getChatType());
                if (user.getOther() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, user.getOther());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from im_user";
            }
        };
    }

    @Override
    public Object insert(final IMUserCacheData[] users, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                IMUserCacheDao_Impl.this.__db.beginTransaction();
                try {
                    IMUserCacheDao_Impl.this.__insertionAdapterOfIMUserCacheData.insert(users);
                    IMUserCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    IMUserCacheDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = IMUserCacheDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                IMUserCacheDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    IMUserCacheDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    IMUserCacheDao_Impl.this.__db.endTransaction();
                    IMUserCacheDao_Impl.this.__preparedStmtOfDeleteAll.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object find(long uid, Continuation<? super IMUserCacheData> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from im_user where uid=?", 1);
        query.bindLong(1, uid);
        return findOne(query, continuation);
    }

    @Override
    public Object findByUserId(String userId, Continuation<? super IMUserCacheData> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from im_user where userId=?", 1);
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        return findOne(query, continuation);
    }

    /**
     * Runs a query that matches at most one row; no row gives null.
     */
    private Object findOne(final RoomSQLiteQuery query, Continuation<? super IMUserCacheData> continuation) {
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<IMUserCacheData>() {
            @Override
            public IMUserCacheData call() throws Exception {
                Cursor cursor = DBUtil.query(IMUserCacheDao_Impl.this.__db, query, false, null);
                try {
                    int columnUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int columnUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
                    int columnAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int columnChatType = CursorUtil.getColumnIndexOrThrow(cursor, "chatType");
                    int columnOther = CursorUtil.getColumnIndexOrThrow(cursor, "other");
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    return new IMUserCacheData(cursor.getLong(columnUid),
                            cursor.isNull(columnUserId) ? null : cursor.getString(columnUserId),
                            cursor.isNull(columnUserName) ? null : cursor.getString(columnUserName),
                            cursor.isNull(columnAvatar) ? null : cursor.getString(columnAvatar),
                            cursor.getInt(columnChatType),
                            cursor.isNull(columnOther) ? null : cursor.getString(columnOther));
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
