// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer): the privacy consent and start switch.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public final class TencentMapInitializer {
    private static boolean agreePrivacy;
    private static boolean started;

    private TencentMapInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /** The map starts only once privacy consent is given. */
    public static void start(Context context) {
        started = agreePrivacy;
    }

    public static boolean isStarted() {
        return started;
    }
}
