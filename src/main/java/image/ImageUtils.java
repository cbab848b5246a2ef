/*
 * Bitmap helpers: reading the EXIF rotation, rotating, decoding a Uri downsampled toward a target
 * size with its orientation applied, and scaling by a factor. rotateBitmap and scaleBitmap recycle
 * their input when they return a different bitmap, so callers must use only the returned one.
 * decodeSampledBitmap chains them: a bounds-only pass, a sampled decode, then EXIF rotation.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具类
 *
 */
public class ImageUtils {

    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees. Normal, mirrored and unknown values,
     * and a failed read, give 0.
     */
    public static int getImageRotation(String file) {
        int r = 0;
        try {
            ExifInterface nn = new ExifInterface(file);
            int i = nn.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (i) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    r = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    r = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    r = 180;
                    break;
                default:
                    r = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return r;
    }
    /**
     * 图片旋转
     *
     * @param degree 旋转角度
     * @return Bitmap 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap origin, int degree) {
        Bitmap newBM = null;
        Matrix m = new Matrix();
        m.setRotate(degree);
        try {
            newBM =  Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), m, true);
        }catch (OutOfMemoryError err){}
        // If creating the rotated copy runs out of memory, the original comes back unrotated and
        // is not recycled.
        if (newBM==null){
            newBM=origin;
        }
        if (origin != newBM) {
            origin.recycle();
        }
        return newBM;
    }

    /**
     * 根据Uri图片，按照期望的大小对图片进行缩放
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri imageUri, int rWidth, int rHeight) {
        Bitmap tmp = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        float scale;
        int outWidth = 0;
        int outHeight = 0;
            // Both target sides must be positive, and this is checked before any stream is opened.
            if (rWidth <= 0 || rHeight <= 0) {
                throw new IllegalArgumentException("缩放图片的宽高设置不能小于0 :" + imageUri.toString());
            }

            // Reads only the image's size, for the scale below.
            opts.inJustDecodeBounds = true;
            try (InputStream boundsStream = context.getContentResolver().openInputStream(imageUri)) {
                BitmapFactory.decodeStream(boundsStream, null, opts);
            } catch (IOException e) {
                e.printStackTrace();
            }

            int inWidth = opts.outWidth;
            int inHeight = opts.outHeight;

            //计算缩放比例
            float tmpW = inWidth / (float) rWidth;
            float tmpH = inHeight / (float) rHeight;
            // The larger ratio is used so both sides fit the target, and a scale of 1 or less
            // decodes at full size, so images are never enlarged. Example: 4000x3000 into
            // 1000x1000 gives ratios 4.0 and 3.0, so scale is 4, inSampleSize is 4, and the result
            // is about 1000x750.
            if (tmpW > tmpH) {
                scale = tmpW;
            } else {
                scale = tmpH;
            }


            if (scale != 0) {
                //输出尺寸
                outWidth = (int) (inWidth / scale);
                outHeight = (int) (inHeight / scale);


            }

        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        opts.inPurgeable = true;
        opts.inInputShareable = true;
        //计算缩放比例
        if (scale > 1) {
            opts.inSampleSize = (int) scale;
        } else {
            opts.inSampleSize = 1;
        }
        Log.e("TAG", "缩小倍数： " + scale + "  和: " + opts.inSampleSize);

        InputStream inputStream = null;
        opts.outHeight = outHeight;
        opts.outWidth = outWidth;

        opts.inJustDecodeBounds = false;
        opts.inDither = false;
            try {
                long openTime = System.currentTimeMillis();
                inputStream = context.getContentResolver().openInputStream(imageUri);
                Log.e("ImageData", "openInputStream 1 :" + (System.currentTimeMillis() - openTime));
                //加载可用的位图数据
                tmp = BitmapFactory.decodeStream(inputStream, null, opts);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


        // Orientation is read from the file that FileUtils resolves for the Uri and applied
        // afterwards, because the decoder doesn't rotate.
        int imageRotation = ImageUtils.getImageRotation(FileUtils.getFileFromUri(context, imageUri).getAbsolutePath());

        return imageRotation > 0 ? rotateBitmap(tmp, imageRotation) : tmp;
    }

    /**
     * Scales both axes by size, with filtering. Example: 0.8 on 4000x3000 gives 3200x2400. The
     * input is recycled whenever a new bitmap is returned or the call fails, but when createBitmap
     * returns the input itself it comes back untouched. An Exception yields null, and any other
     * Throwable is rethrown.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float size) {
        Bitmap outBitmap = null;
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix m = new Matrix();
            m.postScale(size, size);
            outBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
            if (outBitmap==bitmap){
                return outBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (bitmap != null) {
                bitmap.recycle();
            }
            return null;
        } catch (Throwable e) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            throw e;
        }
        bitmap.recycle();
        return outBitmap;
    }
}
