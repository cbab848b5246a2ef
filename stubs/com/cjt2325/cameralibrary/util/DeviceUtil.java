// Stand-in for CameraLibrary (com.cjt2325.cameralibrary, JCenter only): see JCameraView.
package com.cjt2325.cameralibrary.util;

import android.os.Build;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** The maker and model of this device, for the log. */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
