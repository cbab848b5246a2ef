/*
 * Reads and writes exposure records in the jiuji_exposure_statistics table through Room. The
 * constructor builds three statement adapters: insert-or-replace, delete by id and update by id.
 * The batch write methods run these adapters inside a single transaction per call. The read
 * methods compile a query, map cursor rows to ExposureStatisticsCacheData by column name, and
 * close the cursor and release the statement in finally. Every query and write method first
 * asserts that no suspending transaction is in progress on the database.
 */
package app.statistics;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.ch999.lib.statistics.model.data.ExposureStatisticsCacheData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExposureStatisticsDao implements ExposureCacheDao {
    /**
     * Shared by all three adapters and every query; the write methods begin and end their
     * transactions on it.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every deleteExposures call; it matches rows by
     * id alone.
     */
    public final EntityDeletionOrUpdateAdapter<ExposureStatisticsCacheData> deletionAdapter;
    public final EntityInsertionAdapter<ExposureStatisticsCacheData> insertionAdapter;
    /**
     * Rewrites every column of the row whose id equals the entity's own id.
     */
    public final EntityDeletionOrUpdateAdapter<ExposureStatisticsCacheData> updateAdapter;

    /**
     * Returns an empty list, so this DAO declares no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ExposureStatisticsDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter =
                new EntityInsertionAdapter<ExposureStatisticsCacheData>(roomDatabase) {
                    @Override
                    public String createQuery() {
                        // Values bind in column-list order. nullif turns an id of 0 into NULL,
                        // which lets SQLite assign an id for a new row. Any other id is written as
                        // given, and OR REPLACE makes a row that clashes on a key be replaced
                        // instead of failing the insert.
                        return "INSERT OR REPLACE INTO `jiuji_exposure_statistics` (`uniqueMergeIdHash`,`uniqueExposureIdHash`,`userId`,`date`,`pageFrom`,`exposureId`,`contentId`,`extraId`,`exposureTime`,`exposureTimes`,`other`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, ExposureStatisticsCacheData value) {
                        statement.bindLong(1, value.getUniqueMergeIdHash());
                        statement.bindLong(2, value.getUniqueExposureIdHash());
                        // Nullable strings go through bindNull rather than bindString; the hash,
                        // date and time numbers are bound directly as longs.
                        if (value.getUserId() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, value.getUserId());
                        }
                        statement.bindLong(4, value.getDate());
                        if (value.getPageFrom() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, value.getPageFrom());
                        }
                        if (value.getExposureId() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, value.getExposureId());
                        }
                        if (value.getContentId() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindString(7, value.getContentId());
                        }
                        if (value.getExtraId() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindString(8, value.getExtraId());
                        }
                        statement.bindLong(9, value.getExposureTime());
                        statement.bindLong(10, value.getExposureTimes());
                        if (value.getOther() == null) {
                            statement.bindNull(11);
                        } else {
                            statement.bindString(11, value.getOther());
                        }
                        // Bound last to fill the twelfth placeholder, the nullif argument; for a
                        // fresh entity whose id is still 0 this yields NULL.
                        statement.bindLong(12, value.getId());
                    }
                };
        this.deletionAdapter =
                new EntityDeletionOrUpdateAdapter<ExposureStatisticsCacheData>(roomDatabase) {
                    @Override
                    public String createQuery() {
                        // Each entity removes at most one row, matched by id; an entity whose id
                        // is absent from the table changes nothing.
                        return "DELETE FROM `jiuji_exposure_statistics` WHERE `id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, ExposureStatisticsCacheData value) {
                        statement.bindLong(1, value.getId());
                    }
                };
        this.updateAdapter =
                new EntityDeletionOrUpdateAdapter<ExposureStatisticsCacheData>(roomDatabase) {
                    @Override
                    public String createQuery() {
                        // OR ABORT makes a constraint clash fail the statement, and the exception
                        // then rolls back the caller's whole batch. The SET list writes id too, so
                        // the row keeps the same id that the WHERE clause finds.
                        return "UPDATE OR ABORT `jiuji_exposure_statistics` SET `uniqueMergeIdHash` = ?,`uniqueExposureIdHash` = ?,`userId` = ?,`date` = ?,`pageFrom` = ?,`exposureId` = ?,`contentId` = ?,`extraId` = ?,`exposureTime` = ?,`exposureTimes` = ?,`other` = ?,`id` = ? WHERE `id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, ExposureStatisticsCacheData value) {
                        statement.bindLong(1, value.getUniqueMergeIdHash());
                        statement.bindLong(2, value.getUniqueExposureIdHash());
                        if (value.getUserId() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, value.getUserId());
                        }
                        statement.bindLong(4, value.getDate());
                        if (value.getPageFrom() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, value.getPageFrom());
                        }
                        if (value.getExposureId() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, value.getExposureId());
                        }
                        if (value.getContentId() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindString(7, value.getContentId());
                        }
                        if (value.getExtraId() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindString(8, value.getExtraId());
                        }
                        statement.bindLong(9, value.getExposureTime());
                        statement.bindLong(10, value.getExposureTimes());
                        if (value.getOther() == null) {
                            statement.bindNull(11);
                        } else {
                            statement.bindString(11, value.getOther());
                        }
                        // The id is bound twice, once for the SET value and once for the WHERE
                        // match, so an update never moves a row to a different id.
                        statement.bindLong(12, value.getId());
                        statement.bindLong(13, value.getId());
                    }
                };
    }

    @Override
    public void insertExposures(ExposureStatisticsCacheData... exposureStatisticsCacheData) {
        // The batch runs in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the call. An empty array commits an
        // empty transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(exposureStatisticsCacheData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateExposures(ExposureStatisticsCacheData... exposureStatisticsCacheData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the update statement once per entity; an entity whose id matches
            // no row affects nothing and raises no error.
            this.updateAdapter.handleMultiple(exposureStatisticsCacheData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteExposures(ExposureStatisticsCacheData... exposureStatisticsCacheData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Deletes each given entity by id within the same transaction, so a failure partway
            // through leaves the table as it was.
            this.deletionAdapter.handleMultiple(exposureStatisticsCacheData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ExposureStatisticsCacheData> loadExposures(int count) {
        String _tmpUserId;
        String _tmpPageFrom;
        String _tmpExposureId;
        String _tmpContentId;
        String _tmpExtraId;
        String _tmpOther;
        // Rows come back in ascending id order, lowest ids first, and at most count of them are
        // returned. A count of 0 yields an empty list, and in SQLite a negative LIMIT sets no
        // upper bound.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jiuji_exposure_statistics ORDER BY id ASC LIMIT ?", 1);
        _statement.bindLong(1, count);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are resolved once by name before the loop; getColumnIndexOrThrow
            // throws if the result lacks a column rather than reading the wrong one.
            int _cursorIndexOfUniqueMergeIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueMergeIdHash");
            int _cursorIndexOfUniqueExposureIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueExposureIdHash");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfPageFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "pageFrom");
            int _cursorIndexOfExposureId = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureId");
            int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            int _cursorIndexOfExtraId = CursorUtil.getColumnIndexOrThrow(_cursor, "extraId");
            int _cursorIndexOfExposureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTime");
            int _cursorIndexOfExposureTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimes");
            int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Presized to the row count, so the list does not grow while rows are added.
            ArrayList<ExposureStatisticsCacheData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The two hashes are read as int, matching the int parameters that
                // countByMergeIdHash and findExposure bind for them.
                int _tmpUniqueMergeIdHash = _cursor.getInt(_cursorIndexOfUniqueMergeIdHash);
                int _tmpUniqueExposureIdHash = _cursor.getInt(_cursorIndexOfUniqueExposureIdHash);
                // A NULL column becomes a null field. The same check guards every nullable string
                // below, while numeric columns are read directly.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                if (_cursor.isNull(_cursorIndexOfPageFrom)) {
                    _tmpPageFrom = null;
                } else {
                    _tmpPageFrom = _cursor.getString(_cursorIndexOfPageFrom);
                }
                if (_cursor.isNull(_cursorIndexOfExposureId)) {
                    _tmpExposureId = null;
                } else {
                    _tmpExposureId = _cursor.getString(_cursorIndexOfExposureId);
                }
                if (_cursor.isNull(_cursorIndexOfContentId)) {
                    _tmpContentId = null;
                } else {
                    _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                }
                if (_cursor.isNull(_cursorIndexOfExtraId)) {
                    _tmpExtraId = null;
                } else {
                    _tmpExtraId = _cursor.getString(_cursorIndexOfExtraId);
                }
                long _tmpExposureTime = _cursor.getLong(_cursorIndexOfExposureTime);
                int _tmpExposureTimes = _cursor.getInt(_cursorIndexOfExposureTimes);
                if (_cursor.isNull(_cursorIndexOfOther)) {
                    _tmpOther = null;
                } else {
                    _tmpOther = _cursor.getString(_cursorIndexOfOther);
                }
                // The constructor takes only the eleven data fields, so the row id is set
                // separately right after.
                ExposureStatisticsCacheData _item = new ExposureStatisticsCacheData(_tmpUniqueMergeIdHash, _tmpUniqueExposureIdHash, _tmpUserId, _tmpDate, _tmpPageFrom, _tmpExposureId, _tmpContentId, _tmpExtraId, _tmpExposureTime, _tmpExposureTimes, _tmpOther);
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on exception, closing the cursor and returning the statement to
            // Room's pool; neither may be used after this.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        // Counts every row in the table, regardless of content.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM jiuji_exposure_statistics", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _result = 0;
            // Falls back to 0 when the cursor has no first row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByMergeIdHash(int uniqueMergeIdHash) {
        // Counts rows that share one merge hash. The int is widened to long for binding; for
        // example, a hash of -5 binds as -5L and matches stored -5 values.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM jiuji_exposure_statistics WHERE uniqueMergeIdHash = ?", 1);
        _statement.bindLong(1, uniqueMergeIdHash);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ExposureStatisticsCacheData findExposure(int uniqueMergeIdHash, int uniqueExposureIdHash) {
        String _tmpUserId;
        String _tmpPageFrom;
        String _tmpExposureId;
        String _tmpContentId;
        String _tmpExtraId;
        String _tmpOther;
        // Matches on both hashes. No ORDER BY is given, so when several rows share the pair, which
        // one comes first is not fixed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jiuji_exposure_statistics WHERE uniqueMergeIdHash = ? AND uniqueExposureIdHash = ?", 2);
        _statement.bindLong(1, uniqueMergeIdHash);
        _statement.bindLong(2, uniqueExposureIdHash);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfUniqueMergeIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueMergeIdHash");
            int _cursorIndexOfUniqueExposureIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueExposureIdHash");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfPageFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "pageFrom");
            int _cursorIndexOfExposureId = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureId");
            int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            int _cursorIndexOfExtraId = CursorUtil.getColumnIndexOrThrow(_cursor, "extraId");
            int _cursorIndexOfExposureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTime");
            int _cursorIndexOfExposureTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "exposureTimes");
            int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Stays null when no row matches, so callers get null rather than an exception for a
            // missing record.
            ExposureStatisticsCacheData _result = null;
            // Only the first row is mapped; any further matches are ignored.
            if (_cursor.moveToFirst()) {
                int _tmpUniqueMergeIdHash = _cursor.getInt(_cursorIndexOfUniqueMergeIdHash);
                int _tmpUniqueExposureIdHash = _cursor.getInt(_cursorIndexOfUniqueExposureIdHash);
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                if (_cursor.isNull(_cursorIndexOfPageFrom)) {
                    _tmpPageFrom = null;
                } else {
                    _tmpPageFrom = _cursor.getString(_cursorIndexOfPageFrom);
                }
                if (_cursor.isNull(_cursorIndexOfExposureId)) {
                    _tmpExposureId = null;
                } else {
                    _tmpExposureId = _cursor.getString(_cursorIndexOfExposureId);
                }
                if (_cursor.isNull(_cursorIndexOfContentId)) {
                    _tmpContentId = null;
                } else {
                    _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                }
                if (_cursor.isNull(_cursorIndexOfExtraId)) {
                    _tmpExtraId = null;
                } else {
                    _tmpExtraId = _cursor.getString(_cursorIndexOfExtraId);
                }
                long _tmpExposureTime = _cursor.getLong(_cursorIndexOfExposureTime);
                int _tmpExposureTimes = _cursor.getInt(_cursorIndexOfExposureTimes);
                if (_cursor.isNull(_cursorIndexOfOther)) {
                    _tmpOther = null;
                } else {
                    _tmpOther = _cursor.getString(_cursorIndexOfOther);
                }
                ExposureStatisticsCacheData _tmp = new ExposureStatisticsCacheData(_tmpUniqueMergeIdHash, _tmpUniqueExposureIdHash, _tmpUserId, _tmpDate, _tmpPageFrom, _tmpExposureId, _tmpContentId, _tmpExtraId, _tmpExposureTime, _tmpExposureTimes, _tmpOther);
                _tmp.setId(_cursor.getLong(_cursorIndexOfId));
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
