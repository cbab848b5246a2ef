package com.ch999.im.model.user;

import androidx.room.d0_2;
import androidx.room.f0_2;
import androidx.room.p_2;
import androidx.room.y_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t2.g_2;

import u2.j_2;
import u2.k_2;

public final class IMUserDatabase_Impl extends IMUserDatabase {
    private volatile IMUserDao _iMUserDao;

    @Override
    public k_2 createOpenHelper(p_2 configuration) {
        f0_2 openHelperCallback = new f0_2(configuration, new f0_2.a_2(1) {
            @Override
            public void createAllTables(j_2 db) {
                db.n("CREATE TABLE IF NOT EXISTS `im_user` (`uid` INTEGER NOT NULL, `staffId` TEXT, `userName` TEXT, `avatar` TEXT, `mobile` TEXT, `depart` TEXT, `workPosition` TEXT, `other` TEXT, PRIMARY KEY(`uid`))");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfb888d6d3ee03f0522a59456b415589')");
            }

            @Override
            public void dropAllTables(j_2 db) {
                db.n("DROP TABLE IF EXISTS `im_user`");
                if (((d0_2) IMUserDatabase_Impl.this).mCallbacks != null) {
                    int size = ((d0_2) IMUserDatabase_Impl.this).mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((d0_2.b_2) ((d0_2) IMUserDatabase_Impl.this).mCallbacks.get(i)).b(db);
                    }
                }
            }

            @Override
            public void onCreate(j_2 db) {
                if (((d0_2) IMUserDatabase_Impl.this).mCallbacks != null) {
                    int size = ((d0_2) IMUserDatabase_Impl.this).mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((d0_2.b_2) ((d0_2) IMUserDatabase_Impl.this).mCallbacks.get(i)).a(db);
                    }
                }
            }

            @Override
            public void onOpen(j_2 db) {
                ((d0_2) IMUserDatabase_Impl.this).mDatabase = db;
                IMUserDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (((d0_2) IMUserDatabase_Impl.this).mCallbacks != null) {
                    int size = ((d0_2) IMUserDatabase_Impl.this).mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((d0_2.b_2) ((d0_2) IMUserDatabase_Impl.this).mCallbacks.get(i)).c(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(j_2 db) {
                t2.c_2.b(db);
            }

            @Override
            public void onPostMigrate(j_2 db) {
            }

            @Override
            public f0_2.b_2 onValidateSchema(j_2 db) {
                HashMap<String, g_2.a_2> columns = new HashMap<>(8);
                columns.put("uid", new g_2.a_2("uid", "INTEGER", true, 1, null, 1));
                columns.put("staffId", new g_2.a_2("staffId", "TEXT", false, 0, null, 1));
                columns.put("userName", new g_2.a_2("userName", "TEXT", false, 0, null, 1));
                columns.put("avatar", new g_2.a_2("avatar", "TEXT", false, 0, null, 1));
                columns.put("mobile", new g_2.a_2("mobile", "TEXT", false, 0, null, 1));
                columns.put("depart", new g_2.a_2("depart", "TEXT", false, 0, null, 1));
                columns.put("workPosition", new g_2.a_2("workPosition", "TEXT", false, 0, null, 1));
                columns.put("other", new g_2.a_2("other", "TEXT", false, 0, null, 1));
                HashSet<g_2.b_2> foreignKeys = new HashSet<>(0);
                HashSet<g_2.d_2> indices = new HashSet<>(0);
                g_2 expected = new g_2("im_user", columns, foreignKeys, indices);
                g_2 existing = g_2.a(db, "im_user");
                if (!expected.equals(existing)) {
                    return new f0_2.b_2(false, "im_user(com.ch999.im.model.user.IMUserData).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new f0_2.b_2(true, null);
            }
        }, "cfb888d6d3ee03f0522a59456b415589", "65b5aac9d9014e86c23cb522ee3b01c6");
        k_2.b_2 helperConfiguration = k_2.b_2.a(configuration.b).c(configuration.c).b(openHelperCallback).a();
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public y_2 createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new y_2(this, shadowTables, viewTables, "im_user");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        j_2 database = super.getOpenHelper().l();
        try {
            super.beginTransaction();
            database.n("DELETE FROM `im_user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            database.E0("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.O0()) {
                database.n("VACUUM");
            }
        }
    }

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

    @Override
    public List<s2.b_2> getAutoMigrations(Map<Class<? extends s2.a_2>, s2.a_2> map) {
        return Arrays.asList(new s2.b_2[0]);
    }

    @Override
    public Set<Class<? extends s2.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(IMUserDao.class, IMUserDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
