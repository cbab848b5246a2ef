package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class CompressHelper {

    /**
     * Writes the bitmap as JPEG at quality 90, then recompresses the file through compressFile. A
     * true result only means the first write succeeded; the final result arrives later through the
     * callback.
     */
    public static boolean compressBitmap(Context context, Bitmap bitmap, File destFile, CompressCallback callback) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            byte[] inputData = baos.toByteArray();


            // Delete and recreate so that the file holds only the new bytes.
            if (destFile.exists()) {
                destFile.delete();
            }
            destFile.createNewFile();
            FileOutputStream baos2 = new FileOutputStream(destFile);
            baos2.write(inputData);
            baos2.flush();
            baos2.close();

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
            // Removes a partly written file. The callback is not called on this path, so the
            // caller sees only false.
            if (destFile.exists()) {
                destFile.delete();
            }
            return false;
        }
        return true;
    }

    /**
     * Returns true once the chain is set up. Success or failure is reported later through the
     * callback.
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
     * If the output path equals the source path, the original uri is passed on. Otherwise a file
     * uri of the new file is passed on.
     */
    public static void compressWithLuban(Context context, Uri uri, String savePath, CompressCallback callback) {
        mi0.e_2.v(uri)
            .x(new ri0.e_2<Uri, Uri>() {
                @Override
                public Uri c(Uri uri) {
                    try {

                        long t1 = System.currentTimeMillis();
                        UriInputStreamSource source = new UriInputStreamSource(context, uri);
                        File file = (File) dj0.f_2.g(context)
                            .i(source)
                            .k(FileUtils.getDirectory(savePath))
                            .h().get(0);
                        // source.getPath() throws when the uri cannot be resolved to a file, and
                        // that lands in the catch below.
                        boolean isSame = source.getPath().equals(file.getPath());
                        Log.e("ImageData", "lubanCompress end:" + (System.currentTimeMillis() - t1));
                        if (!isSame) {
                            return Uri.fromFile(file);
                        }
                        return uri;
                    } catch (Exception error) {
                        // The error is reported here and the step returns null.
                        callback.onError(error.getMessage());
                        return null;
                    }
                }
            }).K(new ri0.b_2<Uri>() {
                @Override
                public void c(Uri uri) {
                    callback.onSuccess(uri);
                }
            }, new ri0.b_2<Throwable>() {
                @Override
                public void c(Throwable throwable) {
                    callback.onError(throwable.getMessage());
                }
            });
    }

    /**
     * Output always goes to the default directory, wherever the input file lives.
     */
    public static void compressFile(Context context, File file, CompressCallback callback) {
        mi0.e_2.v(file)
        .x(new ri0.e_2<File, File>() {
            @Override
            public File c(File file) {
                try {
                    return (File) dj0.f_2.g(context)
                            .j(file)
                            .k(FileUtils.getDefaultDirectory())
                            .h().get(0);
                } catch (Exception error) {
                    // On failure, onError is called and the input file is still returned from the
                    // step.
                    callback.onError(error.getMessage());
                }
                return file;
            }
        }).K(new ri0.b_2<File>() {
            @Override
            public void c(File file) {
                callback.onSuccess(Uri.fromFile(file));
            }
        }, new ri0.b_2<Throwable>() {
            @Override
            public void c(Throwable throwable) {
                callback.onError(throwable.getMessage());
            }
        });
    }

}
