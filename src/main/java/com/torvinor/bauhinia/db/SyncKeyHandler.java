package com.torvinor.bauhinia.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the IM sync keys in a preferences file: the key of the user's own message stream and one
 * per super group, so a restart asks the server only for what came after them.
 */
public class SyncKeyHandler implements com.torvinor.im.SyncKeyHandler {
    private static final String SYNC_KEY = "sync_key";
    private static final String GROUP_PREFIX = "group_";

    private final SharedPreferences prefs;
    private long syncKey;
    private final Map<Long, Long> superGroupSyncKeys = new HashMap<>();

    public SyncKeyHandler(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void load() {
        syncKey = prefs.getLong(SYNC_KEY, 0);
        superGroupSyncKeys.clear();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getKey().startsWith(GROUP_PREFIX) && e.getValue() instanceof Long) {
                superGroupSyncKeys.put(Long.parseLong(e.getKey().substring(GROUP_PREFIX.length())), (Long) e.getValue());
            }
        }
    }

    public long getSyncKey() {
        return syncKey;
    }

    public Map<Long, Long> getSuperGroupSyncKeys() {
        return superGroupSyncKeys;
    }

    @Override
    public boolean saveSyncKey(long syncKey) {
        this.syncKey = syncKey;
        return prefs.edit().putLong(SYNC_KEY, syncKey).commit();
    }

    @Override
    public boolean saveGroupSyncKey(long groupID, long syncKey) {
        superGroupSyncKeys.put(groupID, syncKey);
        return prefs.edit().putLong(GROUP_PREFIX + groupID, syncKey).commit();
    }
}
