/*
 * Compresses images with Luban and reports the outcome through CompressCallback. compressBitmap
 * writes a bitmap to destFile as JPEG at quality 90 and hands that file to compressFile, which
 * writes Luban's output into the default directory. compressUri wraps compressWithLuban, which
 * reads through UriInputStreamSource into the directory derived from savePath. No scheduler is set
 * on the RxJava chains, so the Luban work and the callbacks run on the calling thread before these
 * methods return.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import top.zibin.luban.Luban;

public class CompressHelper {

    /**
     * Returns false only when encoding or writing destFile throws; destFile is then deleted and
     * callback is not called. A true result means the file was written, and the Luban outcome
     * arrives separately through callback.
     */
    public static boolean compressBitmap(Context context, Bitmap bitmap, File destFile, CompressCallback callback) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            byte[] inputData = baos.toByteArray();


            // An existing destFile is replaced rather than appended to.
            if (destFile.exists()) {
                destFile.delete();
            }
            destFile.createNewFile();
            FileOutputStream baos2 = new FileOutputStream(destFile);
            try {
                baos2.write(inputData);
                baos2.flush();
            } finally {
                baos2.close();
            }

            // 再压缩
            CompressHelper.compressFile(context, destFile, new CompressCallback() {
                @Override
                public void onSuccess(Object file) {
                    callback.onSuccess(file);
                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (destFile.exists()) {
                destFile.delete();
            }
            return false;
        }
        return true;
    }

    /**
     * An exception thrown out of compressWithLuban is reported to callback and makes this return
     * false. A failure inside the Luban step has already been reported there, and this still
     * returns true.
     */
    public static boolean compressUri(Context context, Uri uri, String savePath, CompressCallback callback) {
        try {
            compressWithLuban(context, uri, savePath, new CompressCallback() {
                @Override
                public void onSuccess(Object uri) {
                    callback.onSuccess(uri);
                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * The output directory comes from FileUtils.getDirectory(savePath): an empty savePath uses the
     * default directory, and the value is null when external storage is not mounted.
     */
    public static void compressWithLuban(Context context, Uri uri, String savePath, CompressCallback callback) {
        Observable.just(uri)
            .map(new Func1<Uri, Uri>() {
                @Override
                public Uri call(Uri uri) {
                    try {

                        long t1 = System.currentTimeMillis();
                        UriInputStreamSource source = new UriInputStreamSource(context, uri);
                        File file = Luban.with(context)
                            .load(source)
                            .setTargetDir(FileUtils.getDirectory(savePath))
                            .get().get(0);
                        // When Luban returns the source file itself, the original uri is passed on
                        // instead of a file Uri for the same path. Example: a content Uri whose
                        // DATA path equals Luban's result reaches onSuccess unchanged.
                        boolean isSame = source.getPath().equals(file.getPath());
                        Log.e("ImageData", "lubanCompress end:" + (System.currentTimeMillis() - t1));
                        if (!isSame) {
                            return Uri.fromFile(file);
                        }
                        return uri;
                    } catch (Exception error) {
                        callback.onError(error.getMessage());
                        return null;
                    }
                }
            }).subscribe(new Action1<Uri>() {
                @Override
                public void call(Uri uri) {
                    if (uri != null) {
                        callback.onSuccess(uri);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    callback.onError(throwable.getMessage());
                }
            });
    }

    public static void compressFile(Context context, File file, CompressCallback callback) {
        Observable.just(file)
        .map(new Func1<File, File>() {
            @Override
            public File call(File file) {
                try {
                    // Takes the first file in Luban's result list.
                    return Luban.with(context)
                            .load(file)
                            .setTargetDir(FileUtils.getDefaultDirectory())
                            .get().get(0);
                } catch (Exception error) {
                    // On failure, onError is called and the step returns null.
                    callback.onError(error.getMessage());
                }
                return null;
            }
        }).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                // A null here means the map step has already called onError.
                if (file != null) {
                    callback.onSuccess(Uri.fromFile(file));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.onError(throwable.getMessage());
            }
        });
    }

}
