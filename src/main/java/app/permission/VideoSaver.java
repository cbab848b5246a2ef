/*
 * Downloads a video to the app's files folder and copies it into the system video collection.
 * After a permission request, saveVideoFromSource hands the URL to Downloader. On success a
 * background task reads the file's size and duration, inserts a MediaStore row and streams the
 * file into that row with Okio. It then shows a message and reports to the DownloadCallback. Every
 * failure path calls onError with an empty string, so the callback must not be null.
 */
package app.permission;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.OutputStream;

import app.dialog5.DialogUtils;
import app.dialog5.UiUtils;
import app.image.StorageUtils;
import callback.DownloadCallback;
import callback.ProgressCallback;
import download.Downloader;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import ui.permission.PermissionRequestDialog;

public class VideoSaver {
    
    /**
     * 保存视频到相册
     */
    public static void saveVideoWithPermission(Activity activity, String videoUrl, DownloadCallback downloadCallback) {
        PermissionRequestDialog dialog = new PermissionRequestDialog(activity);
        dialog.requestByIdCallback(4112, hasPermission -> {
            saveVideoAfterPermission(activity, videoUrl, downloadCallback, hasPermission);
        });
    }
    
    public static void saveVideoAfterPermission(Activity activity, String videoUrl, DownloadCallback downloadCallback, boolean hasPermission) {
        if (hasPermission) {
            saveVideoFromSource(activity, videoUrl, downloadCallback);
        } else {
            // A refusal both opens the permission dialog and reports an error to the callback.
            UiUtils.showPermissionDialog(activity, 16789509);
            downloadCallback.onError("");
        }
    }
    
    public static void saveVideoFromSource(Context mContext, String url, DownloadCallback downloadCallback) {
        // The name is the current time in milliseconds plus .mp4, appended directly to the folder
        // path.
        String filePathIn = StorageUtils.getFilesDirPath(mContext) + System.currentTimeMillis() + ".mp4";
        Downloader.download(url, filePathIn, new ProgressCallback() {
            @Override
            public void onSuccess(String main) {
                final File inputFile = new File(filePathIn);
                // Success from the downloader is confirmed by checking that the file exists; if
                // not, the save counts as failed.
                if (inputFile.exists()) {
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... params) {
                            // Insert and copy run off the main thread; onPostExecute then shows
                            // the message and calls the callback on the main thread.
                            return copyFileToUri(mContext, inputFile, insertVideoIntoMediaStore(mContext, inputFile));
                        }

                        @Override
                        protected void onPostExecute(Boolean aBoolean) {
                            if (aBoolean) {
                                DialogUtils.showShortMessage(mContext, "\u4fdd\u5b58\u6210\u529f");
                                downloadCallback.onSuccess("");
                            } else {
                                DialogUtils.showShortMessage(mContext, "\u4fdd\u5b58\u5931\u8d25");
                                downloadCallback.onError("");
                            }
                        }
                    }.execute();
                } else {
                    downloadCallback.onError("");
                    DialogUtils.showShortMessage(mContext, "\u4fdd\u5b58\u5931\u8d25");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                downloadCallback.onError("");
                DialogUtils.showShortMessage(mContext, "\u4fdd\u5b58\u5931\u8d25");
            }

            @Override
            public void onProgress(int percent) {
                // 进度回调，不需要特殊处理
            }
        });
    }
    
    public static Uri insertVideoIntoMediaStore(Context context, File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //获取视频文件的信息
            retriever.setDataSource(file.getAbsolutePath());
            // parseInt throws on a missing value, so a file without width, height or duration
            // makes the method return null.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            String name = "VID_" + file.getName();
            Uri uriTarget = null;

            String state = Environment.getExternalStorageState();
            //设置视频信息
            ContentValues values = new ContentValues(3);
            String time = String.valueOf(System.currentTimeMillis());
            values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Video.Media.DATE_TAKEN, time);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.TITLE, name);
            values.put(MediaStore.Video.Media.WIDTH, width);
            values.put(MediaStore.Video.Media.HEIGHT, height);
            // For example, a 1280 by 720 video gives the resolution string 1280x720.
            values.put(MediaStore.Video.Media.RESOLUTION, String.valueOf(width) + "x" + String.valueOf(height));
            values.put(MediaStore.Video.Media.SIZE, file.length());
            values.put(MediaStore.Video.Media.DURATION, duration);
            // The row goes to the external volume when external storage is mounted, otherwise to
            // the internal one.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                //如果有SD卡，存储到SD卡
                uriTarget = context.getContentResolver()
                        .insert(MediaStore.Video.Media.getContentUri("external"), values);
            } else {
                //没有SD卡，则存储在其他路径
                uriTarget = context.getContentResolver()
                        .insert(MediaStore.Video.Media.getContentUri("internal"), values);
            }
            return uriTarget;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs on every path, and its own failures are ignored.
                retriever.release();
            } catch (Exception e) {
                // ignore
            }
        }
        return null;
    }
    
    public static boolean copyFileToUri(Context context, File input, Uri targetUri) {
        try {
            // copyFileToStream closes this stream in all cases.
            OutputStream output = context.getContentResolver().openOutputStream(targetUri);
            return copyFileToStream(input, output);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    public static boolean copyFileToStream(File input, OutputStream output) {
        BufferedSource source = null;
        BufferedSink target = null;
        try {
            source = Okio.buffer(Okio.source(input));
            target = Okio.buffer(Okio.sink(output));
            // writeAll copies until the source is exhausted; flush pushes the buffered tail to the
            // output before true is returned.
            target.writeAll(source);
            target.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close is attempted even if an earlier one fails; output is closed before
            // target, which wraps it, so that stream is closed twice.
            closeQuietly(source);
            closeQuietly(output);
            closeQuietly(target);
        }
        return false;
    }
    
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null && closeable instanceof Closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
