/*
 * Builds storage paths under a configurable folder name, appDir. It chooses the external app
 * directories when external storage is mounted or not removable, and the internal ones otherwise.
 * Most path getters create their directory as a side effect. init must run before getStoragePath
 * or getStoragePathFor, since their fallback reads appContext. uriToFile turns file and content
 * URIs into a File, giving null when it cannot.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URI;

import app.calling.ui.Logger2;
import common.StringUtils;

@SuppressLint("SimpleDateFormat")
public class StorageUtils {
    public static Context appContext;

    public static String appDir = "demoapp";


    /**
     * Example: with appDir "demoapp" and name "a.jpg", this gives the external cache directory
     * plus "/demoapp/a.jpg". It falls back to the internal cache directory when
     * getExternalCacheDir returns null.
     */
    public static String getCacheFilePath(Context context, String name) {
        String cachePath;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            // SD卡可用或者不可拆卸存储介质

            File dir = context.getExternalCacheDir();
            if (dir != null) {
                cachePath = dir.getPath() + "/" + appDir + "/";
            } else {
                cachePath = context.getCacheDir().getPath() + "/" + appDir + "/";
            }

        } else {

            // SD卡不可用或可拆卸存储介质不可用，使用内部存储
            cachePath = context.getCacheDir().getPath() + "/" + appDir + "/";
        }


        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return cachePath + name;
    }

    public static String getExternalFilesDirPath(Context context){
        // appDir is passed as the type, so the directory returned is already a subfolder named
        // appDir.
        String cacheDir=context.getExternalFilesDir(appDir).getAbsolutePath()+"/";
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDir;
    }

    public static String getFilesFilePath(Context context, String name) {
        String cachePath;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            // SD卡可用或者不可拆卸存储介质
            File file = context.getExternalFilesDir(appDir);
            if (file != null) {
                // getExternalFilesDir(appDir) already ends in appDir, so only the internal
                // fallbacks append it; both forms end in a slash.
                cachePath = file.getPath() + "/";
            } else {
                cachePath = context.getFilesDir().getPath() + "/" + appDir + "/";
            }
        } else {
            // SD卡不可用或可拆卸存储介质不可用，使用内部存储
            cachePath = context.getFilesDir().getPath() + "/" + appDir + "/";
        }

        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return cachePath + name;
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/";
    }

    public static void init(Context context, String dir) {

        // 配置存储目录名
        if (dir != null) {
            // A null dir keeps the current name, "demoapp" by default. appDir and appContext are
            // both set before getStoragePath runs, since it uses both.
            appDir = dir;
        }
        appContext = context;
        // 创建文件夹
        String filesDir = getStoragePath();
        if (filesDir != null) {
            File file = new File(filesDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }


    public static String getStoragePath() {

        String cachePath = null;
        // Uses an appDir folder at the root of shared external storage when
        // StringUtils.isRemovableStorage() is false and that storage is mounted. Otherwise it
        // takes getFilesFilePath with an empty name, which is just the directory with its trailing
        // slash.
        if (!StringUtils.isRemovableStorage() && isExternalMounted()) {
            cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appDir + "/";
        } else {

            cachePath = getFilesFilePath(appContext, "");
        }

        if (cachePath != null) {

            File file = new File(cachePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        return cachePath;
    }

    public static String getStoragePathFor(String name) {
        String path = getStoragePath();
        if (path != null) {
            return path + name;
        }

        return path;
    }

    /**
     * 外部存储是否挂载
     */
    public static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File uriToFile(Context context, Uri srcUrl) {

        File result = null;
        try {

            if ("file".equals(srcUrl.getScheme())) {
                // File(URI) decodes escapes such as %20 into the path.
                URI realPathURI = new URI(srcUrl.toString());
                result = new File(realPathURI);
            } else if ("content".equals(srcUrl.getScheme())) {
                // Reads the DATA column of the first row. getColumnIndexOrThrow throws when the
                // provider lacks that column, and the catch below logs it.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(srcUrl,
                        filePathColumn, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            if (columnIndex > -1) {
                                result = new File(cursor.getString(columnIndex));
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }

        } catch (Exception exception) {
            // A null srcUrl or any failure ends here and the method returns null. Schemes other
            // than file and content also give null.
            Logger2.error(exception.toString());
        }


        return result;

    }
}
