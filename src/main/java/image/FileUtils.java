/*
 * Builds cache-directory paths and turns file or content Uris into Files. The directory helpers
 * create the directory when it is missing and return null when external storage isn't mounted. The
 * path helpers append a name by plain string concatenation, so a null directory gives a null path
 * and no separator is added. getFileFromUri returns null for other schemes and on any error.
 */
package image;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URI;

public class FileUtils {

    /**
     * 获取默认的文件目录
     *
     * @return 默认的文件目录
     */
    public static String getDefaultDirectory() {
        String cacheFile = null;
        if (FileUtils.isExternalStorageMounted()) {
            // ImageCompressor.cacheDir is used as is, and the path is returned whether or not
            // mkdirs succeeds.
            cacheFile = ImageCompressor.cacheDir;
            File file = new File(cacheFile);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return cacheFile;
    }

    public static String getDirectory(String dir) {
        String cacheFile = null;
        // An empty dir falls back to the default directory; a given dir is used only while storage
        // is mounted.
        if (StringUtils.isEmpty(dir)) {
            cacheFile = getDefaultDirectory();
        } else {
            if (FileUtils.isExternalStorageMounted()) {
                cacheFile = dir;
                File file = new File(cacheFile);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        }
        return cacheFile;
    }

    public static String getDefaultPath(String name) {
        String cacheFile = getDefaultDirectory();
        if (cacheFile != null) {
            // Example: directory "/a/" and name "b.jpg" give "/a/b.jpg", but directory "/a" gives
            // "/ab.jpg".
            cacheFile = cacheFile + name;
        }
        return cacheFile;
    }

    public static String getPath(String dir, String fileName) {
        String cacheFile = getDirectory(dir);
        if (cacheFile != null) {
            cacheFile = cacheFile + fileName;
        }
        return cacheFile;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getFileFromUri(Context context, Uri uri) {
        File f = null;
        try {
            if ("file".equals(uri.getScheme())) {
                // The file Uri is converted through java.net.URI, so percent-escapes are decoded
                // in the resulting path.
                f = new File(new URI(uri.toString()));
            } else if ("content".equals(uri.getScheme())) {
                // The content Uri is resolved through the MediaStore DATA column of the first row;
                // with no cursor or no row the result stays null.
                Cursor cursor = context.getContentResolver()
                        .query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if(cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                            if (columnIndex > -1) {
                                f = new File(cursor.getString(columnIndex));
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            // A failure is printed and ends in a null result instead of an exception.
            e.printStackTrace();
        }
        return f;
    }
}
