package com.ch999.im.model.user;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.d0_2;
import androidx.room.g0_2;
import androidx.room.r;
import androidx.room.s_2;

import c70.z_2;

import h70.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import t2.b_2;
import t2.c_2;
import t2.f_2;

import u2.n_2;

public final class IMUserDao_Impl implements IMUserDao {
    private final d0_2 __db;
    private final r<IMUserData> __deletionAdapterOfIMUserData;
    private final s_2<IMUserData> __insertionAdapterOfIMUserData;
    private final r<IMUserData> __updateAdapterOfIMUserData;

    public IMUserDao_Impl(d0_2 database) {
        this.__db = database;
        this.__insertionAdapterOfIMUserData = new s_2<IMUserData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `im_user` (`uid`,`staffId`,`userName`,`avatar`,`mobile`,`depart`,`workPosition`,`other`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(n_2 statement, IMUserData user) {
                statement.w0(1, user.getUid());
                if (user.getStaffId() == null) {
                    statement.K0(2);
                } else {
                    statement.g0(2, user.getStaffId());
                }
                if (user.getUserName() == null) {
                    statement.K0(3);
                } else {
                    statement.g0(3, user.getUserName());
                }
                if (user.getAvatar() == null) {
                    statement.K0(4);
                } else {
                    statement.g0(4, user.getAvatar());
                }
                if (user.getMobile() == null) {
                    statement.K0(5);
                } else {
                    statement.g0(5, user.getMobile());
                }
                if (user.getDepart() == null) {
                    statement.K0(6);
                } else {
                    statement.g0(6, user.getDepart());
                }
                if (user.getWorkPosition() == null) {
                    statement.K0(7);
                } else {
                    statement.g0(7, user.getWorkPosition());
                }
                if (user.getOther() == null) {
                    statement.K0(8);
                } else {
                    statement.g0(8, user.getOther());
                }
            }
        };
        this.__deletionAdapterOfIMUserData = new r<IMUserData>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `im_user` WHERE `uid` = ?";
            }

            @Override
            public void bind(n_2 statement, IMUserData user) {
                statement.w0(1, user.getUid());
            }
        };
        this.__updateAdapterOfIMUserData = new r<IMUserData>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `im_user` SET `uid` = ?,`staffId` = ?,`userName` = ?,`avatar` = ?,`mobile` = ?,`depart` = ?,`workPosition` = ?,`other` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(n_2 statement, IMUserData user) {
                statement.w0(1, user.getUid());
                if (user.getStaffId() == null) {
                    statement.K0(2);
                } else {
                    statement.g0(2, user.getStaffId());
                }
                if (user.getUserName() == null) {
                    statement.K0(3);
                } else {
                    statement.g0(3, user.getUserName());
                }
                if (user.getAvatar() == null) {
                    statement.K0(4);
                } else {
                    statement.g0(4, user.getAvatar());
                }
                if (user.getMobile() == null) {
                    statement.K0(5);
                } else {
                    statement.g0(5, user.getMobile());
                }
                if (user.getDepart() == null) {
                    statement.K0(6);
                } else {
                    statement.g0(6, user.getDepart());
                }
                if (user.getWorkPosition() == null) {
                    statement.K0(7);
                } else {
                    statement.g0(7, user.getWorkPosition());
                }
                if (user.getOther() == null) {
                    statement.K0(8);
                } else {
                    statement.g0(8, user.getOther());
                }
                statement.w0(9, user.getUid());
            }
        };
    }

    @Override
    public Object insert(final IMUserData[] users, d_2<? super z_2> continuation) {
        return androidx.room.n_2.b(this.__db, true, new Callable<z_2>() {
            @Override
            public z_2 call() throws Exception {
                IMUserDao_Impl.this.__db.beginTransaction();
                try {
                    IMUserDao_Impl.this.__insertionAdapterOfIMUserData.insert(users);
                    IMUserDao_Impl.this.__db.setTransactionSuccessful();
                    return z_2.a;
                } finally {
                    IMUserDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final IMUserData[] users, d_2<? super z_2> continuation) {
        return androidx.room.n_2.b(this.__db, true, new Callable<z_2>() {
            @Override
            public z_2 call() throws Exception {
                IMUserDao_Impl.this.__db.beginTransaction();
                try {
                    IMUserDao_Impl.this.__updateAdapterOfIMUserData.handleMultiple(users);
                    IMUserDao_Impl.this.__db.setTransactionSuccessful();
                    return z_2.a;
                } finally {
                    IMUserDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final IMUserData[] users, d_2<? super z_2> continuation) {
        return androidx.room.n_2.b(this.__db, true, new Callable<z_2>() {
            @Override
            public z_2 call() throws Exception {
                IMUserDao_Impl.this.__db.beginTransaction();
                try {
                    IMUserDao_Impl.this.__deletionAdapterOfIMUserData.handleMultiple(users);
                    IMUserDao_Impl.this.__db.setTransactionSuccessful();
                    return z_2.a;
                } finally {
                    IMUserDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object loadAll(d_2<? super List<IMUserData>> continuation) {
        final g0_2 query = g0_2.d("SELECT * FROM im_user", 0);
        CancellationSignal signal = c_2.a();
        return androidx.room.n_2.a(this.__db, false, signal, new Callable<List<IMUserData>>() {
            @Override
            public List<IMUserData> call() throws Exception {
                String staffId;
                int savedColumnUid;
                Cursor cursor = c_2.c(IMUserDao_Impl.this.__db, query, false, null);
                try {
                    int columnUid = b_2.e(cursor, "uid");
                    int columnStaffId = b_2.e(cursor, "staffId");
                    int columnUserName = b_2.e(cursor, "userName");
                    int columnAvatar = b_2.e(cursor, "avatar");
                    int columnMobile = b_2.e(cursor, "mobile");
                    int columnDepart = b_2.e(cursor, "depart");
                    int columnWorkPosition = b_2.e(cursor, "workPosition");
                    int columnOther = b_2.e(cursor, "other");
                    ArrayList<IMUserData> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long uid = cursor.getLong(columnUid);
                        String depart = null;
                        if (cursor.isNull(columnStaffId)) {
                            staffId = null;
                        } else {
                            staffId = cursor.getString(columnStaffId);
                        }
                        String userName = cursor.isNull(columnUserName) ? null : cursor.getString(columnUserName);
                        String avatar = cursor.isNull(columnAvatar) ? null : cursor.getString(columnAvatar);
                        String mobile = cursor.isNull(columnMobile) ? null : cursor.getString(columnMobile);
                        if (cursor.isNull(columnDepart)) {
                            savedColumnUid = columnUid;
                        } else {
                            savedColumnUid = columnUid;
                            depart = cursor.getString(columnDepart);
                        }
                        result.add(new IMUserData(uid, staffId, userName, avatar, mobile, depart, cursor.isNull(columnWorkPosition) ? null : cursor.getString(columnWorkPosition), cursor.isNull(columnOther) ? null : cursor.getString(columnOther)));
                        columnUid = savedColumnUid;
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object find(List<Long> list, d_2<? super List<IMUserData>> continuation) {
        StringBuilder builder = f_2.b();
        builder.append("SELECT * FROM im_user WHERE uid IN (");
        int size = list.size();
        f_2.a(builder, size);
        builder.append(")");
        final g0_2 query = g0_2.d(builder.toString(), size + 0);
        int index = 1;
        for (Long l : list) {
            query.w0(index, l);
            index++;
        }
        CancellationSignal signal = c_2.a();
        return androidx.room.n_2.a(this.__db, false, signal, new Callable<List<IMUserData>>() {
            @Override
            public List<IMUserData> call() throws Exception {
                String staffId;
                int savedColumnUid;
                Cursor cursor = c_2.c(IMUserDao_Impl.this.__db, query, false, null);
                try {
                    int columnUid = b_2.e(cursor, "uid");
                    int columnStaffId = b_2.e(cursor, "staffId");
                    int columnUserName = b_2.e(cursor, "userName");
                    int columnAvatar = b_2.e(cursor, "avatar");
                    int columnMobile = b_2.e(cursor, "mobile");
                    int columnDepart = b_2.e(cursor, "depart");
                    int columnWorkPosition = b_2.e(cursor, "workPosition");
                    int columnOther = b_2.e(cursor, "other");
                    ArrayList<IMUserData> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long uid = cursor.getLong(columnUid);
                        String depart = null;
                        if (cursor.isNull(columnStaffId)) {
                            staffId = null;
                        } else {
                            staffId = cursor.getString(columnStaffId);
                        }
                        String userName = cursor.isNull(columnUserName) ? null : cursor.getString(columnUserName);
                        String avatar = cursor.isNull(columnAvatar) ? null : cursor.getString(columnAvatar);
                        String mobile = cursor.isNull(columnMobile) ? null : cursor.getString(columnMobile);
                        if (cursor.isNull(columnDepart)) {
                            savedColumnUid = columnUid;
                        } else {
                            savedColumnUid = columnUid;
                            depart = cursor.getString(columnDepart);
                        }
                        result.add(new IMUserData(uid, staffId, userName, avatar, mobile, depart, cursor.isNull(columnWorkPosition) ? null : cursor.getString(columnWorkPosition), cursor.isNull(columnOther) ? null : cursor.getString(columnOther)));
                        columnUid = savedColumnUid;
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.g();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
