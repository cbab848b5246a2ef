package com.torvinor.im;

/** Keeps the sync keys IMService reaches, so the next start continues from them. */
public interface SyncKeyHandler {
    boolean saveSyncKey(long syncKey);

    boolean saveGroupSyncKey(long groupID, long syncKey);
}
