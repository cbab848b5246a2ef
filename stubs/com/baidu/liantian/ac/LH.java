// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the security SDK. It is ready once initialised with the user's consent.
package com.baidu.liantian.ac;

import android.content.Context;

public class LH {
    private static boolean agreed;
    private static boolean initialised;

    public static void setAgreePolicy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void init(Context context, String licenseKey, String secretKey, String policy) {
        initialised = agreed;
    }

    public static boolean isInitSuc(int module) {
        return initialised;
    }
}
