package utils;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Range;

/** Facts about the device's cameras. */
public final class CameraUtils {
    private CameraUtils() {
    }

    /** The smallest zoom ratio of the back camera (below 1 on a wide-angle lens); 1 when unknown. */
    public static float getMinZoomRatio(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return 1f;
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics info = manager.getCameraCharacteristics(id);
                Integer facing = info.get(CameraCharacteristics.LENS_FACING);
                Range<Float> range = info.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK && range != null) {
                    return range.getLower();
                }
            }
        } catch (Exception ignored) {
        }
        return 1f;
    }
}
