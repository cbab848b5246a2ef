/*
 * Implements the Room database that holds one table, im_conversation, and hands out its DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate in the configured SQLite helper factory, so
 * opening the database creates, validates or drops the table and notifies registered callbacks.
 * onOpen stores the live handle and starts invalidation tracking, which watches only
 * im_conversation. clearAllTables empties that table and then compacts the file.
 * getConversationDao builds its DAO lazily, once, and shares it across threads.
 */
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

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class IMDatabase_Impl extends IMDatabase {
  /**
   * Declared volatile so the double-checked initialisation in getConversationDao publishes a fully
   * built DAO to other threads.
   */
  private volatile IMConversationDao _iMConversationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version; the two hashes passed after it are
    // checked by RoomOpenHelper against the row stored in room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Columns marked NOT NULL here must match the notNull flags in onValidateSchema, or
        // validation fails on the next open; `delete` is backquoted because it is an SQL keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_conversation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `targetId` TEXT, `name` TEXT, `avatar` TEXT, `remark` TEXT, `unread` INTEGER NOT NULL, `lastMsgTime` INTEGER NOT NULL, `lastMsgContent` TEXT, `lastMsgContentPrefix` TEXT, `lastMsgUuid` TEXT, `lastViewedMsgTime` INTEGER NOT NULL, `delete` INTEGER NOT NULL, `top` INTEGER NOT NULL, `mute` INTEGER NOT NULL, `sendFail` INTEGER NOT NULL, `draft` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_conversation_cid` ON `im_conversation` (`cid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored identity hash must equal the first hash given to RoomOpenHelper, or an
        // existing database will not be accepted.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3615ecf4f06d29b671eb439a6fb1f7b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `im_conversation`");
        // Callbacks hear of the destructive migration only after the table is gone, so they see
        // the emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is set before the tracker and callbacks run, so both can use the open
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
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
        // Each Column entry gives name, type, notNull and primary-key position (1 for id, 0 for
        // every other column); this is the schema the code expects.
        final HashMap<String, TableInfo.Column> _columnsIMConversation = new HashMap<String, TableInfo.Column>(18);
        _columnsIMConversation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsIMConversation.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("lastMsgTime", new TableInfo.Column("lastMsgTime", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("lastMsgContent", new TableInfo.Column("lastMsgContent", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("lastMsgContentPrefix", new TableInfo.Column("lastMsgContentPrefix", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("lastMsgUuid", new TableInfo.Column("lastMsgUuid", "TEXT", false, 0, null, 1));
        _columnsIMConversation.put("lastViewedMsgTime", new TableInfo.Column("lastViewedMsgTime", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("mute", new TableInfo.Column("mute", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("sendFail", new TableInfo.Column("sendFail", "INTEGER", true, 0, null, 1));
        _columnsIMConversation.put("draft", new TableInfo.Column("draft", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIMConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIMConversation = new HashSet<TableInfo.Index>(1);
        // The index is non-unique on cid, matching the CREATE INDEX in createAllTables.
        _indicesIMConversation.add(new TableInfo.Index("index_im_conversation_cid", false, Arrays.asList("cid"), Arrays.asList("ASC")));
        final TableInfo _infoIMConversation = new TableInfo("im_conversation", _columnsIMConversation, _foreignKeysIMConversation, _indicesIMConversation);
        // Reads the live schema from disk; any difference in columns, foreign keys or indices
        // makes the two TableInfo objects unequal.
        final TableInfo _existingIMConversation = TableInfo.read(db, "im_conversation");
        if (! _infoIMConversation.equals(_existingIMConversation)) {
          // The message names the table and its data class and prints the expected and found
          // schemas, so a mismatch can be traced.
          return new RoomOpenHelper.ValidationResult(false, "im_conversation(com.ch999.im.model.data.IMConversationData).\n"
                  + " Expected:\n" + _infoIMConversation + "\n"
                  + " Found:\n" + _existingIMConversation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b3615ecf4f06d29b671eb439a6fb1f7b", "e55b98e0646a9d9d199ed663eff7fede");
    // The RoomOpenHelper is set as the callback, so its delegate methods run when the factory's
    // helper creates, opens or upgrades the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The maps are empty because there are no shadow tables or views, so the tracker observes
    // im_conversation alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "im_conversation");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, because the delete, checkpoint and VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Runs inside a Room transaction, so observers are told of the change only once it commits.
      _db.execSQL("DELETE FROM `im_conversation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs after the transaction ends, so the delete is written to the
      // main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IMConversationDao getConversationDao() {
    // The first check skips the lock once the DAO exists; the second, inside the lock, stops two
    // threads from each building one.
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
    // Keys each DAO class to the converter classes it needs, so Room can check that they were
    // supplied.
    _typeConvertersMap.put(IMConversationDao.class, IMConversationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
