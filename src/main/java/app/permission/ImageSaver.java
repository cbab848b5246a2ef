/*
 * Saves an image given as a web address, as a comma-separated base64 payload or as any other
 * string Glide can load. The image is written as a JPEG in the app's external files folder. The
 * entry points first request permission through PermissionRequestDialog. They then run one of two
 * background tasks that load the bitmap through Glide at full size and compress it.
 * saveImageFromSource also adds the file to the system gallery and names its folder;
 * saveImageFromSourceSilent only reports to the callback. Both show a short message on failure and
 * pass the saved File to DownloadCallback.onSuccess on the main thread.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;

import app.dialog5.DialogUtils;
import app.dialog5.UiUtils;
import app.image.StorageUtils;
import callback.DownloadCallback;
import image.FileUtils;
import ui.permission.PermissionRequestDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageSaver {
    
    /**
     * 检查权限并保存图片
     */
    public static void saveImageWithPermission(Activity activity, String imgUrl) {
        PermissionRequestDialog dialog = new PermissionRequestDialog(activity);
        // The lambda receives whether permission was granted; saving then continues in
        // saveImageAfterPermission without a callback.
        dialog.requestByIdCallback(4105, hasPermission -> {
            saveImageAfterPermission(activity, imgUrl, hasPermission);
        });
    }
    
    /**
     * 检查权限并保存图片（带回调）
     */
    public static void saveImageWithPermissionCallback(Activity activity, String imgUrl, DownloadCallback downloadCallback) {
        PermissionRequestDialog dialog = new PermissionRequestDialog(activity);
        // Unlike saveImageWithPermission, a grant leads to the silent save, which skips the
        // gallery.
        dialog.requestByIdCallback(4105, hasPermission -> {
            saveImageWithCallbackAfterPermission(activity, imgUrl, downloadCallback, hasPermission);
        });
    }
    
    /**
     * 处理保存结果通知
     */
    public static void handleSaveResult(Context context, int testRequestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; a missing or empty IMAGE_SAVE_PATH extra
        // shows nothing.
        if (resultCode == android.app.Activity.RESULT_OK && testRequestCode == 1) {
            String imgPath = data.getStringExtra("IMAGE_SAVE_PATH");
            if (!TextUtils.isEmpty(imgPath)) {
                DialogUtils.showShortMessage(context, "\u5df2\u4fdd\u5b58\u81f3" + new File(imgPath).getParentFile().getAbsolutePath() + "\u6587\u4ef6\u5939\u4e0b");
            }
        }
    }
    
    public static void saveImageAfterPermission(Activity activity, String imgUrl, boolean hasPermission) {
        if (hasPermission) {
            saveImageFromSource(activity, imgUrl, null);
        } else {
            // A refusal opens the permission dialog instead and nothing is saved.
            UiUtils.showPermissionDialog(activity, 16789509);
        }
    }
    
    public static void saveImageWithCallbackAfterPermission(Activity activity, String imgUrl, DownloadCallback downloadCallback, boolean hasPermission) {
        if (hasPermission) {
            saveImageFromSourceSilent(activity, imgUrl, downloadCallback);
        } else {
            // A refusal opens the permission dialog; the callback is not told of it.
            UiUtils.showPermissionDialog(activity, 16789509);
        }
    }
    
    /**
     * Writes the bitmap as JPEG at quality 80. Try-with-resources closes the stream before true is
     * returned, and any exception, such as a missing parent folder, gives false instead of being
     * thrown.
     */
    public static boolean compressBitmapToFile(Bitmap bitmap, File file) {
        try {
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 下载或解码图片并保存，完成后写入相册
     */
    public static void saveImageFromSource(Context mActivity, String url, DownloadCallback downloadCallback) {
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                byte[] rawData = null;
                File file = null;
                
                // Any exception in this block, from a bad base64 payload to a failed download,
                // leaves file null, which onPostExecute reports as a failure.
                try {
                    // 非网络地址且包含逗号时按 base64 数据处理
                    if (!url.startsWith("http")) {
                        String br;
                        if (url.contains(",")) {
                            // Only the second comma-separated part is decoded: prefix,QUJD gives
                            // the bytes of ABC. A string ending in a comma has no second element,
                            // so it throws and ends as a failed save.
                            br = url.split(",")[1];
                            rawData = Base64.decode(br, Base64.DEFAULT);

                            for (int i = 0; i < rawData.length; ++i) {
                                if (rawData[i] < 0) {
                                    rawData[i] = (byte) (rawData[i] + 256);
                                }
                            }
                        }
                    }
                    
                    // get() blocks until Glide has loaded and decoded the image, which is why this
                    // runs in doInBackground. A string without a comma is passed to Glide
                    // unchanged. SIZE_ORIGINAL keeps the source dimensions, and DATA caches the
                    // fetched bytes on disk.
                    Bitmap bitmap = (Bitmap) ((RequestBuilder) Glide.with(mActivity)
                            .asBitmap()
                            .load(rawData == null ? url : rawData)
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    
                    File rootPath = new File(StorageUtils.getExternalFilesDirPath(mActivity));
                    if (!rootPath.exists()) {
                        // mkdir makes only one folder level; if that fails, the compress step
                        // returns false and the save counts as failed.
                        rootPath.mkdir();
                    }
                    
                    File savePath = new File(rootPath, (new Date()).getTime() + ".jpg");
                    if (!compressBitmapToFile(bitmap, savePath)) {
                        return null;
                    }
                    
                    file = savePath;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                return file;
            }
            
            @Override
            protected void onPostExecute(File value) {
                super.onPostExecute(value);
                // Runs on the main thread, so the gallery insert, the message and the callback all
                // happen there; the error callback always gets an empty string.
                if (value != null) {
                    insertIntoGallery(mActivity, value);
                    if (downloadCallback != null) {
                        downloadCallback.onSuccess(value);
                    }
                } else {
                    DialogUtils.showShortMessage(mActivity, "\u4fdd\u5b58\u5931\u8d25");
                    if (downloadCallback != null) {
                        downloadCallback.onError("");
                    }
                }
            }
        }.execute();
    }
    
    /**
     * 下载或解码图片并保存到本地（不写入相册）
     */
    public static void saveImageFromSourceSilent(Context mActivity, String url, DownloadCallback downloadCallback) {
        // Same steps as saveImageFromSource; only onPostExecute differs, leaving out the gallery
        // insert and the saved-folder message.
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                byte[] rawData = null;
                File file = null;

                try {
                    // 非网络地址且包含逗号时按 base64 数据处理
                    if (!url.startsWith("http")) {
                        String br;
                        if (url.contains(",")) {
                            br = url.split(",")[1];
                            rawData = Base64.decode(br, Base64.DEFAULT);

                            for (int i = 0; i < rawData.length; ++i) {
                                if (rawData[i] < 0) {
                                    rawData[i] = (byte) (rawData[i] + 256);
                                }
                            }
                        }
                    }

                    Bitmap bitmap = (Bitmap) ((RequestBuilder) Glide.with(mActivity)
                            .asBitmap()
                            .load(rawData == null ? url : rawData)
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();

                    File rootPath = new File(StorageUtils.getExternalFilesDirPath(mActivity));
                    if (!rootPath.exists()) {
                        rootPath.mkdir();
                    }

                    File savePath = new File(rootPath, (new Date()).getTime() + ".jpg");
                    if (!compressBitmapToFile(bitmap, savePath)) {
                        return null;
                    }

                    file = savePath;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return file;
            }

            @Override
            protected void onPostExecute(File value) {
                super.onPostExecute(value);
                if (value != null) {
                    if (downloadCallback != null) {
                        downloadCallback.onSuccess(value);
                    }
                } else {
                    DialogUtils.showShortMessage(mActivity, "\u4fdd\u5b58\u5931\u8d25");
                    if (downloadCallback != null) {
                        downloadCallback.onError("");
                    }
                }
            }
        }.execute();
    }
    
    /**
     * Copies the file into the system image collection with its own name as title and no
     * description. It then shows the folder the image ended up in and asks the media scanner to
     * index that file.
     */
    public static void insertIntoGallery(Context mActivity, File value) {
        try {
            String imgPath = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), value.getAbsolutePath(), 
                    value.getName(), (String) null);
            // Replaces value with the file behind that URI so the toast names the gallery folder.
            // If the source file is missing or the insert or lookup fails, the original file is kept.
            File galleryFile = imgPath == null ? null : FileUtils.getFileFromUri(mActivity, Uri.parse(imgPath));
            if (galleryFile != null) {
                value = galleryFile;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        DialogUtils.showShortMessage(mActivity, "\u5df2\u4fdd\u5b58\u81f3" + value.getParentFile().getAbsolutePath() + "\u6587\u4ef6\u5939\u4e0b");
        mActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                Uri.parse("file://" + value.getAbsolutePath())));
    }
}
