package com.ch999.im.model.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t4.c_2;
import t4.g_2;

import u4.j_2;
import u4.k_2;

/**
 * Room database holding the single im_conversation table at schema version 1. The DAO is created
 * lazily and shared by all callers.
 */
public final class IMDatabase_Impl extends IMDatabase {
  /**
   * Volatile so the double-checked locking in getConversationDao publishes one fully built DAO to
   * every thread.
   */
  private volatile IMConversationDao _iMConversationDao;

  @Override
  public k_2 createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the schema version. Changing the table needs a higher version
    // and new hashes, or opening an existing file fails validation.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(j_2 db) {
        // This column list must match the entries in onValidateSchema exactly, by name, type and
        // nullability. The `delete` column is backquoted because DELETE is an SQL keyword.
        db.p("CREATE TABLE IF NOT EXISTS `im_conversation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `targetId` TEXT, `name` TEXT, `avatar` TEXT, `remark` TEXT, `unread` INTEGER NOT NULL, `lastMsgTime` INTEGER NOT NULL, `lastMsgContent` TEXT, `lastMsgContentPrefix` TEXT, `lastMsgUuid` TEXT, `lastViewedMsgTime` INTEGER NOT NULL, `delete` INTEGER NOT NULL, `top` INTEGER NOT NULL, `mute` INTEGER NOT NULL, `sendFail` INTEGER NOT NULL, `draft` TEXT)");
        db.p("CREATE INDEX IF NOT EXISTS `index_im_conversation_cid` ON `im_conversation` (`cid`)");
        db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. It must equal the first hash passed to RoomOpenHelper
        // below, or Room rejects the opened file.
        db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3615ecf4f06d29b671eb439a6fb1f7b')");
      }

      @Override
      public void dropAllTables(j_2 db) {
        db.p("DROP TABLE IF EXISTS `im_conversation`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void onCreate(j_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(j_2 db) {
        // The database is stored and the tracker set up before callbacks run, so callbacks already
        // see an open, observed database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(j_2 db) {
        c_2.b(db);
      }

      @Override
      public void onPostMigrate(j_2 db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(j_2 db) {
        // Capacity 18 matches the 18 columns declared in the CREATE TABLE.
        final HashMap<String, g_2.a_2> _columnsIMConversation = new HashMap<String, g_2.a_2>(18);
        // id is the only primary key column, at position 1. Every other column uses 0.
        _columnsIMConversation.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsIMConversation.put("cid", new g_2.a_2("cid", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("type", new g_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("targetId", new g_2.a_2("targetId", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("avatar", new g_2.a_2("avatar", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("remark", new g_2.a_2("remark", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("unread", new g_2.a_2("unread", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("lastMsgTime", new g_2.a_2("lastMsgTime", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("lastMsgContent", new g_2.a_2("lastMsgContent", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("lastMsgContentPrefix", new g_2.a_2("lastMsgContentPrefix", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("lastMsgUuid", new g_2.a_2("lastMsgUuid", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("lastViewedMsgTime", new g_2.a_2("lastViewedMsgTime", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("delete", new g_2.a_2("delete", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("top", new g_2.a_2("top", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("mute", new g_2.a_2("mute", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("sendFail", new g_2.a_2("sendFail", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("draft", new g_2.a_2("draft", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysIMConversation = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesIMConversation = new HashSet<g_2.d_2>(1);
        _indicesIMConversation.add(new g_2.d_2("index_im_conversation_cid", false, Arrays.asList("cid")));
        final g_2 _infoIMConversation = new g_2("im_conversation", _columnsIMConversation, _foreignKeysIMConversation, _indicesIMConversation);
        final g_2 _existingIMConversation = g_2.a(db, "im_conversation");
        // Any difference in columns, foreign keys or indices rejects the open. The message prints
        // both the expected and the found descriptions.
        if (! _infoIMConversation.equals(_existingIMConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "im_conversation(com.ch999.im.model.data.IMConversationData).\n"
                  + " Expected:\n" + _infoIMConversation + "\n"
                  + " Found:\n" + _existingIMConversation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b3615ecf4f06d29b671eb439a6fb1f7b", "e55b98e0646a9d9d199ed663eff7fede");
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.b).c(configuration.c).b(_openHelper).a();
    final k_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only im_conversation is observed. There are no views or shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "im_conversation");
  }

  @Override
  public void clearAllTables() {
    // Room's check throws if this is called on the main thread, unless main-thread queries were
    // allowed.
    super.assertNotMainThread();
    final j_2 _db = super.getOpenHelper().m();
    try {
      super.beginTransaction();
      _db.p("DELETE FROM `im_conversation`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM come after endTransaction, because VACUUM cannot run inside an
      // open transaction. Deleted rows must be committed before the log is folded back into the
      // main file.
      super.endTransaction();
      _db.J0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.T0()) {
        _db.p("VACUUM");
      }
    }
  }

  @Override
  public IMConversationDao getConversationDao() {
    // Fast path without locking once the DAO exists.
    if (_iMConversationDao != null) {
      return _iMConversationDao;
    } else {
      synchronized(this) {
        if(_iMConversationDao == null) {
          _iMConversationDao = new IMConversationDao_Impl(this);
        }
        return _iMConversationDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IMConversationDao.class, IMConversationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
