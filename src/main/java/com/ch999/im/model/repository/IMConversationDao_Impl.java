/*
 * Implements IMConversationDao over the SQLite table im_conversation through a Room database.
 * Whole rows are written by an insert-or-replace adapter and by an update adapter keyed on id.
 * Single columns are patched by cid through shared prepared statements. Rows are read back by
 * mapping each cursor column into the IMConversationData constructor. Every write runs inside a
 * transaction on __db: blocking methods first assert they are not inside a coroutine transaction,
 * and Continuation-taking methods hand a Callable to CoroutinesRoom.execute. Each shared statement
 * is acquired, bound, executed, and then released in a finally block so later calls can reuse it.
 */
package com.ch999.im.model.repository;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ch999.im.model.data.IMConversationData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class IMConversationDao_Impl implements IMConversationDao {
  /**
   * The one database that every transaction, statement and query in this class runs against, fixed
   * at construction.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the INSERT OR REPLACE text and binds an entity's 18 fields to it; only insert uses
   * it.
   */
  private final EntityInsertionAdapter<IMConversationData> __insertionAdapterOfIMConversationData;

  /**
   * Supplies the UPDATE ... WHERE id = ? text and binds the 18 fields plus the id key; only update
   * uses it.
   */
  private final EntityDeletionOrUpdateAdapter<IMConversationData> __updateAdapterOfIMConversationData;

  /**
   * Clears unread on all rows; used by updateAllAsRead. Like the other shared statements, it must
   * be released after each acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllAsRead;

  /**
   * Sets unread for the rows matching one cid; used by updateUnread.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnread;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserInfo;

  /**
   * Rewrites the last-message preview and the unread count in one statement; used by
   * updateConversationLastMessage.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationLastMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationIsTop;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationIsMute;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationIsDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationDraft;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationLastViewedMsgTime;

  /**
   * Only builds the adapter and statement objects and runs no SQL. Each createQuery supplies the
   * SQL text that is compiled when the statement is first needed.
   */
  public IMConversationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMConversationData = new EntityInsertionAdapter<IMConversationData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 is stored without an
        // explicit id, while id 7 is written as 7. Because of OR REPLACE, a row that conflicts
        // with the new one on a unique key is removed and replaced instead of raising an error.
        // The column order here fixes bind positions 1 to 18 below.
        return "INSERT OR REPLACE INTO `im_conversation` (`id`,`cid`,`type`,`targetId`,`name`,`avatar`,`remark`,`unread`,`lastMsgTime`,`lastMsgContent`,`lastMsgContentPrefix`,`lastMsgUuid`,`lastViewedMsgTime`,`delete`,`top`,`mute`,`sendFail`,`draft`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final IMConversationData entity) {
        // Position 1 feeds the nullif, so an entity whose getId() is 0 is written with a NULL id
        // rather than 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCid());
        statement.bindLong(3, entity.getType());
        // Each nullable String is bound with bindNull when absent, so a null field is stored as
        // SQL NULL and bindString is never given null.
        if (entity.getTargetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTargetId());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAvatar());
        }
        if (entity.getRemark() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRemark());
        }
        // Numeric fields have no null branch. Both int and long values go through bindLong.
        statement.bindLong(8, entity.getUnread());
        statement.bindLong(9, entity.getLastMsgTime());
        if (entity.getLastMsgContent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLastMsgContent());
        }
        if (entity.getLastMsgContentPrefix() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLastMsgContentPrefix());
        }
        if (entity.getLastMsgUuid() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastMsgUuid());
        }
        statement.bindLong(13, entity.getLastViewedMsgTime());
        // delete, top, mute and sendFail are stored as integers. loadAllAvailableConversations
        // later keeps only rows whose delete equals 0.
        statement.bindLong(14, entity.getDelete());
        statement.bindLong(15, entity.getTop());
        statement.bindLong(16, entity.getMute());
        statement.bindLong(17, entity.getSendFail());
        if (entity.getDraft() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDraft());
        }
      }
    };
    this.__updateAdapterOfIMConversationData = new EntityDeletionOrUpdateAdapter<IMConversationData>(__db) {
      @Override
      public String createQuery() {
        // The target row is chosen by WHERE id = ?, so id is rewritten with its own value. If no
        // row has that id, nothing changes and no error is raised. OR ABORT makes a constraint
        // violation abort this statement with an exception.
        return "UPDATE OR ABORT `im_conversation` SET `id` = ?,`cid` = ?,`type` = ?,`targetId` = ?,`name` = ?,`avatar` = ?,`remark` = ?,`unread` = ?,`lastMsgTime` = ?,`lastMsgContent` = ?,`lastMsgContentPrefix` = ?,`lastMsgUuid` = ?,`lastViewedMsgTime` = ?,`delete` = ?,`top` = ?,`mute` = ?,`sendFail` = ?,`draft` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final IMConversationData entity) {
        // Positions 1 to 18 mirror the insertion binding exactly. A column added to one adapter
        // must be added to the other in the same position.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCid());
        statement.bindLong(3, entity.getType());
        if (entity.getTargetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTargetId());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAvatar());
        }
        if (entity.getRemark() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRemark());
        }
        statement.bindLong(8, entity.getUnread());
        statement.bindLong(9, entity.getLastMsgTime());
        if (entity.getLastMsgContent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLastMsgContent());
        }
        if (entity.getLastMsgContentPrefix() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLastMsgContentPrefix());
        }
        if (entity.getLastMsgUuid() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastMsgUuid());
        }
        statement.bindLong(13, entity.getLastViewedMsgTime());
        statement.bindLong(14, entity.getDelete());
        statement.bindLong(15, entity.getTop());
        statement.bindLong(16, entity.getMute());
        statement.bindLong(17, entity.getSendFail());
        if (entity.getDraft() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDraft());
        }
        // Position 19 is the WHERE key. It repeats getId(), so the entity's id must already exist
        // in the table for the update to touch anything.
        statement.bindLong(19, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateAllAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is reset to 0, including rows whose delete flag
        // is set.
        return "UPDATE im_conversation SET unread = 0";
      }
    };
    this.__preparedStmtOfUpdateUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets unread to the given value rather than adding to it, on every row with that cid.
        return "UPDATE im_conversation SET unread = ? WHERE cid = ?";
      }
    };
    this.__preparedStmtOfUpdateUserInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only the four profile columns. The last-message, flag and draft columns of the
        // matching rows are left unchanged.
        return "UPDATE im_conversation SET targetId = ?, name = ?, avatar = ?, remark = ? WHERE cid = ?";
      }
    };
    this.__preparedStmtOfUpdateConversationLastMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // unread is written together with the last-message fields, so callers must pass the full
        // new count. For example, passing 3 stores 3 whatever the previous value was.
        return "UPDATE im_conversation SET lastMsgTime = ?, lastMsgContent = ?,lastMsgContentPrefix =?, lastMsgUuid = ?, unread = ? WHERE cid = ?";
      }
    };
    this.__preparedStmtOfUpdateConversationIsTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE im_conversation SET top = ? WHERE cid = ?";
      }
    };
    this.__preparedStmtOfUpdateConversationIsMute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE im_conversation SET mute = ? WHERE cid = ?";
      }
    };
    this.__preparedStmtOfUpdateConversationIsDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // delete is backquoted because DELETE is an SQL keyword. The statement only sets a flag
        // and never removes a row: flagged rows disappear from loadAllAvailableConversations but
        // are still returned by findConversationByCid.
        return "UPDATE im_conversation SET `delete` = ? WHERE cid = ?";
      }
    };
    this.__preparedStmtOfUpdateConversationDraft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE im_conversation SET draft = ? WHERE cid = ?";
      }
    };
    this.__preparedStmtOfUpdateConversationLastViewedMsgTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE im_conversation SET lastViewedMsgTime = ? WHERE cid = ?";
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly to a long, int or String, so no type
   * converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final IMConversationData convData) {
    // Fails fast if this blocking call is made inside a coroutine transaction on the same
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row. When the entity's id was 0, this is
      // the newly assigned id.
      final long _result = __insertionAdapterOfIMConversationData.insertAndReturnId(convData);
      // Marking the transaction successful before endTransaction commits it. If the insert throws,
      // the finally block ends the transaction without that mark, so it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final IMConversationData convData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here, so a caller cannot
      // tell whether any row matched the id.
      __updateAdapterOfIMConversationData.handle(convData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllAsRead() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after it ends. That way it goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllAsRead.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is not used. The call succeeds the same way whether the table has
      // rows or not.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllAsRead.release(_stmt);
    }
  }

  @Override
  public void updateUnread(final long cid, final int unread) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnread.acquire();
    // The bind order follows the placeholders: unread fills position 1 and cid fills position 2.
    _stmt.bindLong(1, unread);
    _stmt.bindLong(2, cid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnread.release(_stmt);
    }
  }

  /**
   * Suspends instead of blocking. CoroutinesRoom.execute runs the Callable as a transactional
   * operation and resumes $completion with Unit when it finishes. The returned Object is the
   * coroutine result or suspension marker that Kotlin expects from a suspend function.
   */
  @Override
  public Object updateUserInfo(final long cid, final String targetId, final String name,
      final String avatar, final String remark, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquiring inside call means binding and execution happen on the thread Room runs the
        // Callable on, not on the caller's thread.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserInfo.acquire();
        // _argIndex tracks the placeholder position. The four profile strings take positions 1 to
        // 4, and cid takes position 5 to match the WHERE clause.
        int _argIndex = 1;
        // A null argument is bound as NULL, so passing null clears that column instead of leaving
        // it unchanged.
        if (targetId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, targetId);
        }
        _argIndex = 2;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 3;
        if (avatar == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, avatar);
        }
        _argIndex = 4;
        if (remark == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, remark);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspend function resumes with, since the update has no
          // meaningful result.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUserInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversationLastMessage(final long cid, final long lastMsgTime,
      final String lastMsgContent, final String lastMsgContentPrefix, final String lastMsgUuid,
      final int unread, final Continuation<? super Unit> $completion) {
    // The same acquire, bind, transaction and release pattern as updateUserInfo, with six
    // placeholders in the order of the SET list.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationLastMessage.acquire();
        int _argIndex = 1;
        // lastMsgTime takes position 1 and cid takes position 6. Swapping them would update the
        // wrong rows without any error.
        _stmt.bindLong(_argIndex, lastMsgTime);
        _argIndex = 2;
        // A null lastMsgContent, prefix or uuid is stored as NULL and erases any previous preview
        // value.
        if (lastMsgContent == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMsgContent);
        }
        _argIndex = 3;
        if (lastMsgContentPrefix == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMsgContentPrefix);
        }
        _argIndex = 4;
        if (lastMsgUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMsgUuid);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, unread);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationLastMessage.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversationIsTop(final long cid, final int top,
      final Continuation<? super Unit> $completion) {
    // Writes only the top flag for the rows with this cid. The value is stored as given, with no
    // check that it is 0 or 1.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationIsTop.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, top);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationIsTop.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversationIsMute(final long cid, final int mute,
      final Continuation<? super Unit> $completion) {
    // Writes only the mute flag for the rows with this cid. Like top, it is stored unvalidated.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationIsMute.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mute);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationIsMute.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversationIsDelete(final long cid, final int delete,
      final Continuation<? super Unit> $completion) {
    // Setting delete to any nonzero value hides the rows from loadAllAvailableConversations, and
    // setting it back to 0 shows them again. The rows themselves are never removed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationIsDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, delete);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationIsDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversationDraft(final long cid, final String draft,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationDraft.acquire();
        int _argIndex = 1;
        // A null draft is bound as NULL, so passing null clears the stored draft.
        if (draft == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, draft);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationDraft.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversationLastViewedMsgTime(final long cid, final long lastViewedMsgTime,
      final Continuation<? super Unit> $completion) {
    // Overwrites lastViewedMsgTime for the rows with this cid. No comparison is made with the
    // stored value, so an older time can replace a newer one.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationLastViewedMsgTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lastViewedMsgTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationLastViewedMsgTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public List<IMConversationData> loadAllAvailableConversations() {
    // Reads without a transaction and keeps only rows whose delete is exactly 0, newest
    // lastMsgTime first. Rows with equal lastMsgTime have no defined relative order. When no rows
    // match, an empty list is returned.
    final String _sql = "SELECT * FROM im_conversation WHERE `delete` = 0 ORDER BY lastMsgTime DESC";
    // The 0 is the number of bind arguments, since this query has no placeholders. The pooled
    // query object is returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied, and null means no cancellation
    // signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. If any of the 18 columns is
      // missing, getColumnIndexOrThrow throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgTime");
      final int _cursorIndexOfLastMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgContent");
      final int _cursorIndexOfLastMsgContentPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgContentPrefix");
      final int _cursorIndexOfLastMsgUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgUuid");
      final int _cursorIndexOfLastViewedMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMsgTime");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
      final int _cursorIndexOfSendFail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendFail");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      // The list is sized to the cursor's row count up front, so it does not need to grow while
      // rows are added.
      final List<IMConversationData> _result = new ArrayList<IMConversationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMConversationData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCid;
        _tmpCid = _cursor.getLong(_cursorIndexOfCid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpTargetId;
        // Each TEXT column is checked with isNull first, so a stored NULL becomes a Java null
        // field in the entity.
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final int _tmpUnread;
        // Numeric columns are read without a NULL check, straight into int or long locals.
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final long _tmpLastMsgTime;
        _tmpLastMsgTime = _cursor.getLong(_cursorIndexOfLastMsgTime);
        final String _tmpLastMsgContent;
        if (_cursor.isNull(_cursorIndexOfLastMsgContent)) {
          _tmpLastMsgContent = null;
        } else {
          _tmpLastMsgContent = _cursor.getString(_cursorIndexOfLastMsgContent);
        }
        final String _tmpLastMsgContentPrefix;
        if (_cursor.isNull(_cursorIndexOfLastMsgContentPrefix)) {
          _tmpLastMsgContentPrefix = null;
        } else {
          _tmpLastMsgContentPrefix = _cursor.getString(_cursorIndexOfLastMsgContentPrefix);
        }
        final String _tmpLastMsgUuid;
        if (_cursor.isNull(_cursorIndexOfLastMsgUuid)) {
          _tmpLastMsgUuid = null;
        } else {
          _tmpLastMsgUuid = _cursor.getString(_cursorIndexOfLastMsgUuid);
        }
        final long _tmpLastViewedMsgTime;
        _tmpLastViewedMsgTime = _cursor.getLong(_cursorIndexOfLastViewedMsgTime);
        final int _tmpDelete;
        _tmpDelete = _cursor.getInt(_cursorIndexOfDelete);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        final int _tmpMute;
        _tmpMute = _cursor.getInt(_cursorIndexOfMute);
        final int _tmpSendFail;
        _tmpSendFail = _cursor.getInt(_cursorIndexOfSendFail);
        final String _tmpDraft;
        if (_cursor.isNull(_cursorIndexOfDraft)) {
          _tmpDraft = null;
        } else {
          _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        }
        // Arguments are passed by position, so their order must match the IMConversationData
        // constructor's parameter order, which is also the column order used by the adapters.
        _item = new IMConversationData(_tmpId,_tmpCid,_tmpType,_tmpTargetId,_tmpName,_tmpAvatar,_tmpRemark,_tmpUnread,_tmpLastMsgTime,_tmpLastMsgContent,_tmpLastMsgContentPrefix,_tmpLastMsgUuid,_tmpLastViewedMsgTime,_tmpDelete,_tmpTop,_tmpMute,_tmpSendFail,_tmpDraft);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on both a normal return and an
      // exception, so neither leaks when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list because the query can match several rows with the same cid. Rows whose delete
   * flag is set are included. If nothing matches, the list is empty.
   */
  @Override
  public List<IMConversationData> findConversationByCid(final long cid) {
    final String _sql = "SELECT * FROM im_conversation WHERE cid = ?";
    // The 1 reserves one bind slot, which is filled with cid before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfLastMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgTime");
      final int _cursorIndexOfLastMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgContent");
      final int _cursorIndexOfLastMsgContentPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgContentPrefix");
      final int _cursorIndexOfLastMsgUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgUuid");
      final int _cursorIndexOfLastViewedMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedMsgTime");
      final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
      final int _cursorIndexOfSendFail = CursorUtil.getColumnIndexOrThrow(_cursor, "sendFail");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      // The row mapping matches loadAllAvailableConversations column for column, so a schema
      // change must be made in both methods.
      final List<IMConversationData> _result = new ArrayList<IMConversationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMConversationData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCid;
        _tmpCid = _cursor.getLong(_cursorIndexOfCid);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        final long _tmpLastMsgTime;
        _tmpLastMsgTime = _cursor.getLong(_cursorIndexOfLastMsgTime);
        final String _tmpLastMsgContent;
        if (_cursor.isNull(_cursorIndexOfLastMsgContent)) {
          _tmpLastMsgContent = null;
        } else {
          _tmpLastMsgContent = _cursor.getString(_cursorIndexOfLastMsgContent);
        }
        final String _tmpLastMsgContentPrefix;
        if (_cursor.isNull(_cursorIndexOfLastMsgContentPrefix)) {
          _tmpLastMsgContentPrefix = null;
        } else {
          _tmpLastMsgContentPrefix = _cursor.getString(_cursorIndexOfLastMsgContentPrefix);
        }
        final String _tmpLastMsgUuid;
        if (_cursor.isNull(_cursorIndexOfLastMsgUuid)) {
          _tmpLastMsgUuid = null;
        } else {
          _tmpLastMsgUuid = _cursor.getString(_cursorIndexOfLastMsgUuid);
        }
        final long _tmpLastViewedMsgTime;
        _tmpLastViewedMsgTime = _cursor.getLong(_cursorIndexOfLastViewedMsgTime);
        final int _tmpDelete;
        _tmpDelete = _cursor.getInt(_cursorIndexOfDelete);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        final int _tmpMute;
        _tmpMute = _cursor.getInt(_cursorIndexOfMute);
        final int _tmpSendFail;
        _tmpSendFail = _cursor.getInt(_cursorIndexOfSendFail);
        final String _tmpDraft;
        if (_cursor.isNull(_cursorIndexOfDraft)) {
          _tmpDraft = null;
        } else {
          _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        }
        // The constructor arguments follow the same positional order as in
        // loadAllAvailableConversations.
        _item = new IMConversationData(_tmpId,_tmpCid,_tmpType,_tmpTargetId,_tmpName,_tmpAvatar,_tmpRemark,_tmpUnread,_tmpLastMsgTime,_tmpLastMsgContent,_tmpLastMsgContentPrefix,_tmpLastMsgUuid,_tmpLastViewedMsgTime,_tmpDelete,_tmpTop,_tmpMute,_tmpSendFail,_tmpDraft);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit path, as in
      // loadAllAvailableConversations.
      _cursor.close();
      _statement.release();
    }
  }
}
