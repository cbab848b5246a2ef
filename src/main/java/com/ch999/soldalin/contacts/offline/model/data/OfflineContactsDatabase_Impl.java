package com.ch999.soldalin.contacts.offline.model.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t4.g_2;

import u4.j_2;
import u4.k_2;

/**
 * Implementation of OfflineContactsDatabase with a single table, offline_contacts. The CREATE
 * statement, the validation map and the identity hash all describe one schema and must change
 * together.
 */
public final class OfflineContactsDatabase_Impl extends OfflineContactsDatabase {
    /**
     * volatile so that a DAO published by one thread in getCacheDao is seen fully built by other
     * threads without taking the lock.
     */
    private volatile OfflineContactsDao _offlineContactsDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty; only offline_contacts
        // is watched for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "offline_contacts");
    }

    @Override
    public k_2 createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version. The first hash after the delegate must equal the one written to
        // room_master_table in createAllTables, because Room compares it with the stored value
        // when opening.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(j_2 _db) {
                // Only id is NOT NULL; every other column accepts null, and onValidateSchema must
                // say the same.
                _db.p("CREATE TABLE IF NOT EXISTS `offline_contacts` (`staffId` TEXT, `avatar` TEXT, `staffName` TEXT, `workDuty` TEXT, `workLevel` TEXT, `workPosition` TEXT, `mobile` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departId` TEXT, `departType` INTEGER, `departName` TEXT, `departCode` TEXT)");
                _db.p("CREATE INDEX IF NOT EXISTS `index_offline_contacts_id` ON `offline_contacts` (`id`)");
                _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under id 42, so running this again
                // overwrites the hash instead of failing on the primary key.
                _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cd476f3e70da88cdf9be7912c4bd2d1')");
            }

            @Override
            public void dropAllTables(j_2 _db) {
                // Callbacks hear about the destructive migration only after the table is gone.
                _db.p("DROP TABLE IF EXISTS `offline_contacts`");
                // The callback list can be null, so each callback loop is guarded.
                if (OfflineContactsDatabase_Impl.this.mCallbacks != null) {
                    int _size = OfflineContactsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) OfflineContactsDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(j_2 _db) {
                if (OfflineContactsDatabase_Impl.this.mCallbacks != null) {
                    int _size = OfflineContactsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) OfflineContactsDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(j_2 _db) {
                // mDatabase is set before the invalidation tracker and the callbacks run, so both
                // can reach the open database through this instance.
                OfflineContactsDatabase_Impl.this.mDatabase = _db;
                OfflineContactsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (OfflineContactsDatabase_Impl.this.mCallbacks != null) {
                    int _size = OfflineContactsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) OfflineContactsDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(j_2 _db) {
                t4.c_2.b(_db);
            }

            @Override
            public void onPostMigrate(j_2 _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(j_2 _db) {
                // These entries must mirror the CREATE statement column for column, or opening
                // fails validation. A capacity of 12 gives a table of 16 with a threshold of 12,
                // so the twelve puts never rehash.
                HashMap<String, g_2.a_2> _columnsOfflineContacts = new HashMap<>(12);
                _columnsOfflineContacts.put("staffId", new g_2.a_2("staffId", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("avatar", new g_2.a_2("avatar", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("staffName", new g_2.a_2("staffName", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("workDuty", new g_2.a_2("workDuty", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("workLevel", new g_2.a_2("workLevel", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("workPosition", new g_2.a_2("workPosition", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("mobile", new g_2.a_2("mobile", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsOfflineContacts.put("departId", new g_2.a_2("departId", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("departType", new g_2.a_2("departType", "INTEGER", false, 0, null, 1));
                _columnsOfflineContacts.put("departName", new g_2.a_2("departName", "TEXT", false, 0, null, 1));
                _columnsOfflineContacts.put("departCode", new g_2.a_2("departCode", "TEXT", false, 0, null, 1));
                HashSet<g_2.b_2> _foreignKeysOfflineContacts = new HashSet<>(0);
                HashSet<g_2.d_2> _indicesOfflineContacts = new HashSet<>(1);
                _indicesOfflineContacts.add(new g_2.d_2("index_offline_contacts_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                g_2 _infoOfflineContacts = new g_2("offline_contacts", _columnsOfflineContacts, _foreignKeysOfflineContacts, _indicesOfflineContacts);
                g_2 _existingOfflineContacts = g_2.a(_db, "offline_contacts");
                // On a mismatch the result fails and its message carries both the expected and the
                // found description.
                if (!_infoOfflineContacts.equals(_existingOfflineContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_contacts(com.ch999.soldalin.contacts.offline.model.data.OfflineContactsData).\n Expected:\n" + _infoOfflineContacts + "\n Found:\n" + _existingOfflineContacts);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5cd476f3e70da88cdf9be7912c4bd2d1", "e56ec40ef7923a81e04d80e2b360fbd1");
        k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.context).c(configuration.name).b(roomOpenHelper).a();
        k_2 _helper = configuration.sqliteOpenHelperFactory.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<s4.b_2> getAutoMigrations(Map<Class<? extends s4.a_2>, s4.a_2> autoMigrationSpecs) {
        // Arrays.asList over an empty array gives a fixed-size list with no automatic migrations,
        // and nothing can be added to it.
        List<s4.b_2> _autoMigrations = Arrays.asList(new s4.b_2[0]);
        return _autoMigrations;
    }

    @Override
    public Set<Class<? extends s4.a_2>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends s4.a_2>> hashSet = new HashSet<>();
        return hashSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Registers the converters the DAO declares, keyed by the DAO class.
        _typeConvertersMap.put(OfflineContactsDao.class, OfflineContactsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // com.ch999.soldalin.contacts.offline.model.data.OfflineContactsDatabase
    public OfflineContactsDao getCacheDao() {
        // Double-checked locking: the unlocked read is the fast path, and the second check under
        // the lock stops two threads from each building a DAO.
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
        // Fails fast on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread();
        j_2 _db = super.getOpenHelper().m();
        try {
            super.beginTransaction();
            // The delete runs inside the transaction, so a failure leaves the rows in place.
            _db.p("DELETE FROM `offline_contacts`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even if the delete throws. The transaction is ended first, and only then
            // come the checkpoint and VACUUM.
            super.endTransaction();
            _db.J0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.T0()) {
                // SQLite rejects VACUUM inside a transaction, so it runs only when T0() returns
                // false.
                _db.p("VACUUM");
            }
        }
    }
}
