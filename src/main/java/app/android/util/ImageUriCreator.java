/*
 * Creates an empty image entry in MediaStore and returns the Uri that ContentResolver.insert gives
 * back, so callers can write image data into it. The ContentValues carry a display name and a mime
 * type, plus a date taken and a relative path on Android Q and later. The external volume is used
 * when storage is mounted, otherwise the internal one.
 */
package app.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ImageUriCreator {

    public static Uri createImageUri(Context context, String fileName, String mimeType) {
        Context applicationContext = context.getApplicationContext();
        final Uri[] contentUri = new Uri[]{null};
        String storageState = Environment.getExternalStorageState();
        String dateTaken = String.valueOf(System.currentTimeMillis());
        ContentValues contentValues = new ContentValues(3);
        // Only the last extension is dropped, so "a.b.jpg" becomes "a.b"; an empty name or a name
        // without a dot gets a timestamp name instead.
        if (TextUtils.isEmpty(fileName)) {
            contentValues.put("_display_name", createTimestampName("IMG_"));
        } else if (fileName.lastIndexOf(".") != -1) {
            int endName = fileName.lastIndexOf(".");
            String suffix = fileName.substring(endName);
            contentValues.put("_display_name", fileName.substring(0, endName));
        } else {
            contentValues.put("_display_name", createTimestampName("IMG_"));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put("datetaken", dateTaken);
        }

        // Empty or video mime types fall back to image/jpeg, so "video/mp4" is stored as
        // "image/jpeg" while "image/png" is kept.
        if (!TextUtils.isEmpty(mimeType) && !mimeType.startsWith("video")) {
            contentValues.put("mime_type", mimeType);
        } else {
            contentValues.put("mime_type", "image/jpeg");
        }

        if (storageState.equals("mounted")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // relative_path is set only on Q and later, and only for the external volume.
                contentValues.put("relative_path", "Pictures/oa");
            }

            contentUri[0] = applicationContext.getContentResolver()
                    .insert(MediaStore.Images.Media.getContentUri("external"),
                            contentValues);
        } else {
            contentUri[0] = applicationContext.getContentResolver()
                    .insert(MediaStore.Images.Media.getContentUri("internal"),
                            contentValues);
        }

        return contentUri[0];
    }

    public static String createTimestampName(String prefix) {
        // SS prints the millisecond field with at least two digits, so the suffix can be two or
        // three digits long.
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.getDefault()).format(System.currentTimeMillis());
    }
}
