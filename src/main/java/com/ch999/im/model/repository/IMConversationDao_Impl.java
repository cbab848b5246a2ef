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

import ic0.d0_2;
import nc0.d_2;

import t4.b_2;
import t4.c_2;

import u4.n_2;

public final class IMConversationDao_Impl implements IMConversationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IMConversationData> __insertionAdapterOfIMConversationData;

  private final EntityDeletionOrUpdateAdapter<IMConversationData> __updateAdapterOfIMConversationData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllAsRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnread;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationLastMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationIsTop;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationIsMute;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationIsDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationDraft;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationLastViewedMsgTime;

  public IMConversationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMConversationData = new EntityInsertionAdapter<IMConversationData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `im_conversation` (`id`,`cid`,`type`,`targetId`,`name`,`avatar`,`remark`,`unread`,`lastMsgTime`,`lastMsgContent`,`lastMsgContentPrefix`,`lastMsgUuid`,`lastViewedMsgTime`,`delete`,`top`,`mute`,`sendFail`,`draft`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final n_2 statement,
          final IMConversationData entity) {
        statement.B0(1, entity.getId());
        statement.B0(2, entity.getCid());
        statement.B0(3, entity.getType());
        if (entity.getTargetId() == null) {
          statement.Q0(4);
        } else {
          statement.o0(4, entity.getTargetId());
        }
        if (entity.getName() == null) {
          statement.Q0(5);
        } else {
          statement.o0(5, entity.getName());
        }
        if (entity.getAvatar() == null) {
          statement.Q0(6);
        } else {
          statement.o0(6, entity.getAvatar());
        }
        if (entity.getRemark() == null) {
          statement.Q0(7);
        } else {
          statement.o0(7, entity.getRemark());
        }
        statement.B0(8, entity.getUnread());
        statement.B0(9, entity.getLastMsgTime());
        if (entity.getLastMsgContent() == null) {
          statement.Q0(10);
        } else {
          statement.o0(10, entity.getLastMsgContent());
        }
        if (entity.getLastMsgContentPrefix() == null) {
          statement.Q0(11);
        } else {
          statement.o0(11, entity.getLastMsgContentPrefix());
        }
        if (entity.getLastMsgUuid() == null) {
          statement.Q0(12);
        } else {
          statement.o0(12, entity.getLastMsgUuid());
        }
        statement.B0(13, entity.getLastViewedMsgTime());
        statement.B0(14, entity.getDelete());
        statement.B0(15, entity.getTop());
        statement.B0(16, entity.getMute());
        statement.B0(17, entity.getSendFail());
        if (entity.getDraft() == null) {
          statement.Q0(18);
        } else {
          statement.o0(18, entity.getDraft());
        }
      }
    };
    this.__updateAdapterOfIMConversationData = new EntityDeletionOrUpdateAdapter<IMConversationData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `im_conversation` SET `id` = ?,`cid` = ?,`type` = ?,`targetId` = ?,`name` = ?,`avatar` = ?,`remark` = ?,`unread` = ?,`lastMsgTime` = ?,`lastMsgContent` = ?,`lastMsgContentPrefix` = ?,`lastMsgUuid` = ?,`lastViewedMsgTime` = ?,`delete` = ?,`top` = ?,`mute` = ?,`sendFail` = ?,`draft` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final n_2 statement,
          final IMConversationData entity) {
        statement.B0(1, entity.getId());
        statement.B0(2, entity.getCid());
        statement.B0(3, entity.getType());
        if (entity.getTargetId() == null) {
          statement.Q0(4);
        } else {
          statement.o0(4, entity.getTargetId());
        }
        if (entity.getName() == null) {
          statement.Q0(5);
        } else {
          statement.o0(5, entity.getName());
        }
        if (entity.getAvatar() == null) {
          statement.Q0(6);
        } else {
          statement.o0(6, entity.getAvatar());
        }
        if (entity.getRemark() == null) {
          statement.Q0(7);
        } else {
          statement.o0(7, entity.getRemark());
        }
        statement.B0(8, entity.getUnread());
        statement.B0(9, entity.getLastMsgTime());
        if (entity.getLastMsgContent() == null) {
          statement.Q0(10);
        } else {
          statement.o0(10, entity.getLastMsgContent());
        }
        if (entity.getLastMsgContentPrefix() == null) {
          statement.Q0(11);
        } else {
          statement.o0(11, entity.getLastMsgContentPrefix());
        }
        if (entity.getLastMsgUuid() == null) {
          statement.Q0(12);
        } else {
          statement.o0(12, entity.getLastMsgUuid());
        }
        statement.B0(13, entity.getLastViewedMsgTime());
        statement.B0(14, entity.getDelete());
        statement.B0(15, entity.getTop());
        statement.B0(16, entity.getMute());
        statement.B0(17, entity.getSendFail());
        if (entity.getDraft() == null) {
          statement.Q0(18);
        } else {
          statement.o0(18, entity.getDraft());
        }
        statement.B0(19, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateAllAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE im_conversation SET unread = 0";
      }
    };
    this.__preparedStmtOfUpdateUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE im_conversation SET unread = ? WHERE cid = ?";
      }
    };
    this.__preparedStmtOfUpdateUserInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE im_conversation SET targetId = ?, name = ?, avatar = ?, remark = ? WHERE cid = ?";
      }
    };
    this.__preparedStmtOfUpdateConversationLastMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final IMConversationData convData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfIMConversationData.insertAndReturnId(convData);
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
      __updateAdapterOfIMConversationData.handle(convData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllAsRead() {
    __db.assertNotSuspendingTransaction();
    final n_2 _stmt = __preparedStmtOfUpdateAllAsRead.acquire();
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllAsRead.release(_stmt);
    }
  }

  @Override
  public void updateUnread(final long cid, final int unread) {
    __db.assertNotSuspendingTransaction();
    final n_2 _stmt = __preparedStmtOfUpdateUnread.acquire();
    _stmt.B0(1, unread);
    _stmt.B0(2, cid);
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnread.release(_stmt);
    }
  }

  @Override
  public Object updateUserInfo(final long cid, final String targetId, final String name,
      final String avatar, final String remark, final d_2<? super d0_2> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<d0_2>() {
      @Override
      public d0_2 call() throws Exception {
        final n_2 _stmt = __preparedStmtOfUpdateUserInfo.acquire();
        int _argIndex = 1;
        if (targetId == null) {
          _stmt.Q0(_argIndex);
        } else {
          _stmt.o0(_argIndex, targetId);
        }
        _argIndex = 2;
        if (name == null) {
          _stmt.Q0(_argIndex);
        } else {
          _stmt.o0(_argIndex, name);
        }
        _argIndex = 3;
        if (avatar == null) {
          _stmt.Q0(_argIndex);
        } else {
          _stmt.o0(_argIndex, avatar);
        }
        _argIndex = 4;
        if (remark == null) {
          _stmt.Q0(_argIndex);
        } else {
          _stmt.o0(_argIndex, remark);
        }
        _argIndex = 5;
        _stmt.B0(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.t();
          __db.setTransactionSuccessful();
          return d0_2.a;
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
      final int unread, final d_2<? super d0_2> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<d0_2>() {
      @Override
      public d0_2 call() throws Exception {
        final n_2 _stmt = __preparedStmtOfUpdateConversationLastMessage.acquire();
        int _argIndex = 1;
        _stmt.B0(_argIndex, lastMsgTime);
        _argIndex = 2;
        if (lastMsgContent == null) {
          _stmt.Q0(_argIndex);
        } else {
          _stmt.o0(_argIndex, lastMsgContent);
        }
        _argIndex = 3;
        if (lastMsgContentPrefix == null) {
          _stmt.Q0(_argIndex);
        } else {
          _stmt.o0(_argIndex, lastMsgContentPrefix);
        }
        _argIndex = 4;
        if (lastMsgUuid == null) {
          _stmt.Q0(_argIndex);
        } else {
          _stmt.o0(_argIndex, lastMsgUuid);
        }
        _argIndex = 5;
        _stmt.B0(_argIndex, unread);
        _argIndex = 6;
        _stmt.B0(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.t();
          __db.setTransactionSuccessful();
          return d0_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationLastMessage.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversationIsTop(final long cid, final int top,
      final d_2<? super d0_2> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<d0_2>() {
      @Override
      public d0_2 call() throws Exception {
        final n_2 _stmt = __preparedStmtOfUpdateConversationIsTop.acquire();
        int _argIndex = 1;
        _stmt.B0(_argIndex, top);
        _argIndex = 2;
        _stmt.B0(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.t();
          __db.setTransactionSuccessful();
          return d0_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationIsTop.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversationIsMute(final long cid, final int mute,
      final d_2<? super d0_2> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<d0_2>() {
      @Override
      public d0_2 call() throws Exception {
        final n_2 _stmt = __preparedStmtOfUpdateConversationIsMute.acquire();
        int _argIndex = 1;
        _stmt.B0(_argIndex, mute);
        _argIndex = 2;
        _stmt.B0(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.t();
          __db.setTransactionSuccessful();
          return d0_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationIsMute.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversationIsDelete(final long cid, final int delete,
      final d_2<? super d0_2> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<d0_2>() {
      @Override
      public d0_2 call() throws Exception {
        final n_2 _stmt = __preparedStmtOfUpdateConversationIsDelete.acquire();
        int _argIndex = 1;
        _stmt.B0(_argIndex, delete);
        _argIndex = 2;
        _stmt.B0(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.t();
          __db.setTransactionSuccessful();
          return d0_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationIsDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversationDraft(final long cid, final String draft,
      final d_2<? super d0_2> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<d0_2>() {
      @Override
      public d0_2 call() throws Exception {
        final n_2 _stmt = __preparedStmtOfUpdateConversationDraft.acquire();
        int _argIndex = 1;
        if (draft == null) {
          _stmt.Q0(_argIndex);
        } else {
          _stmt.o0(_argIndex, draft);
        }
        _argIndex = 2;
        _stmt.B0(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.t();
          __db.setTransactionSuccessful();
          return d0_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationDraft.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversationLastViewedMsgTime(final long cid, final long lastViewedMsgTime,
      final d_2<? super d0_2> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<d0_2>() {
      @Override
      public d0_2 call() throws Exception {
        final n_2 _stmt = __preparedStmtOfUpdateConversationLastViewedMsgTime.acquire();
        int _argIndex = 1;
        _stmt.B0(_argIndex, lastViewedMsgTime);
        _argIndex = 2;
        _stmt.B0(_argIndex, cid);
        __db.beginTransaction();
        try {
          _stmt.t();
          __db.setTransactionSuccessful();
          return d0_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConversationLastViewedMsgTime.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public List<IMConversationData> loadAllAvailableConversations() {
    final String _sql = "SELECT * FROM im_conversation WHERE `delete` = 0 ORDER BY lastMsgTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfCid = b_2.e(_cursor, "cid");
      final int _cursorIndexOfType = b_2.e(_cursor, "type");
      final int _cursorIndexOfTargetId = b_2.e(_cursor, "targetId");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfAvatar = b_2.e(_cursor, "avatar");
      final int _cursorIndexOfRemark = b_2.e(_cursor, "remark");
      final int _cursorIndexOfUnread = b_2.e(_cursor, "unread");
      final int _cursorIndexOfLastMsgTime = b_2.e(_cursor, "lastMsgTime");
      final int _cursorIndexOfLastMsgContent = b_2.e(_cursor, "lastMsgContent");
      final int _cursorIndexOfLastMsgContentPrefix = b_2.e(_cursor, "lastMsgContentPrefix");
      final int _cursorIndexOfLastMsgUuid = b_2.e(_cursor, "lastMsgUuid");
      final int _cursorIndexOfLastViewedMsgTime = b_2.e(_cursor, "lastViewedMsgTime");
      final int _cursorIndexOfDelete = b_2.e(_cursor, "delete");
      final int _cursorIndexOfTop = b_2.e(_cursor, "top");
      final int _cursorIndexOfMute = b_2.e(_cursor, "mute");
      final int _cursorIndexOfSendFail = b_2.e(_cursor, "sendFail");
      final int _cursorIndexOfDraft = b_2.e(_cursor, "draft");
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
        _item = new IMConversationData(_tmpId,_tmpCid,_tmpType,_tmpTargetId,_tmpName,_tmpAvatar,_tmpRemark,_tmpUnread,_tmpLastMsgTime,_tmpLastMsgContent,_tmpLastMsgContentPrefix,_tmpLastMsgUuid,_tmpLastViewedMsgTime,_tmpDelete,_tmpTop,_tmpMute,_tmpSendFail,_tmpDraft);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  @Override
  public List<IMConversationData> findConversationByCid(final long cid) {
    final String _sql = "SELECT * FROM im_conversation WHERE cid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.B0(_argIndex, cid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfCid = b_2.e(_cursor, "cid");
      final int _cursorIndexOfType = b_2.e(_cursor, "type");
      final int _cursorIndexOfTargetId = b_2.e(_cursor, "targetId");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfAvatar = b_2.e(_cursor, "avatar");
      final int _cursorIndexOfRemark = b_2.e(_cursor, "remark");
      final int _cursorIndexOfUnread = b_2.e(_cursor, "unread");
      final int _cursorIndexOfLastMsgTime = b_2.e(_cursor, "lastMsgTime");
      final int _cursorIndexOfLastMsgContent = b_2.e(_cursor, "lastMsgContent");
      final int _cursorIndexOfLastMsgContentPrefix = b_2.e(_cursor, "lastMsgContentPrefix");
      final int _cursorIndexOfLastMsgUuid = b_2.e(_cursor, "lastMsgUuid");
      final int _cursorIndexOfLastViewedMsgTime = b_2.e(_cursor, "lastViewedMsgTime");
      final int _cursorIndexOfDelete = b_2.e(_cursor, "delete");
      final int _cursorIndexOfTop = b_2.e(_cursor, "top");
      final int _cursorIndexOfMute = b_2.e(_cursor, "mute");
      final int _cursorIndexOfSendFail = b_2.e(_cursor, "sendFail");
      final int _cursorIndexOfDraft = b_2.e(_cursor, "draft");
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
        _item = new IMConversationData(_tmpId,_tmpCid,_tmpType,_tmpTargetId,_tmpName,_tmpAvatar,_tmpRemark,_tmpUnread,_tmpLastMsgTime,_tmpLastMsgContent,_tmpLastMsgContentPrefix,_tmpLastMsgUuid,_tmpLastViewedMsgTime,_tmpDelete,_tmpTop,_tmpMute,_tmpSendFail,_tmpDraft);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }
}
