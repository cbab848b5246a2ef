/*
 * Compresses the image at a Uri, either unscaled through Luban or after downscaling by a factor.
 * With scale exactly 1 it calls CompressHelper.compressUri with FileUtils.getDefaultPath(dir) as
 * the target. Otherwise it decodes the full bitmap only to read its size, decodes a sampled bitmap
 * at the scaled size, and hands it to CompressHelper.compressBitmap, which saves it at dir plus
 * fileName and compresses it again.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompressTask {

    public Uri sourceUri;

    public ImageCompressTask(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public void compress(Context context, Uri uri, String dir, String fileName, double scale, CompressCallback callback) {
        Log.e("ImageData", "compress:" + uri + ", " + scale);
        if (scale == 1d) {
            // fileName is not used in this branch, and dir is appended directly to the default
            // directory.
            CompressHelper.compressUri(context, uri, FileUtils.getDefaultPath(dir), callback);
        } else {
            Bitmap targetBitmap = null;
            InputStream is0 = null;
            try {
                long t1 = System.currentTimeMillis();
                is0 = context.getContentResolver().openInputStream(uri);
                Log.e("ImageData", "openInputStream 0 :" + (System.currentTimeMillis() - t1));
                targetBitmap = BitmapFactory.decodeStream(is0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is0 != null) {
                    try {
                        is0.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // An image that cannot be read is reported as an error.
            if (targetBitmap == null) {
                callback.onError("图片读取失败");
                return;
            }
            // The target size is the original size times scale, truncated: 4000×3000 gives
            // 2000×1500 at 0.5 and 1320×990 at 0.33. The full bitmap is recycled right after this,
            // so only the sampled one stays in memory.
            Bitmap sendBitmap = ImageUtils.decodeSampledBitmap(context, uri, (int) (targetBitmap.getWidth() * scale), (int)(targetBitmap.getHeight() * scale));
            targetBitmap.recycle();
            String path = FileUtils.getPath(dir, fileName);
            CompressHelper.compressBitmap(context, sendBitmap, new File(path), callback);
        }
    }
}
