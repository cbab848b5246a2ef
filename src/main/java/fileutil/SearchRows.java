package fileutil;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions and tells the screen's callback the answer; the screen hands its
 * onRequestPermissionsResult on to {@link #onPermissionResult}.
 */
public final class SearchRows {
    private static final int REQUEST_CODE = 4106;
    private static final SearchRows INSTANCE = new SearchRows();
    private PackageItemRow pending;

    /** The answer to a permission request. */
    public interface PackageItemRow {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static SearchRows getInstance() {
        return INSTANCE;
    }

    /** Calls back at once when every permission is held, else asks for them. */
    public void requestPermission(Activity activity, String[] permissions, PackageItemRow callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pending = callback;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        callback.onPermissionGranted();
    }

    public void onPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PackageItemRow callback = pending;
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        pending = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionDenied();
                return;
            }
        }
        if (grantResults.length > 0) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }
}
