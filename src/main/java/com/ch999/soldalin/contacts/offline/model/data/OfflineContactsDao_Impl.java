/*
 * Reads and writes rows of the offline_contacts table for suspending Kotlin callers. Every public
 * method wraps its SQL work in a Callable handed to CoroutinesRoom.execute with the caller's
 * Continuation. insertAll and clear pass true and open an explicit transaction, while get and
 * getAll pass false and a CancellationSignal. Writing flattens an OfflineContactsData and its
 * optional OfflineDepartmentData into twelve columns. Reading reverses that mapping column by
 * column, rebuilding the department only when one of its four columns holds a value. The database
 * and the two reusable statements are final fields set once in the constructor, and each cursor or
 * pooled statement a method acquires is released in a finally block.
 */
package com.ch999.soldalin.contacts.offline.model.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class OfflineContactsDao_Impl implements OfflineContactsDao {
    /**
     * The database that every statement, transaction and query in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE text and binds each OfflineContactsData into it; only insertAll
     * uses it.
     */
    private final EntityInsertionAdapter<OfflineContactsData> __insertionAdapterOfOfflineContactsData;

    /**
     * Shared DELETE statement used by clear. Every acquire must be followed by a release so the
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public OfflineContactsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOfflineContactsData = new EntityInsertionAdapter<OfflineContactsData>(__db) {
            @Override
            public String createQuery() {
                // Twelve placeholders follow the column order. OR REPLACE makes a row that
                // collides with an existing key replace that row instead of failing the batch.
                // nullif(?, 0) stores an id of 0 as NULL, while any other id, such as 42, is
                // stored unchanged.
                return "INSERT OR REPLACE INTO `offline_contacts` (`staffId`,`avatar`,`staffName`,`workDuty`,`workLevel`,`workPosition`,`mobile`,`id`,`departId`,`departType`,`departName`,`departCode`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineContactsData value) {
                if (value.getStaffId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getStaffId());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAvatar());
                }
                if (value.getStaffName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStaffName());
                }
                if (value.getWorkDuty() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWorkDuty());
                }
                if (value.getWorkLevel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWorkLevel());
                }
                if (value.getWorkPosition() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getWorkPosition());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMobile());
                }
                // The id goes through bindLong with no null check, and the nullif in the query
                // decides whether a 0 is kept.
                stmt.bindLong(8, value.getId());
                // The department has no table of its own; its four fields are flattened into
                // columns 9 to 12 of the same row.
                OfflineDepartmentData _department = value.getDepart();
                if (_department != null) {
                    if (_department.getDepartId() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _department.getDepartId());
                    }
                    if (_department.getDepartType() == null) {
                        stmt.bindNull(10);
                    } else {
                        // departType is numeric, so it is bound as a long; the read path turns it
                        // back into an Integer.
                        stmt.bindLong(10, _department.getDepartType());
                    }
                    if (_department.getDepartName() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _department.getDepartName());
                    }
                    if (_department.getDepartCode() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _department.getDepartCode());
                    }
                } else {
                    // No department means all four of its columns are NULL. The read path in get
                    // and getAll turns that back into a null department.
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM offline_contacts";
                return _query;
            }
        };
    }

    @Override
    public Object insertAll(final List<OfflineContactsData> contacts,
            Continuation<? super Unit> continuation) {
        // The true flag marks a write. The callable also opens its own transaction, so the whole
        // list commits together. If insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls every row back. An empty list commits nothing.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfOfflineContactsData.insert(contacts);
                    // Must come after the insert and before endTransaction, since it is what marks
                    // the transaction for commit.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Sits in finally so the transaction is closed on both success and failure.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        // Removes every row of offline_contacts inside a transaction, like insertAll.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is taken before the transaction begins and is returned in
                // the finally block after the transaction ends.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                __db.beginTransaction();
                try {
                    // The count of deleted rows that this call returns is not used, and the method
                    // yields Unit.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object get(String staffId, Continuation<? super List<OfflineContactsData>> continuation) {
        // Returns every row with the given staffId, in cursor order, as a new list that is empty
        // when nothing matches.
        final String _sql = "SELECT * FROM offline_contacts WHERE staffId = ?";
        // Pooled query with one argument slot, released in the finally block after the cursor
        // closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null staffId is bound as NULL. Since staffId = NULL is never true in SQL, a null
        // argument matches no rows.
        if (staffId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, staffId);
        }
        // Handed to CoroutinesRoom.execute so that cancelling the calling coroutine can cancel the
        // read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: the read runs without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OfflineContactsData>>() {
            @Override
            public List<OfflineContactsData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop. A missing column
                    // throws here instead of reading the wrong field.
                    final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfStaffName = CursorUtil.getColumnIndexOrThrow(_cursor, "staffName");
                    final int _cursorIndexOfWorkDuty = CursorUtil.getColumnIndexOrThrow(_cursor, "workDuty");
                    final int _cursorIndexOfWorkLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "workLevel");
                    final int _cursorIndexOfWorkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "workPosition");
                    final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDepartId = CursorUtil.getColumnIndexOrThrow(_cursor, "departId");
                    final int _cursorIndexOfDepartType = CursorUtil.getColumnIndexOrThrow(_cursor, "departType");
                    final int _cursorIndexOfDepartName = CursorUtil.getColumnIndexOrThrow(_cursor, "departName");
                    final int _cursorIndexOfDepartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departCode");
                    // Sized from the row count; zero rows give an empty list, never null.
                    final List<OfflineContactsData> _result = new ArrayList<OfflineContactsData>(_cursor.getCount());
                    // The cursor starts before the first row, so this loop visits each row exactly
                    // once.
                    while (_cursor.moveToNext()) {
                        final OfflineContactsData _item;
                        final String _tmpStaffId;
                        // Each nullable column is checked with isNull first, so SQL NULL comes
                        // back as Java null.
                        if (_cursor.isNull(_cursorIndexOfStaffId)) {
                            _tmpStaffId = null;
                        } else {
                            _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
                        }
                        final String _tmpAvatar;
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null;
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        }
                        final String _tmpStaffName;
                        if (_cursor.isNull(_cursorIndexOfStaffName)) {
                            _tmpStaffName = null;
                        } else {
                            _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
                        }
                        final String _tmpWorkDuty;
                        if (_cursor.isNull(_cursorIndexOfWorkDuty)) {
                            _tmpWorkDuty = null;
                        } else {
                            _tmpWorkDuty = _cursor.getString(_cursorIndexOfWorkDuty);
                        }
                        final String _tmpWorkLevel;
                        if (_cursor.isNull(_cursorIndexOfWorkLevel)) {
                            _tmpWorkLevel = null;
                        } else {
                            _tmpWorkLevel = _cursor.getString(_cursorIndexOfWorkLevel);
                        }
                        final String _tmpWorkPosition;
                        if (_cursor.isNull(_cursorIndexOfWorkPosition)) {
                            _tmpWorkPosition = null;
                        } else {
                            _tmpWorkPosition = _cursor.getString(_cursorIndexOfWorkPosition);
                        }
                        final String _tmpMobile;
                        if (_cursor.isNull(_cursorIndexOfMobile)) {
                            _tmpMobile = null;
                        } else {
                            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                        }
                        final OfflineDepartmentData _tmpDepart;
                        // A department object is built only when at least one of its four columns
                        // is non-null. For example, a row with only departName set yields
                        // OfflineDepartmentData(null, null, name, null). A row with all four NULL
                        // yields a null department, matching how bind wrote it.
                        if (_cursor.isNull(_cursorIndexOfDepartId) && _cursor.isNull(_cursorIndexOfDepartType) && _cursor.isNull(_cursorIndexOfDepartName) && _cursor.isNull(_cursorIndexOfDepartCode)) {
                            _tmpDepart = null;
                        } else {
                            final String _tmpDepartId;
                            if (_cursor.isNull(_cursorIndexOfDepartId)) {
                                _tmpDepartId = null;
                            } else {
                                _tmpDepartId = _cursor.getString(_cursorIndexOfDepartId);
                            }
                            final Integer _tmpDepartType;
                            if (_cursor.isNull(_cursorIndexOfDepartType)) {
                                _tmpDepartType = null;
                            } else {
                                // The isNull check above keeps a NULL departType as null rather
                                // than relying on what getInt returns for NULL.
                                _tmpDepartType = _cursor.getInt(_cursorIndexOfDepartType);
                            }
                            final String _tmpDepartName;
                            if (_cursor.isNull(_cursorIndexOfDepartName)) {
                                _tmpDepartName = null;
                            } else {
                                _tmpDepartName = _cursor.getString(_cursorIndexOfDepartName);
                            }
                            final String _tmpDepartCode;
                            if (_cursor.isNull(_cursorIndexOfDepartCode)) {
                                _tmpDepartCode = null;
                            } else {
                                _tmpDepartCode = _cursor.getString(_cursorIndexOfDepartCode);
                            }
                            _tmpDepart = new OfflineDepartmentData(_tmpDepartId, _tmpDepartType, _tmpDepartName, _tmpDepartCode);
                        }
                        // id is not a constructor argument, so it is read separately and applied
                        // through setId after the object is built.
                        _item = new OfflineContactsData(_tmpStaffId, _tmpAvatar, _tmpStaffName, _tmpWorkDuty, _tmpWorkLevel, _tmpWorkPosition, _tmpMobile, _tmpDepart);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed and released in finally, so a mapping failure still frees the cursor
                    // and the pooled query.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<OfflineContactsData>> continuation) {
        // Same column mapping as get but with no WHERE clause. It returns every row of
        // offline_contacts, or an empty list when the table is empty.
        final String _sql = "SELECT * FROM offline_contacts";
        // Zero argument slots, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Read without a transaction and cancellable through the signal, like get.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OfflineContactsData>>() {
            @Override
            public List<OfflineContactsData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfStaffName = CursorUtil.getColumnIndexOrThrow(_cursor, "staffName");
                    final int _cursorIndexOfWorkDuty = CursorUtil.getColumnIndexOrThrow(_cursor, "workDuty");
                    final int _cursorIndexOfWorkLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "workLevel");
                    final int _cursorIndexOfWorkPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "workPosition");
                    final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDepartId = CursorUtil.getColumnIndexOrThrow(_cursor, "departId");
                    final int _cursorIndexOfDepartType = CursorUtil.getColumnIndexOrThrow(_cursor, "departType");
                    final int _cursorIndexOfDepartName = CursorUtil.getColumnIndexOrThrow(_cursor, "departName");
                    final int _cursorIndexOfDepartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departCode");
                    // Sized from the row count of the whole table.
                    final List<OfflineContactsData> _result = new ArrayList<OfflineContactsData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OfflineContactsData _item;
                        final String _tmpStaffId;
                        if (_cursor.isNull(_cursorIndexOfStaffId)) {
                            _tmpStaffId = null;
                        } else {
                            _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
                        }
                        final String _tmpAvatar;
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null;
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        }
                        final String _tmpStaffName;
                        if (_cursor.isNull(_cursorIndexOfStaffName)) {
                            _tmpStaffName = null;
                        } else {
                            _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
                        }
                        final String _tmpWorkDuty;
                        if (_cursor.isNull(_cursorIndexOfWorkDuty)) {
                            _tmpWorkDuty = null;
                        } else {
                            _tmpWorkDuty = _cursor.getString(_cursorIndexOfWorkDuty);
                        }
                        final String _tmpWorkLevel;
                        if (_cursor.isNull(_cursorIndexOfWorkLevel)) {
                            _tmpWorkLevel = null;
                        } else {
                            _tmpWorkLevel = _cursor.getString(_cursorIndexOfWorkLevel);
                        }
                        final String _tmpWorkPosition;
                        if (_cursor.isNull(_cursorIndexOfWorkPosition)) {
                            _tmpWorkPosition = null;
                        } else {
                            _tmpWorkPosition = _cursor.getString(_cursorIndexOfWorkPosition);
                        }
                        final String _tmpMobile;
                        if (_cursor.isNull(_cursorIndexOfMobile)) {
                            _tmpMobile = null;
                        } else {
                            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                        }
                        final OfflineDepartmentData _tmpDepart;
                        // Same rule as get: when all four department columns are NULL, the
                        // department is null.
                        if (_cursor.isNull(_cursorIndexOfDepartId) && _cursor.isNull(_cursorIndexOfDepartType) && _cursor.isNull(_cursorIndexOfDepartName) && _cursor.isNull(_cursorIndexOfDepartCode)) {
                            _tmpDepart = null;
                        } else {
                            final String _tmpDepartId;
                            if (_cursor.isNull(_cursorIndexOfDepartId)) {
                                _tmpDepartId = null;
                            } else {
                                _tmpDepartId = _cursor.getString(_cursorIndexOfDepartId);
                            }
                            final Integer _tmpDepartType;
                            if (_cursor.isNull(_cursorIndexOfDepartType)) {
                                _tmpDepartType = null;
                            } else {
                                _tmpDepartType = _cursor.getInt(_cursorIndexOfDepartType);
                            }
                            final String _tmpDepartName;
                            if (_cursor.isNull(_cursorIndexOfDepartName)) {
                                _tmpDepartName = null;
                            } else {
                                _tmpDepartName = _cursor.getString(_cursorIndexOfDepartName);
                            }
                            final String _tmpDepartCode;
                            if (_cursor.isNull(_cursorIndexOfDepartCode)) {
                                _tmpDepartCode = null;
                            } else {
                                _tmpDepartCode = _cursor.getString(_cursorIndexOfDepartCode);
                            }
                            _tmpDepart = new OfflineDepartmentData(_tmpDepartId, _tmpDepartType, _tmpDepartName, _tmpDepartCode);
                        }
                        _item = new OfflineContactsData(_tmpStaffId, _tmpAvatar, _tmpStaffName, _tmpWorkDuty, _tmpWorkLevel, _tmpWorkPosition, _tmpMobile, _tmpDepart);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        // The id is applied after construction, as in get.
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Frees the cursor and returns the pooled query even if mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are declared for this DAO; the list returned is empty and immutable.
        return Collections.emptyList();
    }
}
