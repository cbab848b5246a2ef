/*
 * Implements a Room database with one table, jiuji_statistics, and supplies its DAO, open helper,
 * invalidation tracker and a way to empty the table. createOpenHelper wraps a RoomOpenHelper
 * delegate at schema version 1. Its callbacks create the table on a new file, drop it on
 * destructive migration, and on open compare the live table with the expected columns and index.
 * getStatisticsDao builds one StatisticsDao bound to this database on first use and shares it
 * across threads through a volatile field.
 */
package com.ch999.lib.statistics.reposiory;

import app.statistics.StatisticsCacheDao;
import app.statistics.StatisticsDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class StatisticsCacheDatabase_Impl extends StatisticsCacheDatabase {
    /**
     * Written only inside the synchronized block; volatile lets the unlocked fast path see a fully
     * published instance.
     */
    public volatile StatisticsCacheDao statisticsDao;

    @Override
    public StatisticsCacheDao getStatisticsDao() {
        StatisticsCacheDao statisticsCacheDao;
        if (this.statisticsDao != null) {
            return this.statisticsDao;
        }
        // Double-checked locking: the second null test stops two threads that both missed the fast
        // path from each creating a DAO.
        synchronized (this) {
            if (this.statisticsDao == null) {
                this.statisticsDao = new StatisticsDao(this);
            }
            statisticsCacheDao = this.statisticsDao;
        }
        return statisticsCacheDao;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the Delegate is the schema version, and the two hash strings are handed
        // to RoomOpenHelper to compare with the identity hash stored in the file.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `jiuji_statistics` (`value` TEXT NOT NULL, `other` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_jiuji_statistics_id` ON `jiuji_statistics` (`id`)");
                // The room_master_table row with id 42 stores the identity hash that later opens
                // read back to check that the file matches this schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d9646b3ae723a3e5e7f0a67a8d80735')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `jiuji_statistics`");
                // Registered callbacks run only after the table has been dropped, so they see the
                // emptied schema.
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored first so the invalidation tracker and the user
                // callbacks below run with it already set.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    int size = mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, type, not-null, primary-key position (1 for id, 0
                // otherwise), default value (none) and the created-from flag.
                HashMap columns = new HashMap(3);
                columns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                columns.put("other", new TableInfo.Column("other", "TEXT", true, 0, null, 1));
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(1);
                indices.add(new TableInfo.Index("index_jiuji_statistics_id", false, Arrays.asList("id")));
                TableInfo expected = new TableInfo("jiuji_statistics", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "jiuji_statistics");
                // Columns, foreign keys and indices must all match. Any difference, for example an
                // `other` column that allows NULL, returns a failed result whose message prints
                // both the expected and the found schema.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "jiuji_statistics(com.ch999.lib.statistics.model.data.StatisticsCacheData).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "8d9646b3ae723a3e5e7f0a67a8d80735", "a0e949fb96eb213659f60efedc673854")).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so only jiuji_statistics is observed for
        // changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "jiuji_statistics");
    }

    @Override
    public void clearAllTables() {
        // Fails fast on the main thread, because the delete, checkpoint and VACUUM below all
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction so it either commits whole or is rolled back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `jiuji_statistics`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in the finally block, so it happens even if the delete throws. The WAL
            // checkpoint is done before VACUUM, and VACUUM is skipped while an outer transaction
            // is still open, because SQLite rejects VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys the DAO interface to the converter classes its implementation reports as required.
        HashMap hashMap = new HashMap();
        hashMap.put(StatisticsCacheDao.class, StatisticsDao.getRequiredConverters());
        return hashMap;
    }
}
