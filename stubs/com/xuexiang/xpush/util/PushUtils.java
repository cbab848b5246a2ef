// Stand-in for XPush (com.xuexiang:XPush, JitPack only): push helpers.
package com.xuexiang.xpush.util;

public final class PushUtils {
    private PushUtils() {
    }

    /** Joins the values with commas: {"a", "b"} gives "a,b". */
    public static String array2String(String[] values) {
        if (values == null) {
            return "";
        }
        return String.join(",", values);
    }
}
