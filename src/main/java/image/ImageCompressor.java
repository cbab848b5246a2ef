/*
 * Compresses one or more images, given by Uri or file path, into JPEG files under savePath and
 * reports through a CompressCallback2. A caller sets the input with setSingleUri, setUris or
 * setPaths, which also set mode, then sets a callback and optionally a strategy and threshold
 * mode, and calls start. Every input reaches compressWithStrategy, which picks quality-only,
 * scale-then-quality, size-gated or threshold-loop compression from the strategy field and the
 * static flags enabled, sizeCheckEnabled and thresholdMode. Lists run on an RxJava io thread and
 * report on the main thread. The static thresholds and flags are shared by all instances, while
 * resultUri, lastSize and sizeCheckAttempts belong to each instance and are overwritten for each
 * image.
 */
package image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ImageCompressor {
    /**
     * Byte limit used only by compressToFile: output above 200 * 1024 = 204800 bytes at JPEG
     * quality 50 is encoded again once at quality 30.
     */
    public static long maxFileSize = 200 * 1024;
    public Context context;
    /**
     * Output directory handed to FileUtils.getPath for every JPEG written. It is static, so one
     * value serves all instances.
     */
    public static String savePath = "";
    /**
     * Each constructor call sets this again, so the instance created last decides its value.
     */
    public static String cacheDir;
    public static String tempPath;
    /**
     * With strategy NONE this flag is checked before sizeCheckEnabled and thresholdMode, and while
     * it is true every image goes to compressByQuality.
     */
    public static boolean enabled = true;
    public static boolean sizeCheckEnabled = false;
    public static boolean fallbackEnabled = false;

    /**
     * JPEG quality used only by compressByQuality. The scale and size-gated paths use the fixed
     * values 50 and 30, and compressAndCopy uses 90.
     */
    public static int quality = 70;
    /**
     * Byte thresholds 2 * 1024 * 1024 = 2097152 and 200 * 1024 = 204800, which setStrategy loads
     * into thresholdSize.
     */
    public static long strategyNewThreshold = 2 * 1024 * 1024;
    public static long strategyOldThreshold = 200 * 1024;
    /**
     * Defaults copied into thresholdSize and largeThreshold when an instance is created.
     * compressIfLarge reads largeFileThreshold directly.
     */
    public static long fileSizeThreshold = 2 * 1024 * 1024;
    public static long largeFileThreshold = 1 * 1024 * 1024;

    /**
     * NONE by default, which leaves the choice of path in compressWithStrategy to the static
     * flags.
     */
    public CompressStrategy strategy = CompressStrategy.STRATEGRY_NONE;


    /**
     * Copied when the instance is built, so a later setEnabled(false), which lowers
     * fileSizeThreshold, changes only instances created afterwards. Only needsCompression reads
     * it, and only in threshold mode.
     */
    public long thresholdSize = fileSizeThreshold;
    /**
     * The limit needsCompression uses when threshold mode is off and fallbackEnabled is set.
     */
    public long largeThreshold = largeFileThreshold;
    /**
     * Tells start() which input to use: 0 nothing, 1 singleUri, 2 filePath, 3 uriList, 4 pathList.
     * Each setter overwrites it, so the last one called wins.
     */
    public int mode = 0;
    /**
     * Pass counter for the threshold branch of compressWithStrategy. Once it reaches maxRetries,
     * needsCompression returns false, which ends the loop.
     */
    public int sizeCheckAttempts = 0;
    public static int maxRetries = 5;
    /**
     * When two passes in a row differ by less than 10 * 1024 = 10240 bytes, the next pass scales
     * by smallDiffScale instead of 1.0.
     */
    public static long sizeDiffThreshold = 10 * 1024;
    /**
     * The input size of the previous threshold pass, reset to 0 for each image.
     */
    public long lastSize = 0;
    public static double smallDiffScale = 0.5;


    public boolean thresholdMode;

    public Uri singleUri;
    public String filePath;
    public List<Uri> uriList;
    public List<String> pathList;
    public CompressCallback2 callback;
    /**
     * Result of the latest call into a compress path. Each call resets or overwrites it.
     */
    public Uri resultUri;
    public List<Uri> resultList;
    /**
     * Counts non-null results in compressUris and is compared with the list size to decide when
     * the run is complete.
     */
    public int processedCount = 0;

    public static void setTempPath(String path) {
        tempPath = path;
    }


    /**
     * Turning compression off also sets fallbackEnabled and lowers the static fileSizeThreshold to
     * strategyOldThreshold (204800 bytes). Turning it back on restores neither, and every instance
     * sees the change.
     */
    public static void setEnabled(boolean enabled) {
        ImageCompressor.enabled = enabled;
        if (!enabled) {
            fallbackEnabled = true;
            fileSizeThreshold = strategyOldThreshold;
        }
    }

    public ImageCompressor(Context context) {
        this.context = context;
        // Prefers the external cache directory and falls back to the internal one when that is
        // null, then appends /img/.
        cacheDir = (context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir()).getAbsolutePath() + "/img/";
    }

    /**
     * NEW sets thresholdSize to 2097152 bytes and OLD to 204800, while NONE keeps the current
     * value. Returns this so calls can be chained before start().
     */
    public ImageCompressor setStrategy(CompressStrategy strategy) {
        this.strategy = strategy;
        if (CompressStrategy.STRATEGRY_NEW == strategy) {
            thresholdSize = strategyNewThreshold;
        } else if (CompressStrategy.STRATEGRY_OLD == strategy) {
            thresholdSize = strategyOldThreshold;
        }
        return this;
    }

    public ImageCompressor setCallback(CompressCallback2 callback) {
        this.callback = callback;
        return this;
    }

    public ImageCompressor setPaths(List<String> pathList) {
        this.pathList = pathList;
        mode = 4;
        return this;
    }

    public ImageCompressor setSingleUri(Uri uri) {
        this.singleUri = uri;
        mode = 1;
        return this;
    }

    public ImageCompressor setUris(List<Uri> uriList) {
        this.uriList = uriList;
        mode = 3;
        return this;
    }

    public ImageCompressor setThresholdMode(boolean thresholdEnabled) {
        this.thresholdMode = thresholdEnabled;
        return this;
    }

    /**
     * Swallows IOException. The finally blocks call it on streams already closed in the try, and
     * Closeable defines that as having no effect.
     */
    public final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Resets the retry state so a previous image's counters don't cap this one. Then it runs on
     * the calling thread, without Rx, and passes the outcome to callback.onResult or
     * callback.error.
     */
    public final void compressFile(Uri uri) {
        sizeCheckAttempts = 0;
        lastSize = 0;
        compressWithStrategy(uri, new CompressCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onResult((Uri) result);
            }

            @Override
            public void onError(String error) {
                callback.error(error);
            }
        });
    }

    public final void compressPath(String path) {
        // A null or empty path reports an error instead of building a Uri for an empty file name.
        if (path == null || path.length() == 0) {
            callback.error("文件路径为空");
        } else {
            compressFile(Uri.fromFile(new File(path)));
        }
    }

    /**
     * Null and empty entries are skipped without notice, and an error is reported only when none
     * remain. Example: ["", "/a.jpg"] compresses one image.
     */
    public final void compressPaths(List<String> paths) {
        List<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            if (path == null || path.length() == 0) {
            } else {
                uris.add(Uri.fromFile(new File(path)));
            }
        }
        if (uris.size() < 1) {
            callback.error("文件路径为空");
        } else {
            compressUris(uris);
        }
    }

    /**
     * Compresses the list one image after another on an RxJava io thread and delivers on the main
     * thread. Each non-null result is appended to resultList, completion hands the whole list to
     * callback.onSuccess, and a reported error goes to callback.error. Example with three images
     * that all succeed: processedCount goes 1, 2, 3, and onCompleted follows the third.
     */
    public final void compressUris(List<Uri> uris) {
        // A fresh list and counter for each run, because the fields belong to the instance and
        // would otherwise keep results from an earlier call.
        resultList = new ArrayList<>();
        processedCount = 0;
        System.currentTimeMillis();
        Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                for (Uri uri : uris) {
                    // Reset for each image, for the same reason as in compressFile.
                    sizeCheckAttempts = 0;
                    lastSize = 0;
                    // Success is read from the returned Uri, so this callback's onSuccess is
                    // empty, while its onError turns a failure into an error of the stream.
                    Uri resultUri = compressUri(ImageCompressor.this, uri,
                            new CompressCallback() {
                                @Override
                                public void onSuccess(Object result) {

                                }

                                @Override
                                public void onError(String error) {
                                    Log.e("ImageData", error);
                                    subscriber.onError(new Throwable(error));
                                }
                            });
                    // Only non-null results are counted. subscriber.onCompleted() is called once
                    // processedCount reaches the number of uris.
                    if (resultUri != null) {
                        processedCount++;
                        subscriber.onNext(resultUri);
                    }
                    if (processedCount >= uris.size()) {
                        subscriber.onCompleted();
                    }
                }
            }
        })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri uri) {
                        // Runs on the main thread because of observeOn, so resultList is only
                        // appended to there.
                        getResultList(ImageCompressor.this).add(uri);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getCallback(ImageCompressor.this).error(throwable.getMessage());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        getCallback(ImageCompressor.this).onSuccess(getResultList(ImageCompressor.this));
                    }
                });
    }

    public static Uri compressUri(ImageCompressor imageCompressor, Uri uri, CompressCallback callback) {
        return imageCompressor.compressWithStrategy(uri, callback);
    }

    public static CompressCallback2 getCallback(ImageCompressor imageCompressor) {
        return imageCompressor.callback;
    }

    public static List<Uri> getResultList(ImageCompressor imageCompressor) {
        return imageCompressor.resultList;
    }

    /**
     * Asks FileUtils for a local file first and, when that file doesn't exist, reads the
     * MediaStore SIZE column through the ContentResolver. Any exception is printed and the size
     * stays 0. With positive thresholds a size of 0 never needs compression, so the image then
     * takes the unchanged or HEIC-copy route. The elapsed milliseconds and the size are logged.
     */
    public final long getFileSizeFromUri(Uri uri) {
        long start = System.currentTimeMillis();
        long size = 0L;
        try {
            File file = FileUtils.getFileFromUri(context, uri);
            if (file.exists()) {
                size = file.length();
            } else {
                ContentResolver cr = context.getContentResolver();
                Cursor cr2 = cr.query(uri, new String[]{MediaStore.MediaColumns.SIZE}, (String) null, (String[]) null, (String) null);
                if (cr2 != null) {
                    try {
                        if (cr2.moveToFirst()) {
                            size = cr2.getInt(cr2.getColumnIndex(MediaStore.MediaColumns.SIZE));
                        }
                    } finally {
                        cr2.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        Log.e("ImageData", "getFileSizeFromUri: " + (end - start) + ", " + size);
        return size;
    }

    /**
     * Decodes the image and writes it again as a JPEG at quality 90 under savePath, named by the
     * current millisecond. It is used for HEIC inputs that need no compression. Any failure is
     * dropped and the original Uri is returned.
     */
    public final Uri compressAndCopy(Uri uri) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                inputStream.close();
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            String filename = new Date().getTime() + "demo_shop.jpg";
            File file = new File(FileUtils.getPath(savePath, filename));
            fos = new FileOutputStream(file);
            fos.write(outputStream.toByteArray());
            fos.flush();
            fos.close();
            return Uri.fromFile(file);
        } catch (Exception e) {

        } finally {
            closeQuietly(inputStream);
            closeQuietly(fos);
        }
        return uri;
    }

    public static long lastSize(ImageCompressor imageCompressor, long lastSize) {
        imageCompressor.lastSize = lastSize;
        return lastSize;
    }

    /**
     * The order of the checks decides the path. Strategy OLD goes to compressByScale and NEW to
     * compressByQuality. With NONE, enabled picks compressByQuality; otherwise sizeCheckEnabled
     * false picks compressByScale and thresholdMode false picks compressIfLarge. Only the last
     * case runs the threshold loop. Example with the defaults (NONE, enabled true):
     * compressByQuality.
     */
    public final Uri compressWithStrategy(Uri uri, CompressCallback callback) {
        if (strategy == CompressStrategy.STRATEGRY_OLD) {
            return compressByScale(uri, callback);
        } else if (strategy == CompressStrategy.STRATEGRY_NEW) {
            return compressByQuality(uri, callback);
        } else if (enabled) {
            return compressByQuality(uri, callback);
        } else if (!sizeCheckEnabled) {
            return compressByScale(uri, callback);
        } else if (!thresholdMode) {
            return compressIfLarge(uri, callback);
        } else {
            resultUri = null;
            // Threshold loop: each pass that still needs compression writes a new file through
            // ImageCompressTask and feeds it back in through compressUri. This repeats until
            // needsCompression says no or maxRetries passes have run. The final Uri reaches
            // callback from the pass that stops, and the return value is resultUri as last set by
            // this call or a nested one.
            long size = getFileSizeFromUri(uri);
            if (needsCompression(size)) {
                // Example: passes of 3000000 then 2995000 bytes differ by 5000 < 10240, so the
                // next pass uses 0.5. The first pass compares against lastSize 0 and uses 1.0,
                // because any size that needs compression is above 10240.
                double scale;
                if (Math.abs(size - lastSize) < sizeDiffThreshold) {
                    scale = smallDiffScale;
                } else {
                    scale = 1.0;
                }
                // Counted before the task runs, so the nested call already sees the new value.
                sizeCheckAttempts++;
                lastSize = size;
                ImageCompressTask task = new ImageCompressTask(uri);
                String filename = new Date().getTime() + "demo_shop.jpg";
                task.compress(context, uri, savePath, filename, scale, new CompressCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        compressUri(ImageCompressor.this, (Uri) result, callback);
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                });
            } else if (isHeic(uri)) {
                resultUri = compressAndCopy(uri);
                callback.onSuccess(resultUri);
            } else {
                resultUri = uri;
                callback.onSuccess(resultUri);
            }
            return resultUri;
        }
    }

    /**
     * Checks the retry cap first, then compares against thresholdSize in threshold mode, then
     * against largeThreshold when fallbackEnabled is set, and otherwise returns false. With the
     * defaults (thresholdMode false, fallbackEnabled false) it returns false for any size.
     * compressByQuality and compressByScale then hand back the original Uri, or a JPEG copy for
     * HEIC.
     */
    public final boolean needsCompression(long size) {
        if (sizeCheckAttempts >= maxRetries) {
            return false;
        } else if (thresholdMode) {
            return size > thresholdSize;
        } else if (fallbackEnabled) {
            return size > largeThreshold;
        }
        return false;
    }


    /**
     * Decodes the full image and encodes it again at the static quality (70 by default) without
     * resizing. On an exception the error is reported, resultUri stays null and null is returned.
     */
    public final Uri compressByQuality(Uri uri, CompressCallback callback) {
        resultUri = null;
        long size = 0L;
        size = getFileSizeFromUri(uri);
        if (needsCompression(size)) {
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) {
                    inputStream.close();
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                String filename = new Date().getTime() + "demo_shop.jpg";
                File file = new File(FileUtils.getPath(savePath, filename));
                fos = new FileOutputStream(file);
                fos.write(byteArrayOutputStream.toByteArray());
                fos.flush();
                fos.close();
                Uri compressed = Uri.fromFile(file);
                callback.onSuccess(compressed);
                resultUri = compressed;
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(e.toString());
            } finally {
                closeQuietly(inputStream);
                closeQuietly(fos);
            }
        } else if (isHeic(uri)) {
            resultUri = compressAndCopy(uri);
            callback.onSuccess(resultUri);
        } else {
            resultUri = uri;
            callback.onSuccess(resultUri);
        }
        return resultUri;
    }

    /**
     * Looks only at the longer side: 7680 or more gives 0.5, above 3840 gives 0.8, and anything
     * else gives 1.0. Example: 4000x3000 gives 0.8, and 3840x2160 gives 1.0.
     */
    public final float getSizeScale(Bitmap bitmap) {
        int width = bitmap.getHeight();
        int height = bitmap.getWidth();
        float sizeScale;
        int max = width > height ? width : height;
        if (max >= 7680) {
            sizeScale = 0.5F;
        } else {
            if (max > 3840) {
                sizeScale = 0.8F;
            } else {
                sizeScale = 1.0F;
            }
        }
        return sizeScale;
    }

    /**
     * Shrinks very large images by getSizeScale and encodes at JPEG quality 50. If that output
     * still needs compression by needsCompression, it encodes again once at 30 with no further
     * check.
     */
    public final Uri compressByScale(Uri uri, CompressCallback callback) {
        resultUri = null;
        long size = 0L;
        size = getFileSizeFromUri(uri);
        if (needsCompression(size)) {
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                float sizeScale = getSizeScale(bitmap);
                // The bitmap is replaced only when the scale changes it. The original is recycled
                // because only the scaled copy is used afterwards.
                if (sizeScale != 1.0F) {
                    Bitmap bt = ImageUtils.scaleBitmap(bitmap, sizeScale);
                    bitmap.recycle();
                    bitmap = bt;
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                if (needsCompression(byteArrayOutputStream.size())) {
                    byteArrayOutputStream.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                }
                String filename = new Date().getTime() + "demo_shop.jpg";
                File file = new File(FileUtils.getPath(savePath, filename));
                fos = new FileOutputStream(file);
                fos.write(byteArrayOutputStream.toByteArray());
                fos.flush();
                fos.close();
                Uri compressed = Uri.fromFile(file);
                callback.onSuccess(compressed);
                resultUri = compressed;
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(e.toString());
            } finally {
                closeQuietly(inputStream);
                closeQuietly(fos);
            }
        } else if (isHeic(uri)) {
            resultUri = compressAndCopy(uri);
            callback.onSuccess(resultUri);
        } else {
            resultUri = uri;
            callback.onSuccess(resultUri);
        }
        return resultUri;
    }

    /**
     * Compares the size directly with the static largeFileThreshold (1048576 bytes), so
     * needsCompression, thresholdMode and the retry cap don't apply here. Example: a 1.5 MB file
     * goes to compressToFile, and a 500 KB HEIC file goes to compressAndCopy.
     */
    public final Uri compressIfLarge(Uri uri, CompressCallback callback) {
        if (getFileSizeFromUri(uri) > largeFileThreshold) {
            String filename = new Date().getTime() + "demo_shop.jpg";
            resultUri = compressToFile(context, uri, savePath, filename, callback);
        } else if (isHeic(uri)) {
            resultUri = compressAndCopy(uri);
            callback.onSuccess(resultUri);
        } else {
            resultUri = uri;
            callback.onSuccess(resultUri);
        }

        return resultUri;
    }

    /**
     * Encodes at JPEG quality 50 and tries once more at 30 when the result is above maxFileSize.
     * Any Throwable, including running out of memory while decoding, is reported through onError
     * and the input Uri is returned, whereas compressByQuality returns null on failure.
     */
    public final Uri compressToFile(Context context, Uri imageUri, String outPutPath, String outPutFileName, CompressCallback callback) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        ByteArrayOutputStream bout = null;
        try {
            inputStream = context.getContentResolver().openInputStream(imageUri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                inputStream.close();
            }
            bout = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bout);
            if (bout.size() > maxFileSize) {
                bout.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bout);
            }
            File file = new File(FileUtils.getPath(outPutPath, outPutFileName));
            fos = new FileOutputStream(file);
            fos.write(bout.toByteArray());
            bout.close();
            fos.close();
            Uri compressed = Uri.fromFile(file);
            callback.onSuccess(compressed);
            return compressed;
        } catch (Throwable e) {
            callback.onError(e.getMessage());
        } finally {
            closeQuietly(inputStream);
            closeQuietly(bout);
            closeQuietly(fos);
        }
        return imageUri;
    }

    /**
     * Maps the resolver's MIME type to a file extension and matches heic, ignoring case.
     */
    public final boolean isHeic(Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        final String end = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
        if (end != null && end.equalsIgnoreCase("heic")) {
            return true;
        }
        return false;
    }


    /**
     * Set the callback before calling, because every mode reports through it, including mode 0,
     * which only reports an error. A mode outside 0 to 4 does nothing.
     */
    public void start() {
        switch (mode) {
            case 1:
                compressFile(singleUri);
                break;
            case 2:
                compressPath(filePath);
                break;
            case 3:
                compressUris(uriList);
                break;
            case 4:
                compressPaths(pathList);
                break;
            case 0:
                callback.error("无数据传入");
                break;
        }
    }

    /**
     * Deletes the regular files directly inside FileUtils.getDefaultDirectory on an io thread.
     * Subdirectories are skipped, not entered, errors go to an empty handler, and a missing
     * directory simply completes.
     */
    public static void clearCache() {
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File dir = new File(FileUtils.getDefaultDirectory());
                if (!dir.exists()) {
                    subscriber.onCompleted();
                    return;
                }
                for (File file : dir.listFiles()) {
                    if (file == null || !file.exists() || !file.isFile()) {

                    } else {
                        subscriber.onNext(file);
                    }
                }
                subscriber.onCompleted();
            }
        })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(file -> deleteFile(file), throwable -> {
                });
    }

    public static void deleteFile(File file) {
        deleteFileSafely(file);
    }


    /**
     * The boolean from delete() is ignored, so a file that can't be removed stays without notice,
     * and exceptions are logged.
     */
    public static void deleteFileSafely(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        try {
            file.delete();
        } catch (Exception e) {
            Log.e("ImgClean", e.getMessage());
        }
    }

}
