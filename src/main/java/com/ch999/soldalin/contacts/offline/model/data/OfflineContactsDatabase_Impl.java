/*
 * Builds the Room database that holds one table, offline_contacts, with staff and department rows
 * keyed by an auto-increment id. createOpenHelper wraps a RoomOpenHelper delegate that creates,
 * drops, validates and opens the schema at version 2, then passes it to the configured SQLite
 * helper factory. onOpen stores the opened database and starts the invalidation tracker, which
 * watches the table named in createInvalidationTracker. getCacheDao lazily builds one shared DAO,
 * and clearAllTables empties the table off the main thread, then checkpoints the log and vacuums
 * the file.
 */
package com.ch999.soldalin.contacts.offline.model.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class OfflineContactsDatabase_Impl extends OfflineContactsDatabase {
    /**
     * Set once, on the first getCacheDao call. It is volatile so a thread that skips the lock
     * still sees a fully built instance.
     */
    private volatile OfflineContactsDao _offlineContactsDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps register no extra table or view mappings, so offline_contacts is the
        // only table tracked for change notifications.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "offline_contacts");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(2) declares schema version 2. RoomOpenHelper compares the first hash string
        // passed at the end with the one stored in room_master_table to decide whether an existing
        // file matches this schema.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column names, types and key here must agree with the expected TableInfo
                // built in onValidateSchema, or validation reports a mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_contacts` (`staffId` TEXT, `avatar` TEXT, `staffName` TEXT, `workDuty` TEXT, `workLevel` TEXT, `workPosition` TEXT, `mobile` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departId` TEXT, `departType` INTEGER, `departName` TEXT, `departCode` TEXT)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_offline_contacts_id` ON `offline_contacts` (`id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash into the fixed row 42. INSERT OR REPLACE keeps a single
                // row there if this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cd476f3e70da88cdf9be7912c4bd2d1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the table first and only then notifies each registered callback through
                // onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `offline_contacts`");
                // The null check lets the loop be skipped when no callback list is set.
                if (OfflineContactsDatabase_Impl.this.mCallbacks != null) {
                    int _size = OfflineContactsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        OfflineContactsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (OfflineContactsDatabase_Impl.this.mCallbacks != null) {
                    int _size = OfflineContactsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        OfflineContactsDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker initialised before any callback runs, so
                // a callback that queries through this instance finds both ready.
                OfflineContactsDatabase_Impl.this.mDatabase = _db;
                OfflineContactsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (OfflineContactsDatabase_Impl.this.mCallbacks != null) {
                    int _size = OfflineContactsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        OfflineContactsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before migrations. DBUtil removes any full-text-search sync triggers
                // present in the file.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of offline_contacts and compares it with what
                // TableInfo.read finds in the file. Any difference in columns, key positions or
                // indices fails validation.
                HashMap<String, TableInfo.Column> _columnsOfflineContacts = new HashMap<>(12);
                _columnsOfflineContacts.put("staffId", new TableInfo.Column("staffId", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("staffName", new TableInfo.Column("staffName", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("workDuty", new TableInfo.Column("workDuty", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("workLevel", new TableInfo.Column("workLevel", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("workPosition", new TableInfo.Column("workPosition", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
                // id is the only NOT NULL column (true) and the first primary-key column (1),
                // matching INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL. Every other column is
                // nullable, with key position 0.
                _columnsOfflineContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsOfflineContacts.put("departId", new TableInfo.Column("departId", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("departType", new TableInfo.Column("departType", "INTEGER", false, 0, null, 1));
                _columnsOfflineContacts.put("departName", new TableInfo.Column("departName", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("departCode", new TableInfo.Column("departCode", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysOfflineContacts = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesOfflineContacts = new HashSet<>(1);
                // A non-unique (false) ascending index on id, mirroring the CREATE INDEX statement
                // in createAllTables.
                _indicesOfflineContacts.add(new TableInfo.Index("index_offline_contacts_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                TableInfo _infoOfflineContacts = new TableInfo("offline_contacts", _columnsOfflineContacts, _foreignKeysOfflineContacts, _indicesOfflineContacts);
                TableInfo _existingOfflineContacts = TableInfo.read(_db, "offline_contacts");
                if (!_infoOfflineContacts.equals(_existingOfflineContacts)) {
                    // The message names the table and its entity class, then prints the expected
                    // schema followed by the found schema.
                    return new RoomOpenHelper.ValidationResult(false, "offline_contacts(com.ch999.soldalin.contacts.offline.model.data.OfflineContactsData).\n Expected:\n" + _infoOfflineContacts + "\n Found:\n" + _existingOfflineContacts);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5cd476f3e70da88cdf9be7912c4bd2d1", "e56ec40ef7923a81e04d80e2b360fbd1");
        // The RoomOpenHelper becomes the SQLite callback, so create, upgrade and open events reach
        // the delegate above. The file name comes from the Room configuration.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(roomOpenHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The list is always empty, whatever specs are passed in.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Always empty, because no auto-migration needs a spec class.
        HashSet<Class<? extends AutoMigrationSpec>> hashSet = new HashSet<>();
        return hashSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Keyed by the DAO interface, so Room knows which converter classes the generated DAO
        // reports it needs.
        _typeConvertersMap.put(OfflineContactsDao.class, OfflineContactsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // com.ch999.soldalin.contacts.offline.model.data.OfflineContactsDatabase
    public OfflineContactsDao getCacheDao() {
        // Fast path without locking. The synchronized block checks again, so two racing threads
        // still create only one DAO.
        if (this._offlineContactsDao != null) {
            return this._offlineContactsDao;
        }
        synchronized (this) {
            if (this._offlineContactsDao == null) {
                this._offlineContactsDao = new OfflineContactsDao_Impl(this);
            }
            return this._offlineContactsDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the builder allowed main-thread queries, because the
        // delete, checkpoint and vacuum all touch the disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction. endTransaction in finally commits only if
            // setTransactionSuccessful was reached; otherwise it rolls back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `offline_contacts`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main file. The cursor is
            // closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                // SQLite rejects VACUUM inside a transaction, so it runs only outside one.
                _db.execSQL("VACUUM");
            }
        }
    }
}
