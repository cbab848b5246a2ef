/*
 * Room-style data access for the im_user table. Three statement adapters, built once in the
 * constructor, turn an IMUserData into SQL arguments for an upsert, an update by uid and a delete
 * by uid, and each write method runs its adapter over the whole array inside one transaction. The
 * two read methods acquire a pooled query, run it through CoroutinesRoom with a cancellation
 * signal, map every cursor row back into an IMUserData, and release the cursor and query in
 * finally. The methods share only the database handle and the adapters, whose prepared statements
 * are tied to that database.
 */
package com.ch999.im.model.user;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class IMUserDao_Impl implements IMUserDao {
    /**
     * Every adapter and query runs against this database, and the write methods also use it to
     * begin and end their transactions.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<IMUserData> __deletionAdapterOfIMUserData;
    private final EntityInsertionAdapter<IMUserData> __insertionAdapterOfIMUserData;
    private final EntityDeletionOrUpdateAdapter<IMUserData> __updateAdapterOfIMUserData;

    public IMUserDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Upsert: INSERT OR REPLACE means a user whose uid already exists replaces the stored row
        // instead of failing on the primary key.
        this.__insertionAdapterOfIMUserData = new EntityInsertionAdapter<IMUserData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `im_user` (`uid`,`staffId`,`userName`,`avatar`,`mobile`,`depart`,`workPosition`,`other`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Positions follow the column list in the INSERT: 1 is uid and 2 to 8 are the TEXT
            // columns in order; each nullable field is checked so a null getter result is bound
            // explicitly as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement statement, IMUserData user) {
                statement.bindLong(1, user.getUid());
                if (user.getStaffId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, user.getStaffId());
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
                if (user.getMobile() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, user.getMobile());
                }
                if (user.getDepart() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, user.getDepart());
                }
                if (user.getWorkPosition() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, user.getWorkPosition());
                }
                if (user.getOther() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, user.getOther());
                }
            }
        };
        // Deletes by primary key alone; the other fields of the passed user play no part in
        // choosing the row.
        this.__deletionAdapterOfIMUserData = new EntityDeletionOrUpdateAdapter<IMUserData>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `im_user` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, IMUserData user) {
                statement.bindLong(1, user.getUid());
            }
        };
        // Rewrites every column of the row whose uid matches; a user with no stored row changes
        // nothing, and a constraint violation aborts the statement.
        this.__updateAdapterOfIMUserData = new EntityDeletionOrUpdateAdapter<IMUserData>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `im_user` SET `uid` = ?,`staffId` = ?,`userName` = ?,`avatar` = ?,`mobile` = ?,`depart` = ?,`workPosition` = ?,`other` = ? WHERE `uid` = ?";
            }

            // Parameters 1 to 8 are the new values in the same order as the insert adapter, and
            // parameter 9 feeds the WHERE clause, so for uid 5 the row with uid 5 is rewritten and
            // keeps uid 5.
            @Override
            public void bind(SupportSQLiteStatement statement, IMUserData user) {
                statement.bindLong(1, user.getUid());
                if (user.getStaffId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, user.getStaffId());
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
                if (user.getMobile() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, user.getMobile());
                }
                if (user.getDepart() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, user.getDepart());
                }
                if (user.getWorkPosition() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, user.getWorkPosition());
                }
                if (user.getOther() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, user.getOther());
                }
                // The same uid as parameter 1, so the key acts both as the match and as the new
                // value.
                statement.bindLong(9, user.getUid());
            }
        };
    }

    /**
     * Returns Object under the Kotlin suspend convention, either the result or the suspension
     * marker; the true argument marks the work as transactional for CoroutinesRoom.
     */
    @Override
    public Object insert(final IMUserData[] users, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction makes the whole array one unit: if any row throws,
                // setTransactionSuccessful is skipped and endTransaction in finally rolls back
                // every row already inserted.
                IMUserDao_Impl.this.__db.beginTransaction();
                try {
                    IMUserDao_Impl.this.__insertionAdapterOfIMUserData.insert(users);
                    IMUserDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    IMUserDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final IMUserData[] users, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                IMUserDao_Impl.this.__db.beginTransaction();
                try {
                    // handleMultiple runs the UPDATE once per element; its count of changed rows
                    // is not returned, so callers cannot tell whether any uid matched.
                    IMUserDao_Impl.this.__updateAdapterOfIMUserData.handleMultiple(users);
                    IMUserDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    IMUserDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final IMUserData[] users, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                IMUserDao_Impl.this.__db.beginTransaction();
                try {
                    // Same per-element pattern as update, with the delete adapter; users absent
                    // from the table simply match no row.
                    IMUserDao_Impl.this.__deletionAdapterOfIMUserData.handleMultiple(users);
                    IMUserDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    IMUserDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object loadAll(Continuation<? super List<IMUserData>> continuation) {
        // Zero arguments because the SQL has no placeholders; rows come back sorted by uid
        // ascending, and an empty table yields an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM im_user ORDER BY uid ASC", 0);
        // Lets cancelling the calling coroutine cancel the running query.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<List<IMUserData>>() {
            @Override
            public List<IMUserData> call() throws Exception {
                String staffId;
                int savedColumnUid;
                Cursor cursor = DBUtil.query(IMUserDao_Impl.this.__db, query, false, null);
                try {
                    // Column indices are looked up by name once before the loop;
                    // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch
                    // fails here instead of reading the wrong data.
                    int columnUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnStaffId = CursorUtil.getColumnIndexOrThrow(cursor, "staffId");
                    int columnUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
                    int columnAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int columnMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
                    int columnDepart = CursorUtil.getColumnIndexOrThrow(cursor, "depart");
                    int columnWorkPosition = CursorUtil.getColumnIndexOrThrow(cursor, "workPosition");
                    int columnOther = CursorUtil.getColumnIndexOrThrow(cursor, "other");
                    // Sized from the row count so the list does not grow while filling.
                    ArrayList<IMUserData> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // uid is a NOT NULL column, so it is read without a null check; each TEXT
                        // column is tested with isNull first so a stored NULL becomes Java null.
                        long uid = cursor.getLong(columnUid);
                        String depart = null;
                        if (cursor.isNull(columnStaffId)) {
                            staffId = null;
                        } else {
                            staffId = cursor.getString(columnStaffId);
                        }
                        String userName = cursor.isNull(columnUserName) ? null : cursor.getString(columnUserName);
                        String avatar = cursor.isNull(columnAvatar) ? null : cursor.getString(columnAvatar);
                        String mobile = cursor.isNull(columnMobile) ? null : cursor.getString(columnMobile);
                        // Both branches leave columnUid unchanged through savedColumnUid; only
                        // depart differs, staying null when the column is NULL.
                        if (cursor.isNull(columnDepart)) {
                            savedColumnUid = columnUid;
                        } else {
                            savedColumnUid = columnUid;
                            depart = cursor.getString(columnDepart);
                        }
                        // Constructor arguments are in table column order: uid, staffId, userName,
                        // avatar, mobile, depart, workPosition, other.
                        result.add(new IMUserData(uid, staffId, userName, avatar, mobile, depart, cursor.isNull(columnWorkPosition) ? null : cursor.getString(columnWorkPosition), cursor.isNull(columnOther) ? null : cursor.getString(columnOther)));
                        columnUid = savedColumnUid;
                    }
                    return result;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even when mapping
                    // throws; the query must not be used after release.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Selects users whose staffId appears in the list; duplicate list values do not duplicate
     * result rows, and with no ORDER BY the row order is whatever SQLite returns.
     */
    @Override
    public Object find(List<Long> list, Continuation<? super List<IMUserData>> continuation) {
        StringBuilder builder = StringUtil.newStringBuilder();
        // One placeholder per element: for a list of three the SQL becomes SELECT * FROM im_user
        // WHERE staffId IN (?,?,?).
        builder.append("SELECT * FROM im_user WHERE staffId IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // The argument count equals the list size, matching the placeholders bound below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        // SQLite parameters start at 1, so for [7, 9, 12] index 1 gets 7, 2 gets 9 and 3 gets 12;
        // a null element fails when unboxed into bindLong's long parameter.
        int index = 1;
        for (Long l : list) {
            query.bindLong(index, l);
            index++;
        }
        // The query is fully built and bound on the calling thread; only execution and row mapping
        // run inside the callable.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new Callable<List<IMUserData>>() {
            @Override
            public List<IMUserData> call() throws Exception {
                String staffId;
                int savedColumnUid;
                Cursor cursor = DBUtil.query(IMUserDao_Impl.this.__db, query, false, null);
                try {
                    int columnUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnStaffId = CursorUtil.getColumnIndexOrThrow(cursor, "staffId");
                    int columnUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
                    int columnAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int columnMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
                    int columnDepart = CursorUtil.getColumnIndexOrThrow(cursor, "depart");
                    int columnWorkPosition = CursorUtil.getColumnIndexOrThrow(cursor, "workPosition");
                    int columnOther = CursorUtil.getColumnIndexOrThrow(cursor, "other");
                    ArrayList<IMUserData> result = new ArrayList<>(cursor.getCount());
                    // Same row mapping as loadAll, column for column.
                    while (cursor.moveToNext()) {
                        long uid = cursor.getLong(columnUid);
                        String depart = null;
                        if (cursor.isNull(columnStaffId)) {
                            staffId = null;
                        } else {
                            staffId = cursor.getString(columnStaffId);
                        }
                        String userName = cursor.isNull(columnUserName) ? null : cursor.getString(columnUserName);
                        String avatar = cursor.isNull(columnAvatar) ? null : cursor.getString(columnAvatar);
                        String mobile = cursor.isNull(columnMobile) ? null : cursor.getString(columnMobile);
                        if (cursor.isNull(columnDepart)) {
                            savedColumnUid = columnUid;
                        } else {
                            savedColumnUid = columnUid;
                            depart = cursor.getString(columnDepart);
                        }
                        result.add(new IMUserData(uid, staffId, userName, avatar, mobile, depart, cursor.isNull(columnWorkPosition) ? null : cursor.getString(columnWorkPosition), cursor.isNull(columnOther) ? null : cursor.getString(columnOther)));
                        columnUid = savedColumnUid;
                    }
                    return result;
                } finally {
                    // Released here as in loadAll, even if mapping throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Empty because no type converters are needed for these columns; read by
     * IMUserDatabase_Impl.getRequiredTypeConverters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
