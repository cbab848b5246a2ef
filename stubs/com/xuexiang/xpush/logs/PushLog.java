// Stand-in for XPush (com.xuexiang:XPush, JitPack only): the push log.
package com.xuexiang.xpush.logs;

import android.util.Log;

public final class PushLog {
    private PushLog() {
    }

    public static void e(String message) {
        Log.e("XPush", message);
    }
}
