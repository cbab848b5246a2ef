/*
 * Opens downloads, web links and local files through view intents. downloadFile passes a
 * download's outcome to a DownloadCallback. openPath sends strings starting with "http" to the
 * browser and sends everything else through openUri, which builds its intent with
 * createViewIntent. On Android N and later, createViewIntent turns non-content URIs into
 * FileProvider URIs under the authority "<package>.provider". It then grants read and write access
 * to each activity that can handle the intent.
 */
package app.ui4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.ch999.lib.common.provider.JiujiContextProvider;

import callback.DownloadCallback;

import app.util4.FileMimeUtil;
import app.util4.FileUtils;

import callback2.FileCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import app.network.DownloadRequestBuilder;

public class FileOpener {

    public static void downloadFile(String url, String path, String newName, DownloadCallback callback) {
        new DownloadRequestBuilder()
                .get()
                .withUrl(url)
                .build()
                .execute(new FileCallback(path, newName) {
                    @Override
                    public void onSucc(Object file, String destFileDir, String destFileName, int id) {
                        // Only the file object reaches the callback; the destination directory and
                        // name are dropped.
                        callback.onSuccess(file);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the exception message is passed on, so callers get a string,
                        // possibly null, rather than the exception itself.
                        callback.onError(e.getMessage());
                    }
                });
    }


    /**
     * 创建view类型intent
     */
    public static Intent createViewIntent(Uri uri) {
        if (uri == null) {
            return null;
        }
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        // The MIME type is taken from the original URI string, before any FileProvider conversion.
        String mimeType = FileMimeUtil.INSTANCE.getMimeType(uri.toString());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri internalUri;
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                internalUri = uri;
            } else {
                internalUri = FileProvider.getUriForFile(Utils.getApp(), Utils.getApp().getPackageName() + ".provider", FileUtils.uriToFile(uri));
            }
            viewIntent.setDataAndType(internalUri, mimeType);
            grantUriPermissions(Utils.getApp(), internalUri, viewIntent);
        } else {
            viewIntent.setDataAndType(uri, mimeType);
        }
        // setFlags replaces any flags already set, so the read grant has to be added after it, not
        // before.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return viewIntent;
    }

    public static void grantUriPermissions(Context context, Uri attachmentUri, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the result to activities that an implicit startActivity could
        // pick.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, attachmentUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    public static void openUrlInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Any failure, including no activity to handle the URL, is swallowed without feedback.
            context.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    public static void openUri(Uri uri, Activity activity) {
        try {
            Intent intent = createViewIntent(uri);
            if (intent != null) {
                activity.startActivity(intent);
            }else {
                Toast.makeText(activity,"文件不存在或已被删除",Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity,"文件打开失败",Toast.LENGTH_SHORT).show();
        }
    }

    public static void openPath(String url) {
        Activity activity = JiujiContextProvider.getCurrentActivity();
        // The prefix test also matches "https" URLs.
        if (url.startsWith("http")) {
            openUrlInBrowser(activity, url);
        } else {
            File file = new File(url);
            if (file.exists()) {
                openUri(Uri.fromFile(file), activity);
            } else {
                openUri(Uri.parse(url), activity);
            }
        }
    }


}
