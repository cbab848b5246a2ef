/*
 * Room database implementation for the im_user table. createOpenHelper supplies the callbacks that
 * create, drop, open and validate schema version 1, and the framework calls them as the database
 * file is opened. It also attaches an invalidation tracker to im_user, clears the table on demand,
 * and hands out one shared IMUserDao_Impl created lazily on first request.
 */
package com.ch999.im.model.user;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class IMUserDatabase_Impl extends IMUserDatabase {
    /**
     * volatile so the unlocked first read in userDao sees a fully built DAO published by another
     * thread.
     */
    private volatile IMUserDao _iMUserDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1; the first hash passed at the end is the one
        // written to room_master_table, and RoomOpenHelper compares the stored value against these
        // on open.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // uid is the only NOT NULL column and the primary key; IMUserDao_Impl's binding
                // and reading rely on this exact column set.
                db.execSQL("CREATE TABLE IF NOT EXISTS `im_user` (`uid` INTEGER NOT NULL, `staffId` TEXT, `userName` TEXT, `avatar` TEXT, `mobile` TEXT, `depart` TEXT, `workPosition` TEXT, `other` TEXT, PRIMARY KEY(`uid`))");
                // Records the identity hash in a single fixed-id row that later opens compare
                // against.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfb888d6d3ee03f0522a59456b415589')");
            }

            // Runs on destructive migration: the table is dropped before registered callbacks are
            // told, so they see the emptied database.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `im_user`");
                if (IMUserDatabase_Impl.this.mCallbacks != null) {
                    int size = IMUserDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        IMUserDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            // Only notifies callbacks; the tables themselves are created in createAllTables.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (IMUserDatabase_Impl.this.mCallbacks != null) {
                    int size = IMUserDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        IMUserDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle and invalidation tracker are set before user callbacks run, so a
                // callback that queries or observes the database finds them ready.
                IMUserDatabase_Impl.this.mDatabase = db;
                IMUserDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (IMUserDatabase_Impl.this.mCallbacks != null) {
                    int size = IMUserDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        IMUserDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Removes any FTS sync triggers before migration steps run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape: uid INTEGER, not null, primary key position 1; seven nullable
                // TEXT columns with primary key position 0 and no default; no foreign keys or
                // indices.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
                columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns.put("staffId", new TableInfo.Column("staffId", "TEXT", false, 0, null, 1));
                columns.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                columns.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                columns.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
                columns.put("depart", new TableInfo.Column("depart", "TEXT", false, 0, null, 1));
                columns.put("workPosition", new TableInfo.Column("workPosition", "TEXT", false, 0, null, 1));
                columns.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("im_user", columns, foreignKeys, indices);
                // Reads the live table's schema; any difference, such as an extra column or a
                // changed type, fails validation with a message showing both.
                TableInfo existing = TableInfo.read(db, "im_user");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "im_user(com.ch999.im.model.user.IMUserData).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cfb888d6d3ee03f0522a59456b415589", "65b5aac9d9014e86c23cb522ee3b01c6");
        // The helper is built from the configuration's context and file name, with the
        // RoomOpenHelper as callback, using the factory the configuration carries.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelperCallback).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only im_user is observed; there are no shadow or view tables to map.
        return new InvalidationTracker(this, shadowTables, viewTables, "im_user");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread, since the delete, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete is committed in its own transaction before the cleanup in finally.
            super.beginTransaction();
            database.execSQL("DELETE FROM `im_user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves committed pages into the
            // main file; VACUUM is skipped while an outer transaction is still open, because
            // SQLite cannot vacuum inside one.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the fast path returns the cached DAO without locking, otherwise the
     * lock ensures one IMUserDao_Impl is created per database instance.
     */
    @Override
    public IMUserDao userDao() {
        IMUserDao iMUserDao;
        if (this._iMUserDao != null) {
            return this._iMUserDao;
        }
        synchronized (this) {
            if (this._iMUserDao == null) {
                this._iMUserDao = new IMUserDao_Impl(this);
            }
            iMUserDao = this._iMUserDao;
        }
        return iMUserDao;
    }

    /**
     * No auto-migrations; the map argument is not read.
     */
    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    /**
     * No auto-migration specs are required.
     */
    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps the DAO class to its converter list, which is empty.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(IMUserDao.class, IMUserDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
