package com.ch999.imoa.common.model.user;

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

public final class IMModuleDatabase_Impl extends IMModuleDatabase {
    private volatile IMUserCacheDao _iMUserCacheDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `im_user` (`uid` INTEGER NOT NULL, `userId` TEXT, `userName` TEXT, `avatar` TEXT, `chatType` INTEGER NOT NULL, `other` TEXT, PRIMARY KEY(`uid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac5846950a2078eae39bdf44220a109c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `im_user`");
                if (IMModuleDatabase_Impl.this.mCallbacks != null) {
                    int size = IMModuleDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        IMModuleDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (IMModuleDatabase_Impl.this.mCallbacks != null) {
                    int size = IMModuleDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        IMModuleDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                IMModuleDatabase_Impl.this.mDatabase = db;
                IMModuleDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (IMModuleDatabase_Impl.this.mCallbacks != null) {
                    int size = IMModuleDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        IMModuleDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
                columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                columns.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
                columns.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                columns.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0, null, 1));
                columns.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("im_user", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(db, "im_user");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "im_user(com.ch999.imoa.common.model.user.IMUserCacheData).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ac5846950a2078eae39bdf44220a109c", "ff64160bf1cb4818b2a76630cb1501e6");
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelperCallback).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, "im_user");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `im_user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public IMUserCacheDao getUserDao() {
        IMUserCacheDao iMUserCacheDao;
        if (this._iMUserCacheDao != null) {
            return this._iMUserCacheDao;
        }
        synchronized (this) {
            if (this._iMUserCacheDao == null) {
                this._iMUserCacheDao = new IMUserCacheDao_Impl(this);
            }
            iMUserCacheDao = this._iMUserCacheDao;
        }
        return iMUserCacheDao;
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(IMUserCacheDao.class, IMUserCacheDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
