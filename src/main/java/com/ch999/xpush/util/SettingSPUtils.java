/*
 * Stores push settings in preferences through BaseSPUtil: the chosen platform code, alias, ref id
 * and a comma-separated tag list. addPushTag appends only tags not already stored, and
 * deletePushTag drops the listed ones. Both return whether the stored string changed. getInstance
 * builds one shared instance from the application context with double-checked locking.
 */
package com.ch999.xpush.util;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.lib.common.provider.JiujiContextProvider;
import com.xuexiang.xutil.data.BaseSPUtil;

public class SettingSPUtils extends BaseSPUtil {
    /**
     * volatile makes the null check outside the lock see a fully built instance.
     */
    private static volatile SettingSPUtils sInstance = null;

    public static SettingSPUtils getInstance() {
        if (sInstance == null) {
            synchronized (SettingSPUtils.class) {
                if (sInstance == null) {
                    sInstance = new SettingSPUtils(JiujiContextProvider.getApplication());
                }
            }
        }
        return sInstance;
    }

    public SettingSPUtils(Context context) {
        super(context);
    }

    /**
     * Example: stored "a,b" and merge "b,c" give the new part ",c", so "a,b,c" is saved and true
     * returned. New tags are checked only against stored tags, not against each other.
     */
    public boolean addPushTag(final String mergeStr) {
        if (TextUtils.isEmpty(mergeStr)) {
            return false;
        }

        String localTagStr = getPushTags();
        // An empty stored string splits to one empty entry. Merging "x" then builds ",x", and the
        // leading comma is stripped below.
        String[] localTags = localTagStr.split(",");
        String[] mergeTags = mergeStr.split(",");
        String newTags = "";
        for (String mergeTag : mergeTags) {
            boolean isContain = false;
            for (String localTag : localTags) {
                if (mergeTag.equals(localTag)) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain && !TextUtils.isEmpty(mergeTag)) {
                newTags += ("," + mergeTag);
            }
        }
        if (TextUtils.isEmpty(newTags)) {
            // Nothing new to add: storage is untouched and false is returned.
            return false;
        }
        newTags = localTagStr + newTags;
        if (newTags.startsWith(",")) {
            newTags = newTags.substring(1);
        }
        setPushTags(newTags);
        return true;
    }

    /**
     * These key strings identify saved values, so renaming one leaves existing data unread.
     */
    private final String KEY_SELECT_PUSH_PLATFORM = "key_select_push_platform";
    private final String KEY_PUSH_ALIAS = "key_push_alias";
    private final String KEY_PUSH_TAGS = "key_push_tags";
    private final String KEY_PUSH_REFID = "key_push_ref_id";

    /**
     * Example: stored "a,b,c" and delete "b" give "a,c," and then "a,c", which is saved with true
     * returned. Empty entries are also dropped, so "a,,b" with no match still becomes "a,b" and
     * returns true.
     */
    public boolean deletePushTag(String deleteStr) {
        if (TextUtils.isEmpty(deleteStr)) {
            return false;
        }
        String localTagStr = getPushTags();
        if (TextUtils.isEmpty(localTagStr)) {
            return false;
        }
        String[] localTags = localTagStr.split(",");
        String[] deleteTags = deleteStr.split(",");
        String newTags = "";
        for (String localTag : localTags) {
            boolean isDelete = false;
            for (String deleteTag : deleteTags) {
                if (deleteTag.equals(localTag)) {
                    isDelete = true;
                    break;
                }
            }
            if (!isDelete && !TextUtils.isEmpty(localTag)) {
                newTags += (localTag + ",");
            }
        }
        if (newTags.endsWith(",")) {
            newTags = newTags.substring(0, newTags.length() - 1);
        }
        // An unchanged result means no tag matched, so nothing is written.
        if (localTagStr.equals(newTags)) {
            return false;
        }
        setPushTags(newTags);
        return true;
    }

    public String getPushAlias() {
        return getString(KEY_PUSH_ALIAS, "");
    }

    public int getPushPlatformCode() {
        // Returns 0 when no platform has been saved.
        return getInt(KEY_SELECT_PUSH_PLATFORM, 0);
    }

    public String getPushRefId() {
        return getString(KEY_PUSH_REFID, "");
    }

    public String getPushTags() {
        return getString(KEY_PUSH_TAGS, "");
    }

    public boolean setPushAlias(String alias) {
        // Saving the same alias again is skipped and returns false, so callers can tell when a
        // change was made.
        if (getPushAlias().equals(alias)) {
            return false;
        }
        putString(KEY_PUSH_ALIAS, alias);
        return true;
    }

    public void setPushPlatformCode(int platformCode) {
        putInt(KEY_SELECT_PUSH_PLATFORM, platformCode);
    }

    public void setPushRefId(String refId) {
        putString(KEY_PUSH_REFID, refId);
    }

    /**
     * Overwrites the whole tag string with no merge or duplicate check.
     */
    public void setPushTags(String tags) {
        putString(KEY_PUSH_TAGS, tags);
    }

}
