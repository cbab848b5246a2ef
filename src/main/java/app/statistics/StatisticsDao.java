/*
 * Stores and reads cached statistics entries in the jiuji_statistics table through Room. Inserts
 * go one entity at a time through an insert-or-replace adapter, and deletes run as a batch matched
 * by id. Each write runs inside its own transaction. loadStatistics returns the lowest-id rows as
 * an array in ascending id order, and count returns the number of rows in the table.
 */
package app.statistics;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.ch999.lib.statistics.model.data.StatisticsCacheData;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StatisticsDao implements StatisticsCacheDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<StatisticsCacheData> deletionAdapter;
    public final EntityInsertionAdapter<StatisticsCacheData> insertionAdapter;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public StatisticsDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter =
                new EntityInsertionAdapter<StatisticsCacheData>(roomDatabase) {
                    @Override
                    public String createQuery() {
                        // An id of 0 becomes NULL through nullif, letting SQLite assign one for a
                        // new row; a nonzero id combined with OR REPLACE overwrites a row that
                        // clashes on a key.
                        return "INSERT OR REPLACE INTO `jiuji_statistics` (`value`,`other`,`id`) VALUES (?,?,nullif(?, 0))";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, StatisticsCacheData value) {
                        // A null value or other field is bound as NULL rather than passed to
                        // bindString.
                        if (value.getValue() == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, value.getValue());
                        }
                        if (value.getOther() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, value.getOther());
                        }
                        statement.bindLong(3, value.getId());
                    }
                };
        this.deletionAdapter =
                new EntityDeletionOrUpdateAdapter<StatisticsCacheData>(roomDatabase) {
                    @Override
                    public String createQuery() {
                        // Removes at most one row per entity, matched by id only; other columns
                        // are ignored.
                        return "DELETE FROM `jiuji_statistics` WHERE `id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, StatisticsCacheData value) {
                        statement.bindLong(1, value.getId());
                    }
                };
    }

    @Override
    public void insertStatistics(StatisticsCacheData statisticsCacheData) {
        this.database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(statisticsCacheData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteStatistics(StatisticsCacheData[] statisticsCacheDataArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All entities are deleted in one transaction, so either every delete of the batch
            // commits or none does. Ids that match no row are passed over.
            this.deletionAdapter.handleMultiple(statisticsCacheDataArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public StatisticsCacheData[] loadStatistics(int limit) {
        String _tmpValue;
        String _tmpOther;
        // Returns at most limit rows, lowest id first. The limit is widened to long for binding,
        // and in SQLite a negative LIMIT sets no upper bound.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM jiuji_statistics ORDER BY id ASC LIMIT ?", 1);
        _statement.bindLong(1, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized from the row count up front. _index fills it in cursor order, so slot 0 holds
            // the lowest id; with no rows, an empty array is returned.
            StatisticsCacheData[] _result = new StatisticsCacheData[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                if (_cursor.isNull(_cursorIndexOfOther)) {
                    _tmpOther = null;
                } else {
                    _tmpOther = _cursor.getString(_cursorIndexOfOther);
                }
                StatisticsCacheData _item = new StatisticsCacheData(_tmpValue, _tmpOther);
                // The constructor takes only value and other, so the stored id is set afterwards.
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _result[_index] = _item;
                _index++;
            }
            return _result;
        } finally {
            // Closes the cursor and returns the statement to Room's pool even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM jiuji_statistics", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _result = 0;
            // 0 is returned if the cursor yields no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
