// Stand-in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-core), not served by any registry:
// its logging helper. Only called members.
package cn.bingoogolapple.qrcode.core;

import android.util.Log;

public final class BGAQRCodeUtil {
    private static final String TAG = "BGAQRCode";
    private static boolean debug;

    private BGAQRCodeUtil() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }
}
